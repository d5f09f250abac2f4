/*
 * Entry screen for the chat room with two routes: one button opens pChatRoom on top of this
 * activity, while the back key and the home button both finish this screen and return to the
 * previous one.
 */
package com.garmedor.russian5000wordswithpictures;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class pChat extends AppCompatActivity {
    /**
     * finish() only pops this activity; it starts no new screen.
     */
    private void topChuDe()
    {
        finish();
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
        setContentView(R.layout.activity_p_chat);

        Button tangStart = findViewById(R.id.bntinchatroom);
        tangStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(pChat.this, pChatRoom.class);
                startActivity(intent);
            }
        });
        //=======================================

        Button tangBack = findViewById(R.id.bntBackHome);
        tangBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                topChuDe();
            }
        });

    }
}
