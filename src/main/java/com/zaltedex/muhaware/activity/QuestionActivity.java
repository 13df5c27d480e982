/*
 * Shows one question page. onCreate reads the page position and category from the launching
 * intent, then counts the rows in that category's table to decide which navigation buttons to
 * keep. It then fetches the row at that position and decodes its Base64 question, answer and
 * explanation for display. The previous and next buttons relaunch this same activity with the
 * position moved by one, so each step stacks a new screen. The database handle opened in onCreate
 * is kept in a field and closed in onDestroy, and the banner ad follows the pause, resume and
 * destroy callbacks.
 */
package com.zaltedex.muhaware.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.muhaware.R;
import com.zaltedex.muhaware.database.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.UnsupportedEncodingException;

public class QuestionActivity extends AppCompatActivity {

    /**
     * page is a zero-based row position within the category's table, not a row id; category 0
     * selects the pages table and any other value selects pagestwo.
     */
    int category, page;
    /**
     * Filled in onCreate with the decoded text, so sharenow shares readable strings rather than
     * Base64.
     */
    String question, answer, explanation;
    private SQLiteDatabase database;
    private AdView adView;
    private GoogleApiClient apiClient;
    Toolbar toolbar;
    AccessChecker settings;
    /**
     * Only controls whether the ad container is shown; the banner is created and requested either
     * way.
     */
    Boolean adsEnabled = false;
    private static final String dbName = HtmlFormatter.getDbName();


    public void goabout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);

    }

    /**
     * Passes the current category so the list reopens on the same table the user was reading.
     */
    public void openPagesList() {
        Intent i = new Intent(this, PageslistActivity.class);
        i.putExtra("cat", category);
        startActivity(i);

    }

    public void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "सुझाव: "+getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT   , "आपका सुझाव:....");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, 
                "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    public void openMarketPage() {
        Intent intent= new Intent(Intent.ACTION_VIEW);
        // A market: URI needs an app store to resolve it; without one, startActivity throws and
        // the toast is shown instead.
        intent.setData(Uri.parse("market://search?q=pub:example_publisher"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Read once here, so a change to the setting takes effect the next time this screen is
        // created.
        settings =new AccessChecker(getApplicationContext());
        adsEnabled = settings.showAds();

        MobileAds.initialize(this, getString(R.string.app_id));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));

        LinearLayout adContainer = findViewById(R.id.lone);
        adContainer.addView(adView);

        AdRequest adRequest =new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);

        if(adsEnabled)
        adContainer.setVisibility(View.VISIBLE);
        else
        adContainer.setVisibility(View.GONE);

        // A new tracker is built from tracker_config on every creation, and it sends one UX click
        // event per page shown.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker tracker = analytics.newTracker(R.xml.tracker_config);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("click")
                .setLabel("submit")
                .build());

        // getExtras() is dereferenced directly, so the launching intent must carry extras; missing
        // page or cat keys read as 0.
        Bundle extras = getIntent().getExtras();
        page = extras.getInt("page");
        category = extras.getInt("cat");

        // The handle stays open for the activity's life and is closed in onDestroy.
        DatabaseHelper info = new DatabaseHelper(this, dbName);
        database = info.openDatabase();

        Cursor cursor;
        // count(*) sets the navigation bounds, so it must use the same table as the row query
        // below.
        if (category == 0)
            cursor = database.rawQuery("select count(*) from pages", null);
        else
            cursor = database.rawQuery("select count(*) from pagestwo", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        // Positions run from 0 to count - 1: with 10 rows, page 8 keeps the next button and page 9
        // hides it.
        if (page < (count - 1)) {

            findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), QuestionActivity.class);
                    intent.putExtra("page", page + 1);
                    intent.putExtra("cat", category);
                    startActivity(intent);
                }
            });
        }
        else
            findViewById(R.id.button2).setVisibility(View.GONE);

        // Page 0 is the first row, so it hides the previous button.
        if (page > 0) {

            findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), QuestionActivity.class);
                    intent.putExtra("page", page - 1);
                    intent.putExtra("cat", category);
                    startActivity(intent);
                }
            });
        }
        else
            findViewById(R.id.button1).setVisibility(View.GONE);

        TextView questionView = findViewById(R.id.textView1);
        TextView answerView = findViewById(R.id.textView2);
        TextView explanationView = findViewById(R.id.textView);
        TextView serial = findViewById(R.id.Serial);

        // category 0 reads the pages table, any other category pagestwo
        Cursor c;
        if(category==0)
        {
            // OFFSET page picks the row by its position in the order SQLite returns rows without
            // ORDER BY; page 3 returns the fourth row, whatever its _id.
            c = database.rawQuery("SELECT * FROM pages LIMIT 1 OFFSET " + String.valueOf(page), null);
        }
        else
        {
            c = database.rawQuery("SELECT * FROM pagestwo LIMIT 1 OFFSET " + String.valueOf(page), null);
        }

        // Columns are read by index: 0 is shown as the serial, 1 is the question, 2 the answer and
        // 3 the explanation, so the table layout must keep that order. All three text columns hold
        // Base64 that decodes to UTF-8 bytes.
        c.moveToFirst();
        answer = c.getString(2);
        question = c.getString(1);
        explanation = c.getString(3);

        byte[] data = Base64.decode(answer, Base64.DEFAULT);
        byte[] dataq = Base64.decode(question, Base64.DEFAULT);
        byte[] datae = Base64.decode(explanation, Base64.DEFAULT);

        // If the conversion threw, any field not yet reassigned would keep its Base64 text; UTF-8
        // is always supported, so this is not expected.
        try {
            answer = new String(data, "UTF-8");
            question = new String(dataq, "UTF-8");
            explanation = new String(datae, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The serial comes from column 0 of the row rather than from page, so it follows the
        // stored numbering; a column value of 12 shows "12.".
        serial.setText(c.getString(0) + ".");
        questionView.setText(question);
        answerView.setText(answer);
        explanationView.setText(explanation);

        c.close();

        apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Home/up opens the page list for this category instead of finishing, so it always starts a
     * new list screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                openPagesList();
                return true;
            case R.id.about:
                goabout();
                return true;
            case R.id.contact:
                sendFeedback();
                return true;
            case R.id.apps:
                openMarketPage();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Releases the banner and the database handle opened in onCreate before the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        if (database != null) {
            database.close();
        }

        super.onDestroy();
    }


    /**
     * Pauses ad refresh while the screen is hidden; onResume restarts it after the superclass has
     * resumed.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Shares the decoded question and answer from onCreate, joined with a dash and followed by the
     * app_link string; the View argument is not read.
     */
    public void sharenow(View view) {

        // Creating intent for share
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, question + "\n-" + answer+"\n Find at - \n "+getString(R.string.app_link));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "How do you want to share?"));

    }


}
