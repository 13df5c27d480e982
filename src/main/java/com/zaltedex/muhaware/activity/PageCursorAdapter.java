/*
 * Fills each list row from a cursor: the row's _id becomes a numbered label, and its page_title
 * column, stored as Base64, is decoded to UTF-8 text for the title view.
 */
package com.zaltedex.muhaware.activity;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.zaltedex.muhaware.R;

import java.io.UnsupportedEncodingException;

public class PageCursorAdapter extends ResourceCursorAdapter{

    public PageCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override

    public void bindView(View view, Context context, Cursor cursor) {
        // Find fields to populate in inflated template
        TextView textSn = view.findViewById(R.id.textSn);
        final TextView textTitle = view.findViewById(R.id.textCatnamenew);
        // Extract properties from cursor

        String title = cursor.getString(cursor.getColumnIndex("page_title"));
        // The cursor must expose _id and page_title columns; an _id of 7 is shown as "7.".
        textSn.setText(cursor.getString(cursor.getColumnIndex("_id"))+ ".");
        String q=null;
        // If the UTF-8 conversion fails, q stays null and the title view is left empty; UTF-8 is
        // always available on the Java platform, so that branch is not expected.
        byte[] data = Base64.decode(title, Base64.DEFAULT);
        try {
            q = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Populate fields with extracted properties

        textTitle.setText(q);
    }
}
