/*
 * Checks which screen Start picks: pNgonNgu while no language is saved, and pChuDe once myTool
 * saves "en". tapStart builds a fresh MainActivity each time and reads only the class named in the
 * intent it started.
 */
package com.garmedor.russian5000wordswithpictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garmedor.russian5000wordswithpictures.Class.myTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Intent tapStart() {
        MainActivity main = Flow.main();
        main.findViewById(R.id.bntStart).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startOpensLanguagePickerUntilALanguageIsSaved() {
        assertEquals(pNgonNgu.class.getName(), tapStart().getComponent().getClassName());
        new myTool(RuntimeEnvironment.getApplication()).SaveCodeNgonNgu("en");
        assertEquals(pChuDe.class.getName(), tapStart().getComponent().getClassName());
    }
}
