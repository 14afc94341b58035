package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.printer.PrinterHelper;
import app.util.PrinterAlignment;
import printer.PrinterBridge;

@RunWith(RobolectricTestRunner.class)
public class PrinterHelperTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final List<String> events = new ArrayList<>();

    private final PrinterBridge.PrinterListener listener = new PrinterBridge.PrinterListener() {
        public void onConnected() { events.add("connected"); }
        public void onConnecting() { events.add("connecting"); }
        public void onDisconnected() { events.add("disconnected"); }
        public void onConnectionFailed() { events.add("failed"); }
    };

    private BluetoothSocket socket() throws IOException {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void linesPrintedRightAfterConnectReachThePrinterInOrder() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterHelper printer = new PrinterHelper(RuntimeEnvironment.getApplication(), new PrinterBridge(listener));
        InputStream sink = shadowOf(socket()).getOutputStreamSink();

        printer.connect(MAC);
        printer.setAlignment(PrinterAlignment.CENTER);
        printer.printLine("Total", "Rp 12.500");
        printer.printLine("Terima kasih", "");
        waitFor("connected");

        String expected = "\u001ba\u0001Total" + " ".repeat(32 - 5 - 9) + "Rp 12.500\nTerima kasih\n";
        byte[] bytes = new byte[expected.length()];
        for (int read = 0; read < bytes.length; ) {
            read += sink.read(bytes, read, bytes.length - read);
        }
        assertEquals(expected, new String(bytes, "UTF-8"));
        assertEquals(3, printer.getState());
        assertEquals(List.of("connecting", "connected"), events);
    }

    @Test
    public void aFailedConnectionIsReportedAndNothingIsSent() throws Exception {
        BluetoothSocket unreachable = socket();
        unreachable.close();
        PrinterHelper printer = new PrinterHelper(RuntimeEnvironment.getApplication(), new PrinterBridge(listener));

        printer.connect(MAC);
        printer.printLine("Total", "");
        waitFor("failed");

        assertEquals(List.of("connecting", "failed"), events);
        assertEquals(0, printer.getState());
        assertTrue(shadowOf(unreachable).getOutputStreamSink().available() == 0);
    }
}
