/*
 * When the running package differs from the fixed name, CheckMyApp finishes the given activity;
 * when the names match, it does nothing.
 */
package com.garmedor.russian5000wordswithpictures.BaoMat;

import android.app.Activity;

/**
 * Closes the activity when the app runs under another package name.
 */
public class myApp {

    private static final String PACKAGE_NAME = "com.garmedor.russian5000wordswithpictures";

    private Activity activity;

    public myApp(Activity activity) {
        this.activity = activity;
    }

    public void CheckMyApp() {
        if (!PACKAGE_NAME.equals(activity.getPackageName())) {
            activity.finish();
        }
    }
}
