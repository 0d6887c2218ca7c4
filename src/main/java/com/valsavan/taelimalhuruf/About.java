package com.valsavan.taelimalhuruf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name and what it teaches; back closes it.
 */
public class About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All content comes from the layout; this screen keeps no state.
        setContentView(R.layout.activity_about);
    }
}
