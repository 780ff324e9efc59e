/*
 * Replacement for the Firebase Realtime Database client (not served): it reads the JSON tree from
 * the file named by the system property "gif.db.file" and answers on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the tree, walks this path and reports the node (null when absent) on the main
     * thread. A missing or unreadable file is reported as onCancelled.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String file = System.getProperty("gif.db.file", "");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonElement node = new JsonParser().parse(reader);
            for (String name : path) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            mainHandler.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | RuntimeException e) {
            DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e.getMessage());
            mainHandler.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
