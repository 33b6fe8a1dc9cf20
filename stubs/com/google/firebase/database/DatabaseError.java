package com.google.firebase.database;

/**
 * Part of the JSON-file replacement of the Firebase Realtime Database (see FirebaseDatabase): a
 * read that was cancelled because the file couldn't be read or parsed.
 */
public class DatabaseError {
}
