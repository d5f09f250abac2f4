/*
 * Runs a typing quiz over the words of Globals.NhomTu: each round shows a word's pronunciation,
 * meaning and picture, plays its sound, and the player types the word. ShowTuVung loads round dem
 * through cGame and sets TuVung, which the picture and Next handlers read, so it runs once in
 * onCreate before any click can arrive. A correct answer raises dungs and advances dem, a skip
 * raises sais and advances dem, and a wrong answer only clears the box and replays the sound. When
 * dem reaches Game.Size, Next and Skip are disabled and the result dialog shows dungs out of
 * Game.Size, until New game rebuilds cGame from the same list and resets every counter.
 */
package com.garmedor.russian5000wordswithpictures;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmedor.russian5000wordswithpictures.Class.cGame;
import com.garmedor.russian5000wordswithpictures.Class.cSetting;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_KetQua;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_TuVung;
import com.garmedor.russian5000wordswithpictures.QuangCao.QuangCao;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class pGame3 extends AppCompatActivity {

    private EditText editTextTen;
    private TextView txtTrue;
    private TextView txtFalse;
    private TextView textViewPhienAmUs;
    private ImageButton imageButtonHinhAnh;

    private Button imageButtonNext;
    private TextView textViewSoCauConLai;
    /**
     * The word of the current round; it stays null when Game.GetTuVungDung returns null, and every
     * handler that reads it checks for that first.
     */
    private cTuVung TuVung;
    private cGame Game;
    private cSetting Setting;
    private myTool tantool;
    /**
     * dungs counts correct answers, sais counts skips, and dem is the index of the round on
     * screen; New game sets all three back to 0.
     */
    private int dungs = 0;
    private int sais = 0;
    private int dem = 0;

    private QuangCao quangCao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game3);

        tantool = new myTool(getApplicationContext());
        quangCao = new QuangCao(this);

        // Only an empty extra reaches finish here; a null extra passes, because "".equals(null) is
        // false.
        final String codeChude = getIntent().getStringExtra("Chu_De");
        if ("".equals(codeChude)) {
            finish();
        }

        // The word list is read from the shared Globals.NhomTu rather than looked up by the Chu_De
        // code.
        final List<cTuVung> tuVungList = Globals.NhomTu.GetTuVungs();
        if (tuVungList == null) {
            finish();
        }

        Game = new cGame(tuVungList);

        Setting = new cSetting(getApplicationContext());

        dem = 0;

        textViewSoCauConLai = findViewById(R.id.textViewSoCauConLai);

        editTextTen = findViewById(R.id.editTextTen);

        txtTrue = findViewById(R.id.txtTrue);
        txtFalse = findViewById(R.id.txtFalse);

        textViewPhienAmUs = findViewById(R.id.txtUs);
        imageButtonHinhAnh = findViewById(R.id.imageButtonHinhAnh);

        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty word group has no current word.
                if (TuVung == null) return;
                int MP3;
                // Setting.isPlayUs picks which of the word's two sound codes is played, the same
                // choice ShowTuVung makes.
                if (Setting.isPlayUs) {
                    MP3 = Getidmp3(TuVung.GetCodeUs());
                } else {
                    MP3 = Getidmp3(TuVung.GetCodeUk());
                }
                tantool.PlaySound(MP3);
                ShowInfo(TuVung);
            }
        });

        imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TuVung == null) return;

                String defString = TuVung.TE.toLowerCase();
                // The typed text is trimmed and both sides are lowercased, so typing "Cat "
                // matches a TE of "cat"; TE itself is not trimmed.
                if (editTextTen.getText().toString().trim().toLowerCase().equals(defString)) {
                    dungs++;

                    txtTrue.setText(dungs + "");
                    txtFalse.setText(sais + "");

                    // dem only advances on a correct answer. With Size 10, the tenth correct
                    // answer makes dem 10, which disables Next and Skip and shows the result.
                    dem++;
                    if (dem < Game.Size) {
                        ShowTuVung(dem);
                    } else {
                        imageButtonNext.setEnabled(false);
                        findViewById(R.id.bntBoQua).setEnabled(false);
                        try {
                            Dia_KetQua dia_ketQua = new Dia_KetQua();
                            // The dialog gets only dungs and Game.Size, so skipped rounds show as
                            // the gap between the two; any failure while showing it is swallowed.
                            dia_ketQua.showDialog(pGame3.this, dungs, Game.Size);
                        } catch (Exception exception) {
                        }
                    }
                } else {
                    // A wrong answer leaves dungs, sais and dem unchanged, so the same word stays
                    // on screen for another try.
                    editTextTen.setText("");
                    int MP3;
                    if (Setting.isPlayUs) {
                        MP3 = Getidmp3(TuVung.GetCodeUs());
                    } else {
                        MP3 = Getidmp3(TuVung.GetCodeUk());
                    }
                    tantool.PlaySound(MP3);
                }
            }
        });

        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final Button btnSkip = findViewById(R.id.bntBoQua);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A skip counts as a miss in both branches; with Size 10 and dem at 9, this makes
                // dem 10 and ends the game instead of asking for round 11.
                dem++;
                if (dem < Game.Size) {
                    ShowTuVung(dem);
                    sais++;
                } else {

                    sais++;
                    imageButtonNext.setEnabled(false);
                    btnSkip.setEnabled(false);
                    try {
                        Dia_KetQua dia_ketQua = new Dia_KetQua();
                        dia_ketQua.showDialog(pGame3.this, dungs, Game.Size);
                    } catch (Exception exception) {
                    }

                }

                txtFalse.setText(sais + "");
                txtTrue.setText(dungs + "");

            }
        });

        Button bntNewGame = findViewById(R.id.bntNewGame3);
        bntNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are re-enabled because reaching the end disabled them, and a fresh
                // cGame is built from the captured tuVungList.
                dem = 0;

                imageButtonNext.setEnabled(true);
                btnSkip.setEnabled(true);

                dungs = 0;
                sais = 0;
                txtTrue.setText("" + dungs);
                txtFalse.setText("" + sais);

                Game = new cGame(tuVungList);
                ShowTuVung(0);

                quangCao.Show_Full_Ads();
            }
        });

        // Shows round 0, which sets TuVung before any click arrives.
        ShowTuVung(dem);
    }

    /**
     * Prefers the meaning tantool finds for the word's CO in Globals.CodeNgonNgu, and falls back
     * to the word's stored Nghia when that lookup returns null.
     */
    private String GetNghia(cTuVung TuVung) {

        String Nd = tantool.GetNghiaTuVung(TuVung.CO, Globals.CodeNgonNgu);
        if (Nd != null) {
            return Nd;
        }

        return TuVung.Nghia;
    }

    /**
     * Finds a raw resource id through reflection on R.raw by field name; a name with no matching
     * field, or any other failure, yields 0.
     */
    private int Getidmp3(String filename) {

        int soundID = 0;

        try {
            Field resourceField = R.raw.class.getField(filename);
            try {
                // The resource field is static, so null is passed as the instance.
                soundID = resourceField.getInt(null);
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
        }

        return soundID;
    }

    private void ShowTuVung(int n) {

        // The counter is 1-based: n 0 with Size 10 shows 1/10. It is set before the null check, so
        // it changes even when no word is found.
        textViewSoCauConLai.setText((n + 1) + "/" + Game.Size);

        TuVung = Game.GetTuVungDung(n);
        if (TuVung == null) {
            return;
        }

        // The resolved meaning is written back into the word object, so later reads of Nghia, such
        // as the info dialog, see it.
        TuVung.Nghia = GetNghia(TuVung);
        String codeMp3 = "";
        if (Setting.isPlayUs) {
            textViewPhienAmUs.setText(TuVung.US + "\n" + TuVung.Nghia);
            codeMp3 = TuVung.GetCodeUs();
        } else {
            textViewPhienAmUs.setText(TuVung.UK + "\n" + TuVung.Nghia);
            codeMp3 = TuVung.GetCodeUk();
        }
        tantool.PlaySound(Getidmp3(codeMp3));

        try {
            // The image is found by reflection on R.drawable from the word's image code; a missing
            // field throws, and loadhinhbiloi is loaded instead.
            Field resourceField = R.drawable.class.getField(TuVung.GetCodeImage());
            Picasso.with(getApplicationContext()).load(resourceField.getInt(null)).into(imageButtonHinhAnh);
        } catch (Exception e) {
            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
        }

        editTextTen.setText("");
    }

    /**
     * Shows the info dialog for the current TuVung field once the given word is non-null; dialog
     * errors are ignored.
     */
    private void ShowInfo(cTuVung TuVung) {
        if (TuVung != null) {
            try {
                Dia_TuVung dia_TuVung = new Dia_TuVung();
                dia_TuVung.showDialog(this, this.TuVung);
            } catch (Exception exception) {
            }
        }
    }
}
