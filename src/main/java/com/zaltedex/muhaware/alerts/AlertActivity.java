/*
 * Shows one alert passed in the launching intent's extras: title, message, date and link, with
 * placeholder values when no extras arrive. The message and title go through the platform HTML
 * parser, so only plain text is displayed, and a non-empty link becomes a tappable view that opens
 * it. Back and the up button both restart the alert list in a cleared task, so the list becomes
 * the only screen left in that task. The banner ad is created and requested on each creation, and
 * only its container's visibility follows the setting.
 */
package com.zaltedex.muhaware.alerts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.muhaware.R;
import com.zaltedex.muhaware.activity.AboutActivity;
import com.zaltedex.muhaware.activity.HtmlFormatter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AlertActivity extends AppCompatActivity {

    Toolbar toolbar;
    AlertSettings settings;
    HtmlFormatter htmlHelper;
    Boolean adsEnabled = false;
    /**
     * Filled from the intent in onCreate; message is then replaced by its plain-text form, which
     * is what sharenow sends.
     */
    String message, title, link, dated, type;
    private AdView adView;
    private Tracker tracker;

    public void goabout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }
    /**
     * A plain launch that stacks the list on top of this screen, unlike openAlertList, which
     * clears the task.
     */
    public void goalert() {
        Intent intent = new Intent(this, AlertListActivity.class);
        startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards every activity in the task, so the started list
     * is the only screen left.
     */
    public void openAlertList() {
        Intent intent = new Intent(this, AlertListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void sendFeedback() {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                getString(R.string.email)
        });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void openMarketPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:example_publisher"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it stacks the alert list without clearing
     * the task.
     */
    public void okayalert(View view) {
        goalert();
    }

    /**
     * Overrides the default finish so that Back restarts the alert list in a cleared task instead
     * of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {

            openAlertList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertlayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /******************************* Ads initialization  *************************************/
        MobileAds.initialize(this, getString(R.string.app_id));
        // Ad visibility is read from AlertSettings using the application context; the banner is
        // still requested when ads are off.
        settings =new AlertSettings(getApplicationContext());
        adsEnabled = settings.showAds();
        adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);

        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));

        LinearLayout adContainer = findViewById(R.id.adnew);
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

        // Initial declaration part

            htmlHelper = new HtmlFormatter();
            adsEnabled = settings.showAds();

        /******************************* Track the screen on Google analytics ****************************************/
        AppController application = (AppController) getApplication();
        // The cast requires the running Application to be an AppController; its tracker is built
        // once and then reused.
        tracker = application.getTracker();
        tracker.setScreenName("" + getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        /********************************************************************/

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Callers must supply the message and link extras, because both are dereferenced
            // below; the notification intent sets all five keys.
            title = getIntent().getExtras().getString("title");
            message = getIntent().getExtras().getString("message");
            type = getIntent().getExtras().getString("type");
            dated = getIntent().getExtras().getString("dated");
            link = getIntent().getExtras().getString("link");
        } else {
            // Placeholders used when the activity starts without extras; the empty link hides the
            // link view below.
            title = "......";
            message = "";
            type = "alert";
            dated = "01-11-2017";
            link = "";
        }

        // Newlines become <br /> before parsing because HTML parsing collapses raw newlines; the
        // plain result replaces message, so the share text matches what is shown. The title gets
        // the same conversion through HtmlFormatter only when it is set on its view.
        Spanned sp;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            sp = Html.fromHtml(message.replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY);
        else
            sp = Html.fromHtml(message.replace("\n", "<br />"));
        this.message = sp.toString();

        ((TextView) findViewById(R.id.title_text)).setText(htmlHelper.toHtmlText(title));
        ((TextView) findViewById(R.id.detail_text)).setText(message);
        ((TextView) findViewById(R.id.dated)).setText(dated);
        TextView linkView = findViewById(R.id.linktext);
        linkView.setText(link);

        // An empty link hides the view, so the click listener below can only fire for a non-empty
        // link.
        if(link.equals(""))
            linkView.setVisibility(View.GONE);
        else
            linkView.setVisibility(View.VISIBLE);

        linkView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the link field at click time; when no installed app handles the URI, the
                // launch throws and a toast is shown instead.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(AlertActivity.this, "No app can open this link.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                openAlertList();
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
     * Shares the plain-text message followed by the app name, the link and a Play Store address
     * built from this package name; the subject is the title extra as received, not its converted
     * form.
     */
    public void sharenow(View view) {

        // Creating intent for share
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message +"  \n "+getString(R.string.app_name) + link+ " एप से - \n https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share with friends!"));

    }

}
