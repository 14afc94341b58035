/*
 * Entry screen that only inflates the activity_main layout; it keeps no state and makes no calls.
 */
package com.nordenor.amresto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_main);
    }
}
