/*
 * Main learning screen. onCreate loads the saved language, the topics and their index ranges into
 * Globals, then shows the topics in a grid. A topic tap hands that topic's words to
 * Globals.SetNhomTu and opens pListTuVung with the code as extra "Chu_De". The Game button runs a
 * chain of two dialogs, topic then range, each continuing in its result callback, and ends by
 * handing a slice of at most 20 words to pGame3 the same way.
 */
package com.garmedor.russian5000wordswithpictures;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmedor.russian5000wordswithpictures.Adapter.aChuDe;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_ChuDe;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_Exit;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_Goto;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic screen: a grid of topics opening the word list, and the Game, Setting and Chat buttons.
 */
public class pChuDe extends AppCompatActivity {

    private Globals globals;

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of closing the screen; the dialog's buttons decide
        // what happens next.
        new Dia_Exit().showDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chu_de);

        globals = (Globals) getApplicationContext();
        myTool tantool = new myTool(this);
        // These loads must come before the grid is set up, because its adapter reads
        // Globals.NhomTus.
        Globals.CodeNgonNgu = tantool.GetCodeNgonNgu();
        Globals.NhomTus = tantool.GetNhomTus();
        globals.Index_NhomTus = tantool.GetIndex_NhomTus();

        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new aChuDe(this, Globals.NhomTus));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid positions index the same Globals.NhomTus list the adapter was given.
                topListTuVung(Globals.NhomTus.get(position).Code);
            }
        });

        Button bntGame = findViewById(R.id.bntGame);
        bntGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewChuDe();
            }
        });

        Button bntSetting = findViewById(R.id.bntSetting);
        bntSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Dia_Setting().showDialog(pChuDe.this);
            }
        });

        Button bntChat = findViewById(R.id.bntChat);
        bntChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(pChuDe.this, pChat.class));
            }
        });
    }

    private void topListTuVung(String code) {
        // SetNhomTu runs before startActivity, so the words are in place by the time the new
        // screen is created.
        globals.SetNhomTu(globals.Get_TuVungs(code), code);
        Intent intent = new Intent(this, pListTuVung.class);
        intent.putExtra("Chu_De", code);
        startActivity(intent);
    }

    // Game: topic, then a 20-word range
    private void ViewChuDe() {
        final Dia_ChuDe dia_chuDe = new Dia_ChuDe();
        dia_chuDe.showDialog(this, this);
        dia_chuDe.setDialogResult(new Dia_ChuDe.OnMyDialogResult_Chude() {
            @Override
            public void finish(String code) {
                ViewGoto(code);
            }
        });
    }

    private void ViewGoto(final String code) {
        final List<cTuVung> tuVungs = globals.Get_TuVungs(code);
        // A code with no word list ends the flow without showing the range dialog.
        if (tuVungs == null) return;

        List<Integer> starts = new ArrayList<>();
        // One start offset per 20 words, e.g. 45 words give 0, 20 and 40.
        for (int i = 0; i < tuVungs.size(); i += 20) {
            starts.add(i);
        }

        final Dia_Goto dia_goto = new Dia_Goto();
        dia_goto.showDialog(this, this, starts, code);
        dia_goto.setDialogResult(new Dia_Goto.OnMyDialogResult() {
            @Override
            public void finish(Integer start) {
                topGame(tuVungs, start, code);
            }
        });
    }

    private void topGame(List<cTuVung> tuVungs, int start, String code) {
        // The end is capped at the list size, e.g. start 40 of 45 words takes indexes 40 to 44.
        // subList is only a view, so it is copied into a new ArrayList before being handed on.
        globals.SetNhomTu(new ArrayList<>(tuVungs.subList(start, Math.min(start + 20, tuVungs.size()))), code);
        Intent intent = new Intent(this, pGame3.class);
        intent.putExtra("Chu_De", code);
        startActivity(intent);
    }
}
