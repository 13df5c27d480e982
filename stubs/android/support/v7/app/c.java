package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

/**
 * Stand-in for the support library's compat activity, under its shrunk name: a plain framework
 * Activity whose toolbar becomes the framework action bar.
 */
public class c extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by a(Toolbar). */
    public SupportActionBar h() {
        return new SupportActionBar(getActionBar());
    }

    /** The action bar as the app's code calls it. */
    public static class SupportActionBar {
        private final android.app.ActionBar actionBar;

        SupportActionBar(android.app.ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the Up arrow, which reaches onOptionsItemSelected as android.R.id.home. */
        public void a(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
