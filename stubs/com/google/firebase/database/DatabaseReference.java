package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Part of the JSON-file replacement of the Firebase Realtime Database (see FirebaseDatabase): a
 * top-level key of the tree. Listeners get the node, read when they are added, on the main looper;
 * a file that can't be read or parsed cancels them.
 */
public class DatabaseReference {

    private final String file;
    private final String key;

    DatabaseReference(String file, String key) {
        this.file = file;
        this.key = key;
    }

    /**
     * Calls the listener once only; Firebase calls it again each time the data changes, until the
     * listener is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(final ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            final DataSnapshot snapshot = new DataSnapshot(root.isNull(key) ? null : root.get(key));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
        }
    }
}
