/*
 * Robolectric tests of the page screens: the launcher's buttons, both category lists, the content,
 * paging, menu and sharing of QuestionActivity, the ad container and analytics. Rows come from the
 * real asset database, so the expected texts and the row counts of four and two follow
 * database.sql. start runs an activity to resumed, page opens QuestionActivity at a category and
 * an offset, and next takes the latest intent that an activity started.
 */
package com.zaltedex.muhaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zaltedex.muhaware.activity.AboutActivity;
import com.zaltedex.muhaware.activity.MainActivity;
import com.zaltedex.muhaware.activity.PageslistActivity;
import com.zaltedex.muhaware.activity.QuestionActivity;
import com.zaltedex.muhaware.alerts.AlertListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds the same extras that PageslistActivity sends. For example, page(0, 1) opens the
     * second row of pages.
     */
    private static QuestionActivity page(int cat, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        return start(QuestionActivity.class, intent.putExtra("cat", cat).putExtra("page", page));
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls give the next
        // one in order and null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensBothPageListsAndTheAlertList() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The buttons are found by position, as children of the content root's first child, so
        // reordering the main layout breaks this test.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);

        buttons.getChildAt(0).performClick();
        Intent first = next(main);
        assertEquals(PageslistActivity.class.getName(), first.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, first.getIntExtra("cat", -1));
        buttons.getChildAt(1).performClick();
        assertEquals(1, next(main).getIntExtra("cat", -1));
        buttons.getChildAt(2).performClick();
        assertEquals(AlertListActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void pageListShowsDecodedRowsAndOpensTheTappedOne() {
        PageslistActivity list = start(PageslistActivity.class,
                new Intent().putExtra("cat", 1));
        ListView view = (ListView) list.findViewById(R.id.list);
        // pagestwo holds two rows.
        assertEquals(2, view.getAdapter().getCount());

        View row = view.getAdapter().getView(1, null, view);
        // Serial numbers count from one, so position 1 shows "2.".
        assertEquals("2.", ((TextView) row.findViewById(R.id.textSn)).getText().toString());
        assertEquals("अधजल गगरी छलकत जाय",
                ((TextView) row.findViewById(R.id.textCatnamenew)).getText().toString());

        // Position 1 becomes page 1, and category 1 passes through unchanged.
        view.performItemClick(row, 1, view.getItemIdAtPosition(1));
        Intent opened = next(list);
        assertEquals(QuestionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("page", -1));
        assertEquals(1, opened.getIntExtra("cat", -1));
    }

    @Test
    public void pageShowsTheDecodedRowOfItsCategory() {
        // (0, 1) is the second row of pages. Serial and the three text views each show one part of
        // that row.
        QuestionActivity page = page(0, 1);
        assertEquals("2.", text(page, R.id.Serial));
        assertEquals("नौ दो ग्यारह होना", text(page, R.id.textView1));
        assertEquals("भाग जाना", text(page, R.id.textView2));
        assertEquals("पुलिस को देखकर चोर नौ दो ग्यारह हो गया।", text(page, R.id.textView));

        // Category 1 reads pagestwo, whose first row is a different phrase.
        assertEquals("जैसी करनी वैसी भरनी", text(page(1, 0), R.id.textView1));
    }

    /** pages has four rows and pagestwo two: each category's own count hides Next on its last row. */
    @Test
    public void nextAndPreviousWalkEachCategoryToBothEnds() {
        // Expected row counts, indexed by category: 4 for pages and 2 for pagestwo.
        int[] rows = {4, 2};
        for (int cat = 0; cat < 2; cat++) {
            QuestionActivity first = page(cat, 0);
            // Previous is hidden at offset 0.
            assertEquals(View.GONE, first.findViewById(R.id.button1).getVisibility());
            int at = 0;
            QuestionActivity current = first;
            // Clicks Next until it is hidden and starts each sent intent as a new activity, since
            // Robolectric does not navigate by itself. at counts the steps, for example 3 across
            // the four rows of pages.
            while (current.findViewById(R.id.button2).getVisibility() == View.VISIBLE) {
                current.findViewById(R.id.button2).performClick();
                Intent next = next(current);
                assertEquals(cat, next.getIntExtra("cat", -1));
                assertEquals(++at, next.getIntExtra("page", -1));
                current = start(QuestionActivity.class, next);
            }
            // Next must disappear exactly on the category's last row, which is its own count minus
            // one.
            assertEquals(rows[cat] - 1, at);
            current.findViewById(R.id.button1).performClick();
            // Previous on the last row must ask for the offset before it.
            assertEquals(at - 1, next(current).getIntExtra("page", -1));
        }
    }

    @Test
    public void upOpensTheCategorysPageList() {
        QuestionActivity page = page(1, 1);
        // Up goes to the list of the page's own category, so cat 1 must travel with it.
        shadowOf(page).clickMenuItem(android.R.id.home);
        Intent up = next(page);
        assertEquals(PageslistActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(1, up.getIntExtra("cat", -1));
    }

    @Test
    public void shareSendsQuestionAnswerAndAppLink() {
        QuestionActivity page = page(0, 0);
        page.sharenow(null);
        Intent chooser = next(page);
        // Share goes through a chooser whose EXTRA_INTENT holds the text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        // Row 0 of pages supplies these two strings, and the app_link string must follow them.
        assertTrue(text.contains("आँख का तारा") && text.contains("बहुत प्यारा")
                && text.contains(page.getString(R.string.app_link)));
    }

    @Test
    public void menuOpensAboutContactAndMoreApps() {
        QuestionActivity page = page(0, 0);
        shadowOf(page).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(), next(page).getComponent().getClassName());
        shadowOf(page).clickMenuItem(R.id.contact);
        // Contact wraps an email intent of type message/rfc822 in a chooser.
        Intent mail = next(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        shadowOf(page).clickMenuItem(R.id.apps);
        // More apps opens a market: URI.
        assertEquals("market", next(page).getData().getScheme());

        AboutActivity about = start(AboutActivity.class, new Intent());
        assertTrue(shadowOf(about).getContentView() != null);
    }

    @Test
    public void adContainerFollowsShowAdsAndAdIsRequested() {
        ShadowLog.clear();
        LinearLayout adContainer = (LinearLayout) page(0, 0).findViewById(R.id.lone);
        // The container's first child is the AdView. The stub logs one line under "Ads" for each
        // loadAd, so one entry means exactly one request.
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());

        // Writing showAds false to the prefname file hides the container on a page opened
        // afterwards.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.prefname), Context.MODE_PRIVATE)
                .edit().putBoolean("showAds", false).commit();
        assertEquals(View.GONE, page(0, 0).findViewById(R.id.lone).getVisibility());
    }

    @Test
    public void pageSendsItsAnalyticsEvent() {
        ShadowLog.clear();
        page(0, 0);
        // The first Analytics entry must start with tracker_config and carry category=UX. hit is
        // passed as the assertion message so that it shows on failure.
        String hit = ShadowLog.getLogsForTag("Analytics").get(0).msg;
        assertTrue(hit, hit.startsWith("tracker_config") && hit.contains("category=UX"));
    }
}
