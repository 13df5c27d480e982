package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id, which is not rebuilt here: the token is an id made once
 * for the app's process.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    /** The app's instance. */
    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The token. */
    public String getToken() {
        // This is never null, unlike Firebase, which can give null until a token has been fetched.
        return token;
    }
}
