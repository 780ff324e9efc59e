/*
 * Stand-in for Firebase Cloud Messaging, a push service that needs a Firebase project. Only the
 * members the app calls; no message ever arrives.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
