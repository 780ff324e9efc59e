/*
 * Replacement for the Firebase Realtime Database client (not served): it reads the JSON tree from
 * the file named by the system property "gif.db.file" and answers on the main thread.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
