/*
 * Robolectric tests of the alert path. A data message handed to MyFirebaseMessagingService must
 * post exactly one notification and save a row, AlertActivity must show its extras and route its
 * buttons, and AlertListActivity must list saved rows newest first and open the tapped one.
 * receive builds a message and returns the single notification it posted, savedAlerts reads the
 * table back through the app's own helper, and alert starts AlertActivity with fixed extras and a
 * chosen link. The checks of zero and one saved rows rely on each test starting with an empty
 * alerts table.
 */
package com.zaltedex.muhaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zaltedex.muhaware.activity.AboutActivity;
import com.zaltedex.muhaware.activity.HtmlFormatter;
import com.zaltedex.muhaware.alerts.AlertActivity;
import com.zaltedex.muhaware.alerts.AlertListActivity;
import com.zaltedex.muhaware.alerts.MyFirebaseInstanceIDService;
import com.zaltedex.muhaware.alerts.MyFirebaseMessagingService;
import com.zaltedex.muhaware.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    /**
     * The current test's application, used as the context for the service, the helper and the
     * preferences alike.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes keys and values in turn. For example, ("title","t","type","alert") gives a two-entry
     * data map, and an odd count throws ArrayIndexOutOfBoundsException at the last key.
     */
    private Notification receive(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clearing earlier notifications first lets the size check of 1 prove that this one
        // message posted exactly one notification.
        manager.cancelAll();
        // setupService creates the service so that its context is attached. onMessageReceived is
        // then called directly, with no Firebase delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private Cursor savedAlerts() {
        // A new helper on the same database name sees the rows the service saved. Only three
        // columns are selected, in the order the tests index them.
        return new DatabaseHelper(app, HtmlFormatter.getDbName()).openDatabase()
                .rawQuery("SELECT title, message, type FROM alerts", null);
    }

    /**
     * Starts AlertActivity with the extras a notification or the list would send. Only the link
     * varies, and an empty link is used to check that the link view is hidden.
     */
    private static AlertActivity alert(String link) {
        Intent intent = new Intent().putExtra("title", "Title").putExtra("message", "Line one\nline two")
                .putExtra("type", "alert").putExtra("dated", "16-12-2026").putExtra("link", link);
        // setup runs create, start and resume, so the views and the analytics log entry exist when
        // it returns.
        return Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
    }

    private static String text(AlertActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void alertIsSavedAndNotifiedOpeningAlertActivity() {
        // The title's HTML tags are expected to be stripped, both in the notification and in the
        // saved row. The message keeps its newline.
        Notification n = receive("title", "<b>Exam</b> news", "message", "Results\nout", "type", "Alert",
                "dated", "16-12-2026", "link", "https://example.org/r");

        // The channel must be the CHANNEL_ID string and must also be registered with the manager,
        // as Android 8 and later require.
        assertEquals(app.getString(R.string.CHANNEL_ID), n.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
        assertEquals("Exam news", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Results\nout", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // A sound is set by default; soundPreferenceSilencesTheNotification covers the preference
        // that removes it.
        assertNotNull(n.sound);
        // getSavedIntent unwraps the PendingIntent, so the extras that a tap on the notification
        // delivers can be checked.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AlertActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Exam news", open.getStringExtra("title"));
        assertEquals("https://example.org/r", open.getStringExtra("link"));

        Cursor saved = savedAlerts();
        assertTrue(saved.moveToFirst());
        assertEquals("Exam news", saved.getString(0));
        assertEquals("Results\nout", saved.getString(1));
        assertEquals(1, saved.getCount());
    }

    @Test
    public void eachNotificationOpensItsOwnAlert() {
        // PendingIntents that match by Intent.filterEquals share extras unless their request codes
        // differ. This fails if the first notification's intent carries "Second".
        Notification first = receive("title", "First", "message", "m1", "type", "alert");
        Notification second = receive("title", "Second", "message", "m2", "type", "alert");
        assertEquals("First", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("title"));
        assertEquals("Second", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("title"));
    }

    @Test
    public void onlyKnownTypesAndDataMessagesAreSaved() {
        // "alerts" is not a type that is saved: it still posts a notification but must leave the
        // table empty.
        receive("title", "t", "message", "m", "type", "alerts");
        // With no data at all, the notification falls back to the app name and the default_noti
        // string, and nothing is saved.
        Notification plain = receive();
        assertEquals(app.getString(R.string.app_name), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.default_noti), plain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, savedAlerts().getCount());
    }

    @Test
    public void soundPreferenceSilencesTheNotification() {
        // The sound flag lives in a file named app_name plus "_prefs", not in the prefname file.
        // commit stores it before the service reads it.
        app.getSharedPreferences(app.getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("sound", false).commit();
        assertNull(receive("title", "t", "message", "m", "type", "other").sound);
    }

    @Test
    public void tokenRefreshStoresTheToken() {
        // onTokenRefresh is called directly, and the stored regId must equal the token
        // FirebaseInstanceId reports afterwards.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = app.getSharedPreferences(app.getString(R.string.prefname), Context.MODE_PRIVATE)
                .getString("regId", null);
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), token);
    }

    @Test
    public void alertScreenShowsItsFieldsAndOpensTheLink() {
        // Clearing the log makes entry 0 under the Analytics tag the one written when this
        // activity started.
        ShadowLog.clear();
        AlertActivity alert = alert("https://example.org/a");
        assertEquals("Title", text(alert, R.id.title_text));
        assertEquals("Line one\nline two", text(alert, R.id.detail_text));
        assertEquals("16-12-2026", text(alert, R.id.dated));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("AlertActivity"));
        assertEquals(View.VISIBLE, alert.findViewById(R.id.adnew).getVisibility());

        alert.findViewById(R.id.linktext).performClick();
        // The link becomes the started intent's data unchanged.
        assertEquals("https://example.org/a", shadowOf(alert).getNextStartedActivity().getDataString());

        // A second activity with an empty link must hide the link view.
        assertEquals(View.GONE, alert("").findViewById(R.id.linktext).getVisibility());
    }

    @Test
    public void linkNoAppCanOpenShowsAToast() {
        // Makes startActivity throw ActivityNotFoundException when no registered activity resolves
        // the intent. The test then expects no started activity and a toast, so the click must
        // handle that exception.
        shadowOf(app).checkActivities(true);
        AlertActivity alert = alert("www.example.org");
        alert.findViewById(R.id.linktext).performClick();
        assertNull(shadowOf(alert).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okBackAndUpOpenTheAlertList() {
        AlertActivity alert = alert("");
        // OK starts the list without CLEAR_TASK, so the screens below stay on the back stack.
        alert.okayalert(null);
        Intent ok = shadowOf(alert).getNextStartedActivity();
        assertEquals(AlertListActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals(0, ok.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Back and Up must each start the list as the only task, with exactly NEW_TASK and
        // CLEAR_TASK. The loop reads their two intents in the order they were started.
        alert.onBackPressed();
        shadowOf(alert).clickMenuItem(android.R.id.home);
        for (int i = 0; i < 2; i++) {
            Intent only = shadowOf(alert).getNextStartedActivity();
            assertEquals(AlertListActivity.class.getName(), only.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, only.getFlags());
        }
        shadowOf(alert).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsMessageAppNameLinkAndStoreAddress() {
        AlertActivity alert = alert("https://example.org/a");
        // The shared text must carry the message, the app name, the link and the app's package as
        // an id= parameter.
        alert.sharenow(null);
        Intent chooser = shadowOf(alert).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the assertion message shows the whole shared text when a part is
        // missing.
        assertTrue(text, text.contains("Line one") && text.contains(alert.getString(R.string.app_name))
                && text.contains("https://example.org/a") && text.contains("id=com.zaltedex.muhaware"));
    }

    @Test
    public void alertListShowsSavedAlertsNewestFirstAndOpensOne() {
        // Both types are saved, and the "dated" values are plain strings that the list shows as
        // they are.
        receive("title", "Older", "message", "m1", "type", "dailymsg", "dated", "1", "link", "");
        receive("title", "Newer", "message", "m2", "type", "inspirational", "dated", "2", "link", "");

        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        ListView view = (ListView) list.findViewById(R.id.list);
        assertEquals(2, view.getAdapter().getCount());
        // Binding position 0 shows the first cursor row, which must be the alert received later.
        View row = view.getAdapter().getView(0, null, view);
        assertEquals("Newer", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

        // Clicking position 1 must forward the older row's columns, which shows that the click
        // reads the tapped row and not the first.
        view.performItemClick(row, 1, view.getItemIdAtPosition(1));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Older", open.getStringExtra("title"));
        assertEquals("m1", open.getStringExtra("message"));
        assertEquals("dailymsg", open.getStringExtra("type"));
    }
}
