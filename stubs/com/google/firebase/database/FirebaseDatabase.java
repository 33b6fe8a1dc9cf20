package com.google.firebase.database;

/**
 * Small working replacement for the Firebase Realtime Database client (the remote database is not
 * reachable here). The tree is a JSON file, read again each time a listener is added: the path in
 * the system property "firebase.database.file", by default stubs/database.json.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String key) {
        // Takes the key as one top-level name; Firebase treats slashes in it as a path.
        return new DatabaseReference(System.getProperty("firebase.database.file", "stubs/database.json"), key);
    }
}
