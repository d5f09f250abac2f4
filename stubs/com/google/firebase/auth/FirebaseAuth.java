// Stand-in for the Firebase Authentication library (not the real one): one process-wide object
// holding the signed-in user in memory. signIn(displayName, uid) is the host's part: only tests
// and tries call it.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Makes getCurrentUser() return this user. */
    public void signIn(String displayName, String uid) {
        currentUser = new FirebaseUser(displayName, uid);
    }

    public void signOut() {
        currentUser = null;
    }
}
