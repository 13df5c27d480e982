/*
 * Reads the _id and title of every row of the chosen table into a cursor and hands it to
 * PageCursorAdapter. A tap forwards the row's position and the same category to QuestionActivity.
 */
package com.zaltedex.muhaware.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltedex.muhaware.R;
import com.zaltedex.muhaware.database.DatabaseHelper;

/**
 * Lists the pages of the category in the "cat" extra: 0 the pages table, any other pagestwo, as
 * QuestionActivity reads them. A row's position is the "page" offset that QuestionActivity opens.
 */
public class PageslistActivity extends Activity {

    /**
     * A field rather than a local, so the anonymous click listener can still read it after
     * onCreate returns.
     */
    int category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        // A missing extra gives 0, the pages table.
        category = getIntent().getIntExtra("cat", 0);
        // Only these two literals ever reach the concatenated SQL, whatever int the extra holds;
        // for example, cat 5 reads pagestwo.
        String table = category == 0 ? "pages" : "pagestwo";
        // The cursor stays open for the adapter to read. Opening through the helper creates the
        // database from the asset script on first use.
        Cursor cursor = new DatabaseHelper(this, HtmlFormatter.getDbName()).openDatabase()
                .rawQuery("SELECT _id, page_title FROM " + table, null);

        ListView list = findViewById(R.id.list);
        list.setAdapter(new PageCursorAdapter(this, R.layout.list_row, cursor, 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PageslistActivity.this, QuestionActivity.class);
                // The list position is sent, not the row's _id. QuestionActivity must read rows in
                // the order this query returns them; PagesTest expects position 1 to arrive as
                // page 1.
                intent.putExtra("page", position);
                intent.putExtra("cat", category);
                startActivity(intent);
            }
        });
    }
}
