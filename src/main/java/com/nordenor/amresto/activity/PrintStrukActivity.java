/*
 * Holds the data for one printed receipt: the extras "title", "norek", "nama" and "nominal", the
 * logged-in User stored under "user_login", and the creation time formatted as text. The print
 * socket is static and is taken from DeviceList whenever another activity returns a result.
 * onDestroy closes the shared stream and socket, which affects any other instance using them.
 */
package com.nordenor.amresto.activity;

import app.model.User;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nordenor.amresto.R;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.session.SessionManager;

public class PrintStrukActivity extends AppCompatActivity {

    private SessionManager prefs;
    private String printDateTime;
    private String transactionTitle;
    private String accountNumber;
    private String customerName;
    private String amount;
    private User currentUser;
    private static OutputStream printStream;
    private static BluetoothSocket printSocket;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception is ignored, so printSocket keeps its earlier value, possibly null.
        try {
            printSocket = DeviceList.getActiveSocket();
        }catch (Exception e) {
        };
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);

        prefs = new SessionManager(this);
        currentUser = prefs.getObject("user_login", User.class);

        //Set date and time format
        final Date currentDate = new Date();
        final Locale locale = new Locale("id", "ID");
        // The pattern gives day-month-year with 24-hour time and seconds, formatted with the id_ID
        // locale.
        final DateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", locale);
        printDateTime = dateTimeFormat.format(currentDate);

        transactionTitle = getIntent().getStringExtra("title");
        accountNumber = getIntent().getStringExtra("norek");
        customerName = getIntent().getStringExtra("nama");
        amount = getIntent().getStringExtra("nominal");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stream is closed only when a socket exists, and before the socket. printSocket is
        // nulled only if both closes succeed, and an IOException leaves it set.
        try {
            if(printSocket != null) {

                if (printStream != null) printStream.close();
                printSocket.close();
                printSocket = null;
            }
        } catch(IOException ex) {

        }
    }

}
