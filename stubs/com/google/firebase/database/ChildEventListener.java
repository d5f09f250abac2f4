// Stand-in for the Firebase Realtime Database library's child listener (not the real one): only
// the added-child callback.
package com.google.firebase.database;

public interface ChildEventListener {

    /** previousChildName is the key of the child before it in key order, or null for the first. */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
