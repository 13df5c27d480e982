/*
 * Application class that installs MultiDex support before anything else runs, gets the analytics
 * instance at startup and lazily creates one shared tracker; it also registers the notification
 * channel.
 */
package com.zaltedex.muhaware.alerts;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.zaltedex.muhaware.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

    public class AppController extends Application {
        public static final String TAG = "AppController";
        private static GoogleAnalytics analytics;
        private static Tracker tracker;

        private static AppController mInstance;

        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // MultiDex must be installed here, before onCreate, so that classes in secondary dex
            // files can load.
            MultiDex.install(this);
        }

    /**
     * Relies on onCreate having set analytics first; synchronized so that concurrent first calls
     * create only one tracker, which every later call returns.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        analytics = GoogleAnalytics.getInstance(this);

        // Notifications are posted on this channel; from Android 8 on they are dropped without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    getString(R.string.CHANNEL_ID), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));

    }
    }
