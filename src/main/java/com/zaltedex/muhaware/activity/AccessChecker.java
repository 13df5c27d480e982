/*
 * Gives callers one question about the app's private preferences file, the file named by the
 * prefname string: whether ads show.
 */
package com.zaltedex.muhaware.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltedex.muhaware.R;

/**
 * Tells whether the ad containers show. Ads show unless the "showAds" setting in the app's
 * preferences is false; nothing in the app writes that setting.
 */
public class AccessChecker {

    private final SharedPreferences prefs;

    public AccessChecker(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.prefname), Context.MODE_PRIVATE);
    }

    public boolean showAds() {
        // The default of true means a missing key, as on a fresh install, shows ads. PagesTest
        // writes false to this same file and expects the ad container to be hidden.
        return prefs.getBoolean("showAds", true);
    }
}
