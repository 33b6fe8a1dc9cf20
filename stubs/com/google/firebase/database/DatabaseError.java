package com.google.firebase.database;

/**
 * Part of the JSON-file replacement of the Firebase Realtime Database (see FirebaseDatabase): why a
 * read was cancelled.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
