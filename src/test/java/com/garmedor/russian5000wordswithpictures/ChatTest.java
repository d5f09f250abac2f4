/*
 * Robolectric tests for the chat screens, reached from pChuDe by its chat button. One test checks
 * that entering a room stacks pChatRoom over pChat and that home finishes pChat. The other walks
 * one session: sign-in, sending, listing, picking a user from a row, then sign-out. Every step
 * reads the single user that FirebaseAuth holds.
 */
package com.garmedor.russian5000wordswithpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cChatMessage;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private pChat chat() {
        // FirebaseAuth keeps its user in one static instance, so signing out here starts each test
        // with no user.
        FirebaseAuth.getInstance().signOut();
        pChuDe topics = Flow.topics("en");
        topics.findViewById(R.id.bntChat).performClick();
        return Flow.next(topics);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void enterOpensRoomOnTopAndHomeReturns() {
        pChat chat = chat();
        chat.findViewById(R.id.bntinchatroom).performClick();
        assertTrue(Flow.next(chat) instanceof pChatRoom);
        assertFalse(chat.isFinishing());
        chat.findViewById(R.id.bntBackHome).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void roomSignsInSendsListsPicksUserAndSignsOut() {
        pChat chat = chat();
        chat.findViewById(R.id.bntinchatroom).performClick();
        pChatRoom room = Flow.next(chat);
        // The room must request sign-in as soon as it is built, with the sign-in action and
        // request code 1; receiveResult below answers that same request.
        ShadowActivity.IntentForResult in = shadowOf(room).getNextStartedActivityForResult();
        assertEquals("com.firebase.ui.auth.stub.SIGN_IN", in.intent.getAction());
        assertEquals(1, in.requestCode);

        ListView list = room.findViewById(R.id.list_of_messages);
        Adapter before = list.getAdapter();
        // The user is set before the result arrives because the sign-in intent opens no screen;
        // RESULT_OK must then bring the welcome toast and a new adapter.
        FirebaseAuth.getInstance().signIn("Ann", "u1");
        shadowOf(room).receiveResult(in.intent, Activity.RESULT_OK, null);
        assertEquals("Successfully signed in. Welcome!", ShadowToast.getTextOfLatestToast());
        assertNotSame(before, list.getAdapter());

        // Rows are counted before sending, so the checks hold whatever the list already shows; a
        // blank input must be refused and add no row.
        int n = list.getAdapter().getCount();
        EditText input = room.findViewById(R.id.editTextTen);
        input.setText("  ");
        room.findViewById(R.id.button).performClick();
        assertEquals("Please enter some texts!", ShadowToast.getTextOfLatestToast());
        assertEquals(n, list.getAdapter().getCount());

        input.setText("privet");
        room.findViewById(R.id.button).performClick();
        // Switching users between the two sends lets each row's name show who sent it.
        FirebaseAuth.getInstance().signIn("Bob", "u2");
        input.setText("poka");
        room.findViewById(R.id.button).performClick();
        Adapter a = list.getAdapter();
        assertEquals(n + 2, a.getCount());
        String[][] want = {{"privet", "Ann"}, {"poka", "Bob"}};
        for (int i = 0; i < 2; i++) {
            View row = a.getView(n + i, null, list);
            assertEquals(want[i][0], text(row, R.id.message_text));
            assertEquals(want[i][1], text(row, R.id.message_user));
            // The time must lie within a minute of now and be shown with the same pattern, for
            // example 14:05 as "(14:05)".
            long t = ((cChatMessage) a.getItem(n + i)).messageTime;
            assertTrue(Math.abs(System.currentTimeMillis() - t) < 60000);
            assertEquals(new SimpleDateFormat("(HH:mm)").format(t), text(row, R.id.message_time));
        }

        // Clicking Ann's row, position n, must copy her name into the input.
        list.performItemClick(a.getView(n, null, list), n, n);
        assertEquals("Ann", input.getText().toString());

        room.stopChat();
        // Idling runs what stopChat posted to the main looper before its results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have been signed out.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(room.isFinishing());
    }
}
