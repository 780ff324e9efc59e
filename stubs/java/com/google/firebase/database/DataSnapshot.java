/*
 * Replacement for the Firebase Realtime Database client (not served): it reads the JSON tree from
 * the file named by the system property "gif.db.file" and answers on the main thread.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /**
     * The node mapped onto valueType by its fields' JSON names, or null for an absent node.
     */
    public <T> T getValue(Class<T> valueType) {
        return node == null || node.isJsonNull() ? null : new Gson().fromJson(node, valueType);
    }
}
