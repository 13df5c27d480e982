/*
 * Shows the about layout and nothing more; it keeps no state and reads no extras from its intent.
 */
package com.zaltedex.muhaware.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zaltedex.muhaware.R;

public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
