/*
 * A SQLiteOpenHelper whose onCreate replays the asset script when the named database file does not
 * exist yet. Every caller builds its own helper with the name from HtmlFormatter, so all callers
 * share one file.
 */
package com.zaltedex.muhaware.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's database. On first open it is made from assets/database.sql, which holds the
 * schema of pages, pagestwo and alerts and the pages' rows, one statement a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final Context context;

    public DatabaseHelper(Context context, String dbName) {
        // The version is fixed at 1, and onCreate runs only when the file is missing. An installed
        // database therefore keeps its rows when database.sql changes.
        super(context, dbName, null, 1);
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        // Opens the database, or creates it. On the first call, onCreate runs inside the
        // transaction that the helper opens.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("database.sql");
             Scanner scanner = new Scanner(in, "UTF-8")) {
            while (scanner.hasNextLine()) {
                // Each line runs as one whole statement, so a statement split across lines fails.
                // Blank lines and lines starting with -- are skipped.
                String line = scanner.nextLine().trim();
                if (!line.isEmpty() && !line.startsWith("--"))
                    db.execSQL(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset aborts creation with an unchecked exception. The
            // helper's transaction is then not committed, so the next open runs onCreate again.
            throw new IllegalStateException("database.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
