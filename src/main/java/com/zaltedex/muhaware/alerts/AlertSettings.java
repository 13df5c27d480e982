/*
 * Adds nothing to AccessChecker: it reads the same showAds preference under another class name.
 */
package com.zaltedex.muhaware.alerts;

import android.content.Context;

import com.zaltedex.muhaware.activity.AccessChecker;

/**
 * The alert screen's name for the ads check of AccessChecker.
 */
public class AlertSettings extends AccessChecker {

    public AlertSettings(Context context) {
        super(context);
    }
}
