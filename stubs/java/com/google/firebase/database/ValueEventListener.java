/*
 * Replacement for the Firebase Realtime Database client (not served): it reads the JSON tree from
 * the file named by the system property "gif.db.file" and answers on the main thread.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
