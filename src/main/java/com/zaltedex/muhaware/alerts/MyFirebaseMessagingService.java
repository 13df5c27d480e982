/*
 * Turns each incoming Firebase message into a system notification. Data-payload fields override
 * the app-name and default-text values, title and message are reduced to plain text, and messages
 * of the listed alert types are also inserted into the alerts table. The message fields are
 * instance state set in onMessageReceived and read by saveAlert, so saveAlert is only meaningful
 * after they are assigned. Tapping the notification opens AlertActivity with the same five values
 * as extras.
 */
package com.zaltedex.muhaware.alerts;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.zaltedex.muhaware.R;
import com.zaltedex.muhaware.activity.HtmlFormatter;
import com.zaltedex.muhaware.database.DatabaseHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    String title, message, alertType, dated, link;
    SQLiteDatabase database;
    private static final String dbName = HtmlFormatter.getDbName();

    private void showNotification(String title, String message, String type, String link, String dated) {
        Random ran = new Random();
        // Ids fall in the range 1 to 9999; if two alerts draw the same id, the later one replaces
        // the earlier notification.
        int notiId = ran.nextInt(9999) + 1;

        Intent i = new Intent(this, AlertActivity.class);
        i.putExtra("title", title);
        i.putExtra("message", message);
        i.putExtra("dated", dated);
        i.putExtra("link", link);
        i.putExtra("type", type);


        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each alert uses its notification id as request code, so it gets its own PendingIntent with
        // its own extras. FLAG_ONE_SHOT lets each PendingIntent fire only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, notiId, i, PendingIntent.FLAG_ONE_SHOT);
        // The sound preference is kept in a file named after the app name plus _prefs and defaults
        // to on; turning it off passes a null sound to the builder.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.app_name)+"_prefs", MODE_PRIVATE);
        Boolean isEnabled = prefs.getBoolean("sound", true);

        Uri alarmSound =Uri.parse("android.resource://" + getApplicationContext()
                .getPackageName() + "/raw/noti_sound");
        if(!isEnabled) alarmSound=null;

        Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.ic_launcher);

        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.bigText(message);
        // Uses the same CHANNEL_ID string resource that AppController registers at startup.
        NotificationCompat.Builder noti = new NotificationCompat.Builder(this, getString(R.string.CHANNEL_ID))
                .setSmallIcon(R.drawable.ic_noti)
                .setLargeIcon(largeIcon)
                .setLights(3, 200, 200)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(message)
                .setStyle(notiStyle)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setTicker(title)
                .setSound(alarmSound)
                .setContentIntent(pIntent);
        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notiId, noti.build());
        }
    }

    /**
     * The same conversion as HtmlFormatter.toHtmlText: newlines become <br /> so they survive
     * parsing, and toString drops the spans.
     */
    public String toHtmlText(String formattedText) {

        Spanned sp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            sp = Html.fromHtml(formattedText.replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY);
        else
            sp = Html.fromHtml(formattedText.replace("\n", "<br />"));
        return sp.toString();
    }

    /**
     * Inserts the current field values, so it must run after onMessageReceived has assigned and
     * converted them; a new database handle is opened on each call.
     */
    public void saveAlert(){

        database = new DatabaseHelper(this, dbName).openDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("link", link);
        values.put("type", alertType);
        values.put("dated", dated);
        database.insert("alerts", null, values);


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The defaults apply only when the message has no data payload; with any data, each field
        // comes from its key, and an absent key gives null.
        title = getString(R.string.app_name);
        message = getString(R.string.default_noti);
        alertType = "";
        dated = "";
        link = "";

        if (remoteMessage.getData().size() > 0) {
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            alertType = remoteMessage.getData().get("type");
            dated = remoteMessage.getData().get("dated");
            link = remoteMessage.getData().get("link");
        }


        // Conversion happens before both saving and notifying, so the stored row and the
        // notification hold the same plain text.
        title = toHtmlText(title);
        message = toHtmlText(message);

        // matches needs the whole string to match, ignoring case: "Alert" or "DAILYMSG" is saved,
        // while "alerts" or the default "" is not, yet every message is still shown as a
        // notification.
        if(alertType.matches("(?i)alert|dailymsg|inspirational|other"))
            saveAlert();
        showNotification(title, message, alertType, link,dated);
        Log.d("mik -data", remoteMessage.getData().toString());
        Log.d("mik", title + message + alertType + link +dated);

    }
}
