package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services' client, which is not rebuilt here: it connects to nothing.
 */
public class GoogleApiClient {

    public static class Builder {

        public Builder(Context context) {
        }

        /** Adds an API. */
        public Builder addApi(Api api) {
            // The API is ignored, and so is the builder's context; the real builder keeps both for
            // the client.
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
