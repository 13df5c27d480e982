package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's mobile ads service, which is not rebuilt here: there is no ad network to
 * initialize, so nothing is done.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
