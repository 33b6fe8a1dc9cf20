package com.google.firebase.database;

/**
 * Part of the JSON-file replacement of the Firebase Realtime Database (see FirebaseDatabase).
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
