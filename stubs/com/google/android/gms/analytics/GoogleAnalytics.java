package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google's analytics service, which is not rebuilt here: it hands out trackers that
 * write their hits to the log instead of sending them.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The one instance of the app. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics(context);
        return instance;
    }

    /** A tracker set up by the given xml configuration. */
    public Tracker newTracker(int configResId) {
        // Only the resource's entry name is kept, as a label; unlike the real service, this stub
        // never reads the tracker settings from the xml.
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
