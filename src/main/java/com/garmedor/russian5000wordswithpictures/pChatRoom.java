/*
 * Firebase-backed chat room. onCreate initializes Firebase and either starts the FirebaseUI
 * sign-in flow or, for a signed-in user, greets them and loads messages. It then binds a list
 * adapter to the database root, so each child of the root is shown as one message. Tapping a
 * message copies its sender's name into the input box. The send button pushes a new cChatMessage
 * under the root. Back, the home button and the sign-out completion all finish the activity.
 */
package com.garmedor.russian5000wordswithpictures;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.garmedor.russian5000wordswithpictures.Adapter.aMessage;
import com.garmedor.russian5000wordswithpictures.Class.cChatMessage;

import java.util.Objects;

public class pChatRoom extends AppCompatActivity {

    /**
     * Holds the signed-in user's display name; it is refreshed in onCreate, after a successful
     * sign-in and on each displayChatMessages call.
     */
    private String loggedInUserName = "";
    private aMessage adapter;

    private ListView listOfMessages;

    /**
     * Holds the sender name of the last tapped message.
     */
    private String _nameUser;

    public pChatRoom() {
        loggedInUserName= "";
    }

    /**
     * Request code for the sign-in flow; onActivityResult acts only on results that carry it.
     */
    private final int SIGN_IN_REQUEST_CODE = 1;
    private void displayChatMessages()
    {
        // requireNonNull throws NullPointerException when no user is signed in, so callers must
        // invoke this only after sign-in.
        loggedInUserName = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName();
        listOfMessages = findViewById(R.id.list_of_messages);

        // Declared as a local variable, so it shadows the adapter field; the field used by the
        // item-click listener keeps the adapter built in onCreate.
        aMessage adapter = new aMessage(this, cChatMessage.class, R.layout.message, FirebaseDatabase.getInstance().getReference()) {
            @Override
            protected void populateView(View v, cChatMessage model, int position) {
                // Get references to the views of message.xml
                TextView messageText = v.findViewById(R.id.message_text);
                TextView messageUser = v.findViewById(R.id.message_user);
                TextView messageTime = v.findViewById(R.id.message_time);

                // Set their text
                messageText.setText(model.getMessageText());
                messageUser.setText(model.getMessageUser());

                // Format the date before showing it
                messageTime.setText(DateFormat.format("(HH:mm)",
                        model.getMessageTime()));
            }
        };
        listOfMessages.setAdapter(adapter);

    }

    public String getLoggedInUserName() {
        return loggedInUserName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SIGN_IN_REQUEST_CODE) {
            // Any result other than RESULT_OK, including the user backing out of sign-in, shows
            // the failure toast and loads no messages.
            if(resultCode == RESULT_OK) {
                Toast.makeText(this, "Successfully signed in. Welcome!", Toast.LENGTH_LONG).show();
                loggedInUserName = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName();
                displayChatMessages();
            } else {
                Toast.makeText(this, "We couldn't sign you in. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
            topChuDe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chat_room);

        // Firebase is initialized before any FirebaseAuth or FirebaseDatabase call in this method.
        FirebaseApp.initializeApp(this);
        _nameUser = "";

        try{


            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            if (user != null) {

                user.getUid();
            }


            // Smart Lock is disabled, so the sign-in screen does not offer saved credentials. The
            // code after this branch still runs while sign-in is pending, so the list gets its
            // adapter either way.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                // Start sign in/sign up activity; messages are shown in onActivityResult
                startActivityForResult(
                        AuthUI.getInstance()
                                .createSignInIntentBuilder()
                                .setIsSmartLockEnabled(false)
                                .build(),
                        SIGN_IN_REQUEST_CODE
                );
            } else {
                // User is already signed in. Therefore, display
                // a welcome Toast
                loggedInUserName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();

                Toast.makeText(this,
                        "Welcome " + FirebaseAuth.getInstance().getCurrentUser().getDisplayName(),
                        Toast.LENGTH_LONG).show();

                // Load chat room contents
                displayChatMessages();
            }

            listOfMessages = findViewById(R.id.list_of_messages);

            adapter = new aMessage(this, cChatMessage.class,
                    R.layout.message, FirebaseDatabase.getInstance().getReference()) {
                @Override
                protected void populateView(View v, cChatMessage model, int position) {
                    // Get references to the views of message.xml
                    TextView messageText = v.findViewById(R.id.message_text);
                    TextView messageUser = v.findViewById(R.id.message_user);
                    TextView messageTime = v.findViewById(R.id.message_time);

                    // Set their text
                    messageText.setText(model.getMessageText());
                    messageUser.setText(model.getMessageUser());

                    // Format the date before showing it
                    messageTime.setText(DateFormat.format("(HH:mm)",
                            model.getMessageTime()));
                }
            };

            listOfMessages.setAdapter(adapter);
            listOfMessages.setClickable(true);
            listOfMessages.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    try
                    {
                        // Reads the tapped row from the field adapter. Any failure here is
                        // swallowed, so a bad tap changes nothing.
                        cChatMessage model = adapter.getItem(position);
                        _nameUser = model.messageUser;
                        // editTextTen is also the message input read by the send button, so the
                        // tapped sender's name prefills the next message.
                        EditText txt = findViewById(R.id.editTextTen);
                        txt.setText(_nameUser);
                        displayChatMessages();
                    }
                    catch(Exception Ex)
                    {
                    }
                }
            });
        }
        catch(Exception Ex) {
            // Any failure during setup shows this generic toast, but the send and back buttons
            // below are still wired.
            Toast.makeText(this, "Oops something went wrong!", Toast.LENGTH_SHORT).show();
        }
        //=======================================
        //btnEvent
        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EditText input = findViewById(R.id.editTextTen);

                    // trim() makes a whitespace-only entry count as empty, so it is rejected.
                    if (input.getText().toString().trim().equals("")) {
                        Toast.makeText(pChatRoom.this, "Please enter some texts!", Toast.LENGTH_SHORT).show();
                    } else {
                        // push() adds a child under a generated key at the database root. With no
                        // signed-in user, requireNonNull throws and the catch says the message was
                        // not sent.
                        FirebaseDatabase.getInstance()
                                .getReference()
                                .push()
                                .setValue(new cChatMessage(input.getText().toString(),
                                        Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName(),
                                        FirebaseAuth.getInstance().getCurrentUser().getUid())
                                );

                        // The box is cleared as soon as the write is issued; the result of
                        // setValue is not awaited, so a later write failure leaves no trace here.
                        input.setText("");
                    }
                } catch (Exception Ex) {
                    Toast.makeText(pChatRoom.this, "Message not sent. Please sign in and try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //===============================
        Button tangBack = findViewById(R.id.bntBackHome);
        tangBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                topChuDe();
            }
        });
    }

    /**
     * Signs out through FirebaseUI. The toast and finish run in the completion listener, which
     * fires whether sign-out succeeded or failed.
     */
    public void stopChat() {

        AuthUI.getInstance().signOut(this)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Toast.makeText(pChatRoom.this, "You have been signed out.", Toast.LENGTH_LONG).show();
                        topChuDe();
                    }
                });
    }
    /**
     * Closes this activity and returns to the screen beneath it in the back stack.
     */
    public void topChuDe()
    {
        finish();
    }
}
