// Stand-in for the Firebase Realtime Database library (not the real one): one process-wide
// in-memory tree; nothing is stored on disk or sent anywhere.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final DatabaseReference root = new DatabaseReference(null, null);

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // This stub never requires an initialized FirebaseApp, unlike Firebase's getInstance,
        // which throws then.
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    /** The root of the tree, the same object on every call. */
    public DatabaseReference getReference() {
        return root;
    }
}
