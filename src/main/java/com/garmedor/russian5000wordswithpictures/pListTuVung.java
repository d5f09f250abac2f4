/*
 * Lists the words of the current topic from Globals.NhomTu in a grid, first marking each word
 * whose index tantool has noted for the Chu_De code. It then asks tantool for the index list that
 * aListTuVung shows along with the full word list, and closes the screen when that list is null or
 * empty. A search button opens pImage on the same topic code, and the footer banner works as in
 * pImage.
 */
package com.garmedor.russian5000wordswithpictures;

import android.app.Activity;
import android.content.Intent;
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
import com.garmedor.russian5000wordswithpictures.Adapter.aListTuVung;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.QuangCao.QuangCao;

import java.util.List;

public class pListTuVung extends AppCompatActivity {

    private String codeChuDe;


    // QC
    private RelativeLayout adLayout;
    protected AdView adView;
    private Activity activity;

    private QuangCao quangCao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_list_tu_vung);

        quangCao = new QuangCao(this);

        // The topic code is used later for the note lookups and again when opening pImage.
        codeChuDe = getIntent().getStringExtra("Chu_De");
        if (codeChuDe == null) {
            finish();
        }

       final myTool tantool = new myTool(getApplicationContext());

        List<cTuVung> TuVungs = Globals.NhomTu.GetTuVungs();
        if (TuVungs == null)
            finish();

        // intIndexs is built from the whole word list and is handed to GetAIndexs below.
        List<Integer> intIndexs = tantool.GetIndex(TuVungs);// Tat ca cac ban ghi
        List<Integer> intIndexOfNotes = tantool.GetNotes(codeChuDe);// Nhung phan tu da duoc View

        // Each noted index marks its word; an index outside the list throws and the empty catch
        // skips it, so a note of 12 in a list of 10 words is ignored.
        if (intIndexOfNotes != null) {//  Set cho cac phan tu trong list TuVungs da xu ly
            for (int index : intIndexOfNotes) {
                try {
                    TuVungs.get(index).SetNote(true);
                } catch (Exception e) {

                }
            }
        }

        // The same variable now holds the index list for the adapter; the noted indexes have
        // already been applied as marks.
        intIndexOfNotes = tantool.GetAIndexs(codeChuDe, intIndexs); // Lay cac phan tu con lai

        if (intIndexOfNotes == null)
        {
            finish();
            return;
        }

        // An empty index list also closes the screen.
        if (intIndexOfNotes.size()==0) // Da duoc xem het
        {
            finish();
        }

        GridView gridView = findViewById(R.id.gridview);
        // The adapter gets the activity twice, the full list with its note marks, the index list
        // and the topic code; the grid's own click listener below does nothing.
        gridView.setAdapter(new aListTuVung(this, this, TuVungs, intIndexOfNotes, codeChuDe));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });

        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button bntAnhs = findViewById(R.id.bntSearch);
        bntAnhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topAnhs passes the same Chu_De extra that pImage reads, so the picture grid
                // opens on this topic.
                topAnhs();
            }
        });

        Banner();
    }

    private void topAnhs() {

        try {
            Intent intent = new Intent(this, pImage.class);
            intent.putExtra("Chu_De", codeChuDe);
            startActivity(intent);
        } catch (Exception exception) {
        }
    }

    // QC
    private void Banner() {
        // Works as in pImage: a purchase removes the placeholder ad view, otherwise a banner sized
        // by setLayoutForSmartBanner is added; errors are ignored.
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

    private void Utility(Activity activity) {
        this.activity = activity;
    }

    private void displaySmartBannerAdsForOrientationChange() {
        try {
            // setLayoutForSmartBanner assigns adLayout, so it runs before the removeView and
            // addView calls.
            setLayoutForSmartBanner();
            adView = new AdView(activity);
            RelativeLayout.LayoutParams adParams = new
                    RelativeLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            adView.setLayoutParams(adParams);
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
        min =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, min, activity.getResources().getDisplayMetrics());
        max =  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, max, activity.getResources().getDisplayMetrics());
        Display display = activity.getWindowManager(). getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int height1 = 50;
        // Same thresholds as pImage: under 400 dp of screen height gives a 32 dp footer, up to 720
        // dp gives 50, taller gives 90.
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
