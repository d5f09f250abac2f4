/*
 * Moves through the app between screens. main() builds MainActivity through its whole lifecycle.
 * next() idles the main looper so posted clicks have run, takes the intent the given activity
 * started last and builds that screen from it. topics() saves a language first, so Start leads
 * straight to pChuDe.
 */
package com.garmedor.russian5000wordswithpictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garmedor.russian5000wordswithpictures.Class.myTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: walks the app as a user does, starting each screen from the intent the previous one
 * started.
 */
final class Flow {

    private Flow() {
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity that `from` started last, built from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once; with none started it gives null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The topic screen, reached through Start with the language already saved. */
    static pChuDe topics(String language) {
        new myTool(RuntimeEnvironment.getApplication()).SaveCodeNgonNgu(language);
        MainActivity main = main();
        main.findViewById(R.id.bntStart).performClick();
        return next(main);
    }
}
