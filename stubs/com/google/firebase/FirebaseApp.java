// Stand-in for the Firebase core library (not the real one): initializeApp only returns one
// process-wide object; nothing is configured or contacted.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp app;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (app == null)
            app = new FirebaseApp();
        return app;
    }
}
