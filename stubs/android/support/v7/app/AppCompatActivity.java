package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity: a plain framework Activity whose toolbar
 * becomes the framework action bar.
 */
public class AppCompatActivity extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by setSupportActionBar. */
    public ActionBar getSupportActionBar() {
        // Unlike AppCompat, never null, even with no action bar.
        return new ActionBar(getActionBar());
    }
}
