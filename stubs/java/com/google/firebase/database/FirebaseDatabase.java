/*
 * Replacement for the Firebase Realtime Database client (not served): it reads the JSON tree from
 * the file named by the system property "gif.db.file" and answers on the main thread.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
