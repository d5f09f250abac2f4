/*
 * Shows one topic's words as a picture grid; tapping a picture opens the word's info dialog and
 * plays its US or UK sound. The topic code comes from the Chu_De extra, with a fixed default when
 * it is absent, and keeps three things in step: the button title from NhomTus, the word list
 * TuVungs from globals, and the meaning list Nghias from Globals.NhomTus. Nghias is filled lazily
 * on the first tap, or right away when the topic dialog switches topics through Goto_ChuDe. Unless
 * quangCao reports a purchase, a banner ad is sized to the screen height and added to the footer.
 */
package com.garmedor.russian5000wordswithpictures;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garmedor.russian5000wordswithpictures.Adapter.aImage;
import com.garmedor.russian5000wordswithpictures.Class.cNhomTu;
import com.garmedor.russian5000wordswithpictures.Class.cSetting;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_ChuDe;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_TuVung;
import com.garmedor.russian5000wordswithpictures.QuangCao.QuangCao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class pImage extends AppCompatActivity {

    /**
     * Back goes through topChuDe, which only finishes the activity.
     */
    @Override
    public void onBackPressed() {
        topChuDe();
    }

    private cSetting Setting;
    /**
     * The application object cast to Globals; it supplies the word list for a topic code.
     */
    private Globals globals;
    private GridView gridView;
    private List<cTuVung> TuVungs;
    private String codeChude;
    /**
     * Topic groups from tantool, used only for the button title; meanings come from the static
     * Globals.NhomTus instead.
     */
    private List<cNhomTu> NhomTus;
    private Button bntButton;
    private myTool tantool;
    /**
     * Meanings for the current topic, indexed by each word's Index; an empty list means they are
     * not loaded yet, and each topic switch replaces it with a new empty list.
     */
    private List<String> Nghias;

    private QuangCao quangCao;

    // QC
    private RelativeLayout adLayout;
    protected AdView adView;
    private Activity activity;

    // Ham xu ly
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_image);

        globals = (Globals) getApplicationContext();
        codeChude = getIntent().getStringExtra("Chu_De");

        quangCao = new QuangCao(this);

        Nghias = new ArrayList<>();

        if (codeChude == null) {
            // A missing extra falls back to this fixed topic code instead of closing the screen.
            codeChude = "animals0vocabulary";
        }
        tantool = new myTool(this);

        Setting = new cSetting(this);

        bntButton = findViewById(R.id.bnt_pImage_Show);
        bntButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewChuDe();
            }
        });

        NhomTus = tantool.GetNhomTus();


        Set_Name_Button(codeChude);

        TuVungs = globals.Get_TuVungs(codeChude);
        if (TuVungs == null) {
            finish();
        }

        gridView = findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Meanings load on the first tap rather than in onCreate; if the topic has no
                // group or no meanings, the list stays empty and this check runs again on the next
                // tap.
                if (Nghias.size() == 0) {
                    updateNghia(codeChude);
                }
                cTuVung TuVung = TuVungs.get(position);
                if (TuVung != null) {

                    // A meaning from tantool for the word's CO wins; otherwise Nghias is used only
                    // when Index is in range, so a word with Index 7 and five loaded meanings
                    // keeps its existing Nghia.
                    String Nd = tantool.GetNghiaTuVung(TuVung.CO, Globals.CodeNgonNgu);
                    if (Nd == null) {
                        if (TuVung.Index < Nghias.size()) {
                            TuVung.Nghia = Nghias.get(TuVung.Index);
                        }
                    } else {
                        TuVung.Nghia = Nd;
                    }

                    ShowTuVung(TuVung);
                    PlaySound(TuVung);
                }
            }
        });
        // The click handler uses the grid position as an index into TuVungs, which matches because
        // the adapter is built from this same list.
        gridView.setAdapter(new aImage(this, TuVungs));


        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topChuDe();
            }
        });


        Banner();
    }

    /**
     * Scans the static Globals.NhomTus for the first group whose Code matches and takes its
     * meaning list; a null list leaves Nghias as it was.
     */
    private void updateNghia(String codeChude) { // Lay Nghia ung voi cac code
        for (cNhomTu nhomTu : Globals.NhomTus) {
            if (nhomTu.Code.equals(codeChude)) {
                if (nhomTu.GetNgias() != null) {
                    Nghias = nhomTu.GetNgias();
                }
                break;
            }
        }
    }

    /**
     * Sets the button title to the Name of the first group whose Code matches; with no match the
     * title stays unchanged.
     */
    private void Set_Name_Button(String codeChude) {
        for (cNhomTu nhomTu : NhomTus) {
            if (nhomTu.Code.equals(codeChude)) {
                bntButton.setText(nhomTu.Name);
                break;
            }
        }
    }

    private void topChuDe() {
        finish();
    }

    /**
     * Switches topic in place: the codeChude field is updated so later lazy loads use the new
     * code, Nghias is cleared, the grid gets a new adapter over the new list, and the meanings are
     * loaded at once.
     */
    private void Goto_ChuDe(String codeChude) {
        this.codeChude = codeChude;
        Nghias = new ArrayList<>();

        TuVungs = globals.Get_TuVungs(codeChude);

        gridView.setAdapter(new aImage(this, TuVungs));

        Set_Name_Button(codeChude);
        updateNghia(codeChude);
    }

    private void ViewChuDe() {
        final Dia_ChuDe dia_chuDe = new Dia_ChuDe();
        dia_chuDe.showDialog(this, this);
        // The dialog's result callback passes the chosen topic code to Goto_ChuDe.
        dia_chuDe.setDialogResult(new Dia_ChuDe.OnMyDialogResult_Chude() {
            @Override
            public void finish(String strCodeChude) {
                Goto_ChuDe(strCodeChude);
            }
        });
    }

    // Hoctap
    private int GetIdMp3(cTuVung tuVung, boolean is_us) {

        // A null word yields 0, the same value Getidmp3 returns for an unknown name, so PlaySound
        // treats both as nothing to play.
        if (tuVung == null) return 0;
        String soundName = is_us ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
        int soundID = Getidmp3(soundName);

        return soundID;
    }

    /**
     * Reflection on R.raw by field name; the field is static, so getInt takes null, and any
     * failure leaves the id at 0.
     */
    private int Getidmp3(String filename) {

        int soundID = 0;

        try {
            Field resourceField = R.raw.class.getField(filename);
            try {
                soundID = resourceField.getInt(null);
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
        }


        return soundID;
    }

    private void PlaySound(cTuVung tuVung) {
        if (tuVung != null) {
            boolean is_us = Setting.isPlayUs;
            int id = GetIdMp3(tuVung, is_us);
            // An id of 0 means no raw resource matched, so no sound is played.
            if (id != 0)
                tantool.PlaySound(id);
        }
    }

    private void ShowTuVung(cTuVung tuVung) {
        if (tuVung != null) {
            try {
                Dia_TuVung dia_TuVung = new Dia_TuVung();
                dia_TuVung.showDialog(this, tuVung);
            } catch (Exception e) {
            }
        }
    }

    // QC
    private void Banner() {
        // With a purchase recorded, the layout's own ad view is removed from the footer; otherwise
        // a new banner is built. Any exception is ignored.
        boolean is_Buy_InApp = quangCao.is_Buy_InApp;
        try {
            if (is_Buy_InApp) {
                RelativeLayout mainLayout = findViewById(R.id.footer);
                View adView = findViewById(R.id.adView);
                mainLayout.removeView(adView);
            } else {
                Utility(this);
                displaySmartBannerAdsForOrientationChange();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the activity that the banner methods use for views, resources and the window manager;
     * it is set before displaySmartBannerAdsForOrientationChange runs.
     */
    private void Utility(Activity activity) {
        this.activity = activity;
    }

    private void displaySmartBannerAdsForOrientationChange() {
        try {
            // Runs first because it assigns adLayout, which the removeView and addView calls below
            // use.
            setLayoutForSmartBanner();
            adView = new AdView(activity);
            RelativeLayout.LayoutParams adParams = new
                    RelativeLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            adView.setLayoutParams(adParams);
            // The new banner takes the id R.id.adView, but it is not attached yet, so the
            // removeView below still finds the layout's existing view and the footer ends with one
            // banner.
            adView.setId(R.id.adView);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(quangCao.Get_Code_Banner());
            adLayout.removeView(activity.findViewById(R.id.adView));
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
        }
    }

    private void setLayoutForSmartBanner(){
        adLayout = activity.findViewById(R.id.footer);
        int min = 400;
        int max = 720;
        // The 400 and 720 dp thresholds are turned into pixels so they can be compared with the
        // display height, which getSize reports in pixels.
        min =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, min, activity.getResources().getDisplayMetrics());
        max =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, max, activity.getResources().getDisplayMetrics());
        Display display = activity.getWindowManager(). getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int height1 = 50;
        // Footer height follows screen height: under 400 dp gives 32 dp, up to 720 dp gives 50,
        // taller gives 90. At density 2.0, a screen 1280 px tall lies between 800 and 1440 px, so
        // the footer is 50 dp, or 100 px.
        if (height < min){
            height1 =32;
        } else if (height <= max){
            height1 = 50;
        } else
            height1 = 90;
        height1 =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height1, activity.getResources().getDisplayMetrics());
        adLayout.getLayoutParams().height = height1;
        adLayout.requestLayout();
    }
}
