package com.google.firebase.database;

/**
 * Part of the JSON-file replacement of the Firebase Realtime Database (see FirebaseDatabase): a
 * node that doesn't fit the class asked for.
 */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
