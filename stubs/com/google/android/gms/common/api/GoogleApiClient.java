package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' client, which is not rebuilt here: it holds the APIs it was
 * built with and connects to nothing.
 */
public class GoogleApiClient {

    final List<Api> apis;

    private GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    public static class Builder {
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        /** Adds an API. */
        public Builder a(Api api) {
            apis.add(api);
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient b() {
            return new GoogleApiClient(apis);
        }
    }
}
