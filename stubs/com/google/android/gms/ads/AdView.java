package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google's banner view. No ad network is reached: a load is written to the log under
 * the tag "Ads", with the unit, the size and the request's test devices.
 */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        // Unlike Google's AdView, which throws IllegalStateException when size or unit is unset,
        // this only logs.
        Log.i("Ads", "load " + adUnitId + " " + adSize + " test devices " + request.testDevices);
    }

    /** Resumes the ad. */
    public void resume() {
    }

    /** Pauses the ad. */
    public void pause() {
    }

    /** Destroys the ad. */
    public void destroy() {
    }
}
