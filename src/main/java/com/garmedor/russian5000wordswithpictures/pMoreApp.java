/*
 * Shows a grid of other apps from tantool.GetMoreApps and opens the tapped one's UrlApp with an
 * ACTION_VIEW intent. The same apps list feeds both the adapter and the click handler, so a grid
 * position maps to the entry drawn at that spot.
 */
package com.garmedor.russian5000wordswithpictures;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmedor.russian5000wordswithpictures.Adapter.aMoreApp;
import com.garmedor.russian5000wordswithpictures.Class.cMoreApp;
import com.garmedor.russian5000wordswithpictures.Class.myTool;

import java.util.List;

public class pMoreApp extends AppCompatActivity {

    /**
     * Back and the home button both just finish the activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_more_app);


        final myTool tantool = new myTool(this);
        final List<cMoreApp> apps = tantool.GetMoreApps();

        GridView gridView = findViewById(R.id.gridview);
        {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The position indexes apps, the same list given to aMoreApp below.
                    cMoreApp moreApp = apps.get(position);

                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(moreApp.UrlApp));
                    // If no installed app can handle the URL, startActivity throws
                    // ActivityNotFoundException, which is caught so the tap does nothing.
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            });
        }
        gridView.setAdapter(new aMoreApp(this, apps));

        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
