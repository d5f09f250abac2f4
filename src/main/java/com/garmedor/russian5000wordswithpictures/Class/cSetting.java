/*
 * Reads the three flags once, in the constructor, so only a cSetting built after SaveSetting sees
 * a changed value; myTool.PlaySound and aListTuVung build a fresh one each time.
 */
package com.garmedor.russian5000wordswithpictures.Class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sound, random and accent settings kept in SharedPreferences.
 */
public class cSetting {

    private static final String PREFS = "setting";

    public boolean isPlaySound;
    public boolean isPlayRandom;
    public boolean isPlayUs;

    public cSetting(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Defaults when nothing is saved yet: sound on, random off, US accent.
        isPlaySound = prefs.getBoolean("isPlaySound", true);
        isPlayRandom = prefs.getBoolean("isPlayRandom", false);
        isPlayUs = prefs.getBoolean("isPlayUs", true);
    }

    public void SaveSetting(Context context) {
        // apply writes to disk in the background, but a cSetting built right after already sees
        // the new values through the in-memory preferences.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("isPlaySound", isPlaySound)
                .putBoolean("isPlayRandom", isPlayRandom)
                .putBoolean("isPlayUs", isPlayUs)
                .apply();
    }
}
