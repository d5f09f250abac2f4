// Stand-in for the Firebase Authentication library's user (not the real one): a name and an id.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String displayName;
    private final String uid;

    FirebaseUser(String displayName, String uid) {
        this.displayName = displayName;
        this.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUid() {
        return uid;
    }
}
