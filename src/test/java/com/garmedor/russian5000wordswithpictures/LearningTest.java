/*
 * Robolectric tests that walk the learning screens as a user does, each marked with the jobs it
 * covers. Screens are reached through Flow, cells are tapped with tap and read with cells, and
 * each dialog is taken as the latest one shown, so every check reads whatever the step before it
 * opened. Expected words, topics and counts rest on the app's word data of 30 words.
 */
package com.garmedor.russian5000wordswithpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cSetting;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.Class.myTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Picasso deliver (its 200 ms batch runs on a thread). */
    private static void pics() throws InterruptedException {
        // Each round sleeps 50 ms of real time so the loader's thread can work, then moves the
        // paused main looper 300 ms on, past the 200 ms batch; ten rounds give about half a second
        // real time and 3 s of looper time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Taps cell p as a finger does: the cell's own listener, else the list's. */
    private static void tap(View list, int p) {
        // Idling first lets the list lay out its cells; getChildAt reaches only laid-out cells, so
        // p must be on screen. performClick returns false when the cell has no click listener, and
        // then the list's item click gets p as both position and id.
        idle();
        View cell = ((ViewGroup) list).getChildAt(p);
        if (!cell.performClick()) ((AdapterView<?>) list).performItemClick(cell, p, p);
    }

    /**
     * Puts a comma after each text, for example "Animals,Food,Colors," for three cells; a list
     * with no laid-out cells gives "".
     */
    private static String cells(View list, int id) {
        idle();
        String s = "";
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            s += ((TextView) ((ViewGroup) list).getChildAt(i).findViewById(id)).getText() + ",";
        }
        return s;
    }

    /**
     * Idling first lets a dialog shown by a posted action count; if the last step opened none, an
     * older dialog is returned.
     */
    private static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Window w, int id) {
        return ((TextView) w.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the cell's bitmap was decoded from, which tells which drawable the
     * grid loaded.
     */
    private static int picture(View cell) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.imgHinh)).getDrawable();
        return shadowOf(d.getBitmap()).getCreatedFromResId();
    }

    /**
     * Counts the star images that hold a bitmap once pictures have loaded, so the result runs from
     * 0 to 3.
     */
    private static int stars(Dialog d) throws InterruptedException {
        pics();
        int n = 0;
        for (int id : new int[] {R.id.imgSao1, R.id.imgSao2, R.id.imgSao3}) {
            if (((ImageView) d.findViewById(id)).getDrawable() instanceof BitmapDrawable) n++;
        }
        return n;
    }

    /**
     * Reads the count file as text, for example "2"; before the app writes it, readAllBytes throws
     * NoSuchFileException.
     */
    private static String learned(Context c) throws Exception {
        return new String(Files.readAllBytes(new File(c.getFilesDir(), "dem_tu_vung_da_hoc.txt").toPath()));
    }

    // job 1
    @Test
    public void startLoadsAllWordsAndSchedulesTheDailyReminder() {
        MainActivity main = Flow.main();
        List<cTuVung> words = ((Globals) main.getApplication()).AllTuVung;
        assertEquals(30, words.size());
        assertEquals("кошка", words.get(0).TE);
        assertEquals("blue", words.get(29).CO);
        // getPendingJob gives null when job 100 is not scheduled, which fails the next line with
        // NullPointerException; 24*60*60*1000 is 86,400,000 ms, one day.
        JobInfo job = ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(100);
        assertEquals(24 * 60 * 60 * 1000L, job.getIntervalMillis());
        assertTrue(job.isPersisted());
        assertFalse(main.isFinishing());
    }

    // jobs 5 and 6
    @Test
    public void pickedLanguageIsKeptAndTopicsOpenTheirWords() {
        MainActivity main = Flow.main();
        main.findViewById(R.id.bntStart).performClick();
        pNgonNgu picker = Flow.next(main);
        // Row 1 must save "vi" and open pChuDe; a second Start then skips pNgonNgu.
        tap(picker.findViewById(R.id.listViewNgonNgu), 1);
        pChuDe topics = Flow.next(picker);
        assertEquals("vi", new myTool(main).GetCodeNgonNgu());
        main.findViewById(R.id.bntStart).performClick();
        assertEquals(pChuDe.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View grid = topics.findViewById(R.id.gridview);
        assertEquals("Animals,Food,Colors,", cells(grid, R.id.txtTenChuDe));
        // The second topic must pass "food0vocabulary" as Chu_De and list its five words.
        tap(grid, 1);
        pListTuVung list = Flow.next(topics);
        assertEquals("food0vocabulary", list.getIntent().getStringExtra("Chu_De"));
        assertEquals("хлеб,молоко,сыр,яблоко,суп,", cells(list.findViewById(R.id.gridview), R.id.txtTen));
    }

    // jobs 7 and 9
    @Test
    public void wordListShowsTheWordAndLeavesViewedWordsOut() throws Exception {
        pChuDe topics = Flow.topics("vi");
        View grid = topics.findViewById(R.id.gridview);
        tap(grid, 0);
        pListTuVung list = Flow.next(topics);
        View words = list.findViewById(R.id.gridview);
        tap(words, 0);
        Dialog d = dialog();
        assertEquals("кошка", text(d.getWindow(), R.id.textViewTen));
        assertEquals("Кошка спит на диване.", text(d.getWindow(), R.id.textViewChiTiet));
        assertEquals("con mèo", text(d.getWindow(), R.id.txtNghia));
        d.findViewById(R.id.imageButton2).performClick();
        // The test calls the init listener itself with SUCCESS so that speaking goes ahead before
        // the spoken text and the ru_RU locale are read.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Кошка спит на диване.", shadowOf(tts).getLastSpokenText());
        assertEquals(new Locale("ru", "RU"), shadowOf(tts).getCurrentLanguage());
        d.findViewById(R.id.buttonCancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(shadowOf(tts).isShutdown());
        // The count rises only for a word not seen before: tapping word 0 again keeps it at 1, and
        // word 1 makes it 2.
        assertEquals("1", learned(list));
        tap(words, 0); // again: counted once
        tap(words, 1);
        assertEquals("2", learned(list));

        tap(grid, 0);
        list = Flow.next(topics);
        words = list.findViewById(R.id.gridview);
        // Reopening the first topic must leave the two viewed words out, giving 20 cells that
        // start with "лошадь".
        assertEquals(20, ((AdapterView<?>) words).getCount());
        assertEquals("лошадь", ((TextView) ((ViewGroup) words).getChildAt(0).findViewById(R.id.txtTen)).getText());
        list.findViewById(R.id.bntSearch).performClick();
        pImage pictures = Flow.next(list);
        assertEquals("Animals", ((Button) pictures.findViewById(R.id.bnt_pImage_Show)).getText());

        // Viewing three cells of the third topic raises the count from 2 to 5; opening that topic
        // again must give a list that is already finishing.
        tap(grid, 2);
        list = Flow.next(topics);
        for (int i = 0; i < 3; i++) tap(list.findViewById(R.id.gridview), i);
        assertEquals("5", learned(list));
        tap(grid, 2);
        assertTrue(Flow.next(topics).isFinishing());
    }

    // job 8
    @Test
    public void pictureGridFallsBackToTheTopicMeaningsAndSwitchesTopic() throws Exception {
        // With "fr" saved, the grid must show img_cat for the first word and loadhinhbiloi for the
        // third, whose dialog still gives "horse".
        pChuDe topics = Flow.topics("fr");
        tap(topics.findViewById(R.id.gridview), 0);
        pListTuVung list = Flow.next(topics);
        list.findViewById(R.id.bntSearch).performClick();
        pImage pictures = Flow.next(list);
        ViewGroup grid = pictures.findViewById(R.id.gridview);
        pics();
        assertEquals(R.drawable.img_cat, picture(grid.getChildAt(0)));
        assertEquals(R.drawable.loadhinhbiloi, picture(grid.getChildAt(2)));
        tap(grid, 2);
        assertEquals("horse", text(dialog().getWindow(), R.id.txtNghia));

        // Choosing entry 2 in Show's dialog swaps the grid, and its first word must have an empty
        // meaning; entry 1 must relabel the button Food and give "milk" for the second cell.
        pictures.findViewById(R.id.bnt_pImage_Show).performClick();
        tap(dialog().findViewById(R.id.gridview), 2);
        tap(grid, 0);
        assertEquals("", text(dialog().getWindow(), R.id.txtNghia));
        pictures.findViewById(R.id.bnt_pImage_Show).performClick();
        tap(dialog().findViewById(R.id.gridview), 1);
        assertEquals("Food", ((Button) pictures.findViewById(R.id.bnt_pImage_Show)).getText());
        tap(grid, 1);
        assertEquals("milk", text(dialog().getWindow(), R.id.txtNghia));
    }

    // jobs 10, 11 and 12
    @Test
    public void spellingGameFromTheSecondRangeCountsAndScores() throws Exception {
        pChuDe topics = Flow.topics("en");
        // The second range, 21 - 40, must hold two questions, so the counter reads 1/2.
        topics.findViewById(R.id.bntGame).performClick();
        tap(dialog().findViewById(R.id.gridview), 0);
        View rows = dialog().findViewById(R.id.listViewNgonNgu);
        assertEquals("1 - 20,21 - 40,", cells(rows, R.id.txtGoto));
        tap(rows, 1);
        pGame3 game = Flow.next(topics);
        Window w = game.getWindow();
        assertEquals("1/2", text(w, R.id.textViewSoCauConLai));
        assertEquals("[ˈrɨbə]\nfish", text(w, R.id.txtUs));

        View skip = game.findViewById(R.id.bntBoQua);
        skip.performClick();
        skip.performClick();
        Dialog result = dialog();
        assertEquals("Your score : 0 Points", text(result.getWindow(), R.id.txtThongBaoDiem));
        // Every run of non-digits becomes one space, so only the two counts are compared: 0 right
        // and 2 wrong here.
        assertEquals(" 0 2", text(result.getWindow(), R.id.txtKetQua).replaceAll("\\D+", " "));
        // Even a zero score must show one star.
        assertEquals(1, stars(result));

        game.findViewById(R.id.bntNewGame3).performClick();
        assertEquals("0 0 1/2", text(w, R.id.txtTrue) + " " + text(w, R.id.txtFalse) + " " + text(w, R.id.textViewSoCauConLai));
        EditText answer = game.findViewById(R.id.editTextTen);
        View next = game.findViewById(R.id.imageButtonNext);
        // A wrong answer must clear the input without moving on or counting; answers are matched
        // after trimming and ignoring case, as " РЫБА " shows.
        answer.setText("рыб");
        next.performClick();
        assertEquals("", answer.getText().toString());
        assertEquals("1/2", text(w, R.id.textViewSoCauConLai));
        answer.setText(" РЫБА ");
        next.performClick();
        assertEquals("1 2/2", text(w, R.id.txtTrue) + " " + text(w, R.id.textViewSoCauConLai));
        answer.setText("Птица");
        next.performClick();
        result = dialog();
        // Two right answers must give 20 points, counts 2 and 0, and three stars.
        assertEquals("Your score : 20 Points", text(result.getWindow(), R.id.txtThongBaoDiem));
        assertEquals(" 2 0", text(result.getWindow(), R.id.txtKetQua).replaceAll("\\D+", " "));
        assertEquals(3, stars(result));

        // an empty word group: Next and the picture do nothing
        ((Globals) game.getApplication()).SetNhomTu(new ArrayList<cTuVung>(), "food0vocabulary");
        // Rebuilding from the same intent starts the game from the emptied group; neither click
        // may throw, and the right count stays 0.
        game = Robolectric.buildActivity(pGame3.class, game.getIntent()).setup().get();
        game.findViewById(R.id.imageButtonNext).performClick();
        game.findViewById(R.id.imageButtonHinhAnh).performClick();
        assertEquals("0", text(game.getWindow(), R.id.txtTrue));
    }

    // job 14
    @Test
    public void soundOffIsSavedAndSilencesWordsUntilReset() {
        // An array holds the count because the anonymous listener can use only final locals; each
        // MediaPlayer Robolectric creates adds one.
        final int[] players = {0};
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players[0]++;
            }
        });
        pChuDe topics = Flow.topics("en");
        topics.findViewById(R.id.bntSetting).performClick();
        Dialog setting = dialog();
        // A fresh cSetting reads back what the buttons saved, so each change must be stored at
        // once.
        setting.findViewById(R.id.imageButtonPlayAmThanh).performClick();
        assertFalse(new cSetting(topics).isPlaySound);
        setting.findViewById(R.id.imageButtonPhatRanDom).performClick();
        assertTrue(new cSetting(topics).isPlayRandom);
        tap(topics.findViewById(R.id.gridview), 0);
        View words = Flow.next(topics).findViewById(R.id.gridview);
        tap(words, 0);
        // With sound off, a word tap must create no player; after Reset restores sound and
        // isPlayUs and clears random, the same tap must create exactly one.
        assertEquals(0, players[0]);

        setting.findViewById(R.id.buttonReset).performClick();
        cSetting saved = new cSetting(topics);
        assertTrue(saved.isPlaySound && saved.isPlayUs && !saved.isPlayRandom);
        tap(words, 0);
        assertEquals(1, players[0]);
    }

    // job 22
    @Test
    public void searchListHoldsEveryTopicWithItsMeanings() {
        List<cTuVung> all = ((Globals) Flow.topics("en").getApplication()).Get_TuVungs_Search();
        // All 30 words must appear with their meanings, and index 27 is expected to have an empty
        // one.
        assertEquals(30, all.size());
        assertEquals("bird", all.get(21).Nghia);
        assertEquals("soup", all.get(26).Nghia);
        assertEquals("", all.get(27).Nghia);
    }
}
