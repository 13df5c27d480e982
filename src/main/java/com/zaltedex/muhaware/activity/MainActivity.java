/*
 * The launcher's buttons call the public methods that take a View. The clicked View is ignored,
 * and each method starts either PageslistActivity with an int category or the alert list.
 */
package com.zaltedex.muhaware.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltedex.muhaware.R;
import com.zaltedex.muhaware.alerts.AlertListActivity;

/**
 * The launcher screen: the page lists of both categories and the alert list.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }

    public void openPages(View view) {
        openPagesList(0);
    }

    public void openPagesTwo(View view) {
        openPagesList(1);
    }

    public void openAlerts(View view) {
        startActivity(new Intent(this, AlertListActivity.class));
    }

    /**
     * The int extra "cat" picks the table in PageslistActivity: 0 reads pages, and any other
     * value, such as this 1, reads pagestwo.
     */
    private void openPagesList(int category) {
        Intent i = new Intent(this, PageslistActivity.class);
        i.putExtra("cat", category);
        startActivity(i);
    }
}
