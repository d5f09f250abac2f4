/*
 * Robolectric tests that drive the app's screens end to end. They tap views and dialog rows, then
 * check what the shadows recorded: pinned shortcuts, pending jobs, started intents, posted
 * notifications and log lines tagged "Ads". Flow.next(t) is used to get the screen that t opened.
 * Each test starts from a fresh application, so counts such as one pinned shortcut or three ad
 * requests are exact.
 */
package com.garmedor.russian5000wordswithpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.Job.Hen_Gio_JobService;
import com.garmedor.russian5000wordswithpictures.Nofication.Nofication;
import com.garmedor.russian5000wordswithpictures.QuangCao.QuangCao;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static ShortcutInfo pinned() {
        // Asserting exactly one pin makes any caller fail if an earlier tap in the same test also
        // pinned something.
        List<ShortcutInfo> l = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, l.size());
        return l.get(0);
    }

    private static Dialog exit(pChuDe t) {
        t.onBackPressed();
        // getLatestDialog picks the dialog that onBackPressed just showed.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the first row of the list with the given id inside the most recent dialog, which is
     * how a dialog pick is made without a real touch.
     */
    private static void tapRow(int list) {
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(list)).performItemClick(null, 0, 0);
    }

    private static ShadowNotificationManager notes() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    private static List<String> ads() {
        List<String> l = new ArrayList<>();
        // Only messages under the "Ads" tag are kept, in logging order, so tests can compare the
        // exact sequence of requests.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("Ads")) l.add(i.msg);
        return l;
    }

    private static void banner(Activity a) {
        // The banner must sit inside the footer container, not just anywhere on the screen.
        assertTrue(((ViewGroup) a.findViewById(R.id.footer)).findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void startPicturePinsAppShortcut() {
        // Tapping the start picture must pin a single shortcut that relaunches MainActivity.
        Flow.main().findViewById(R.id.imageView).performClick();
        assertEquals("Vocabulary App", pinned().getShortLabel().toString());
        assertEquals(MainActivity.class.getName(), pinned().getIntent().getComponent().getClassName());
    }

    @Test
    public void stopRemindersCancelsJob100() {
        MainActivity main = Flow.main();
        JobScheduler js = main.getSystemService(JobScheduler.class);
        // Job 100 must already be scheduled as soon as the main screen exists.
        assertNotNull(js.getPendingJob(100));
        ArrayList<View> v = new ArrayList<>();
        // The button is found by its text, so renaming that label breaks the test.
        main.getWindow().getDecorView().findViewsWithText(v, "Stop reminders", View.FIND_VIEWS_WITH_TEXT);
        v.get(0).performClick();
        assertNull(js.getPendingJob(100));
    }

    @Test
    public void exitDialogButtons() {
        pChuDe t = Flow.topics("en");
        Dialog d = exit(t);
        assertTrue(d.isShowing());
        d.findViewById(R.id.button12).performClick();
        // button12 pins a shortcut whose label differs from the one the start picture pins.
        assertEquals("Vocabulary Russian", pinned().getShortLabel().toString());
        d.findViewById(R.id.imgClickRate).performClick();
        // The started intent wraps the real one in EXTRA_INTENT, as a chooser does, and its text
        // must carry the app link string.
        Intent share = shadowOf(t).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Russian") && text.contains(t.getString(R.string.link_app)));
        d.findViewById(R.id.imgClickShare).performClick();
        assertEquals("market://details?id=" + t.getPackageName(), shadowOf(t).getNextStartedActivity().getDataString());
        // button17 must start an intent with the home category.
        d.findViewById(R.id.button17).performClick();
        assertTrue(shadowOf(t).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void moreAppsShowsDataAndOpensUrl() throws Exception {
        pChuDe t = Flow.topics("en");
        exit(t).findViewById(R.id.bntMoreApp).performClick();
        pMoreApp m = Flow.next(t);
        GridView g = m.findViewById(R.id.gridview);
        // The expected data is read straight from the same moreapp raw file, so the test follows
        // any change to it.
        JSONArray a = new JSONArray(new Scanner(m.getResources().openRawResource(R.raw.moreapp), "UTF-8").useDelimiter("\\A").next());
        assertEquals(a.length(), g.getCount());
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            assertEquals(o.getString("Name"), ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.txtTenApp)).getText().toString());
            // Each tap must start a view intent on that app's UrlApp.
            g.performItemClick(null, i, i);
            Intent it = shadowOf(m).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, it.getAction());
            assertEquals(o.getString("UrlApp"), it.getDataString());
        }
    }

    private static String remind() throws InterruptedException {
        Hen_Gio_JobService s = Robolectric.buildService(Hen_Gio_JobService.class).create().get();
        // onStartJob returning true means the work goes on after the call, so the loop below waits
        // for the service to finish.
        assertTrue(s.onStartJob(null));
        // Polls every 20 ms for at most 250 rounds, about 5 seconds, then reads notification 1
        // whether or not the job finished.
        for (int i = 0; i < 250 && !shadowOf(s).getIsJobFinished(); i++) Thread.sleep(20);
        return shadowOf(notes().getNotification(1)).getContentText().toString();
    }

    @Test
    public void reminderPostsLearnedCount() throws Exception {
        // Before any word is saved, the reminder posts the greeting text.
        assertEquals("We are happy to be able to accompany you.", remind());
        myTool tool = new myTool(RuntimeEnvironment.getApplication());
        // Two distinct indexes raise the learned count from 0 to 2.
        tool.SaveNote("food0vocabulary", 0);
        tool.SaveNote("food0vocabulary", 3);
        assertEquals("You have learned 2 new words.", remind());
    }

    @Test
    public void countReplacesGreetingOnOneChannel() {
        Nofication n = new Nofication(RuntimeEnvironment.getApplication());
        assertEquals("Hello", shadowOf(notes().getNotification(1)).getContentTitle().toString());
        // Posting the count reuses notification id 1, so it replaces the greeting instead of
        // adding a second notification.
        n.Show_Dem_Hoc_TuVung(3);
        assertEquals(1, notes().size());
        assertEquals("You have learned 3 new words.", shadowOf(notes().getNotification(1)).getContentText().toString());
        assertEquals(1, notes().getNotificationChannels().size());
        // Both notifications use the single channel that exists.
        assertEquals(notes().getNotificationChannels().get(0).getId(), notes().getNotification(1).getChannelId());
    }

    @Test
    public void adsUntilPurchase() throws Exception {
        pChuDe t = Flow.topics("en");
        ((GridView) t.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // The first topic's word list carries the first banner, and the search screen opened from
        // it carries the second.
        pListTuVung l = Flow.next(t);
        banner(l);
        l.findViewById(R.id.bntSearch).performClick();
        banner(Flow.next(l));
        t.findViewById(R.id.bntGame).performClick();
        // The game chain picks the first topic, then the first range, whose dialog list uses the
        // listViewNgonNgu id.
        tapRow(R.id.gridview);
        tapRow(R.id.listViewNgonNgu);
        pGame3 g = Flow.next(t);
        View newGame = g.findViewById(R.id.bntNewGame3);
        // Starting a new game requests the interstitial, which is the third ad line.
        newGame.performClick();
        String b = "banner requested: YOUR_BANNER_AD_UNIT_ID";
        assertEquals(Arrays.asList(b, b, "interstitial requested: YOUR_INTERSTITIAL_AD_UNIT_ID"), ads());
        // The private QuangCao field is reached by reflection so a purchase of the ad-removal
        // product can be reported to it directly.
        Field f = pGame3.class.getDeclaredField("quangCao");
        f.setAccessible(true);
        ((QuangCao) f.get(g)).onProductPurchased("com.garmedor.removeads", null);
        newGame.performClick();
        // After the purchase, another new game logs no further request, so the count stays at 3.
        assertEquals(3, ads().size());
    }
}
