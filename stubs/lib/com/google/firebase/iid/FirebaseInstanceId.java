package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (push sign-in service, not rebuilt): one random id for the
 * life of the process, in place of the push token.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
