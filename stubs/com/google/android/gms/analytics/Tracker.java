package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an analytics tracker: each hit is written to the log under the tag "Analytics",
 * with the tracker's configuration and the screen name, where nothing is sent.
 */
public class Tracker {

    private final String config;
    private String screenName;

    Tracker(String config) {
        this.config = config;
    }

    /** Sets the screen name of the hits that follow. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
        Log.i("Analytics", config + " screen " + screenName + " " + hit);
    }
}
