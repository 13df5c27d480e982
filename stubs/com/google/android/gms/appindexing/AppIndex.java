package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google's app indexing service: only its API, which a client is built with.
 */
public final class AppIndex {

    public static final Api API = new Api();

    private AppIndex() {
    }
}
