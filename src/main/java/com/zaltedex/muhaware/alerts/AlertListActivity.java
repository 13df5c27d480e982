/*
 * Queries every alerts row into one cursor and shows each row's title over its date in the
 * framework's two-line row. A tap copies five columns of the tapped row into extras for
 * AlertActivity.
 */
package com.zaltedex.muhaware.alerts;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.zaltedex.muhaware.R;
import com.zaltedex.muhaware.activity.HtmlFormatter;
import com.zaltedex.muhaware.database.DatabaseHelper;

/**
 * Lists the saved alerts, newest first. A tapped alert opens in AlertActivity.
 */
public class AlertListActivity extends Activity {

    /**
     * Each name is read from the tapped row and used unchanged as the extra key that AlertActivity
     * receives. Every name must be a column of alerts, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    private static final String[] FIELDS = {"title", "message", "type", "dated", "link"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        // DESC on _id puts the highest id at position 0. AlertsTest expects the alert received
        // later in the test to be that first row.
        Cursor cursor = new DatabaseHelper(this, HtmlFormatter.getDbName()).openDatabase()
                .rawQuery("SELECT * FROM alerts ORDER BY _id DESC", null);

        ListView list = findViewById(R.id.list);
        // SimpleCursorAdapter needs an _id column in its cursor, and SELECT * supplies it from
        // alerts.
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"title", "dated"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cursor adapter's item is its one shared cursor moved to this position, so the
                // row is read here before anything else moves it.
                Cursor row = (Cursor) parent.getItemAtPosition(position);
                Intent intent = new Intent(AlertListActivity.this, AlertActivity.class);
                for (String field : FIELDS)
                    intent.putExtra(field, row.getString(row.getColumnIndexOrThrow(field)));
                startActivity(intent);
            }
        });
    }
}
