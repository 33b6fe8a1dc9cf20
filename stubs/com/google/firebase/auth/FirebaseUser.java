package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's signed-in user; the app only checks that one exists.
 */
public class FirebaseUser {
}
