/*
 * Launch screen that prepares shared state and routes the user onward. onCreate casts the
 * application context to Globals and runs the myApp check. It wires a tap on the image to a
 * pinned-shortcut request and makes the start button open the language picker or the topic screen.
 * It then schedules a persisted daily job with id 100 and loads the full word list into Globals.
 * The back key does nothing here.
 */
package com.garmedor.russian5000wordswithpictures;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.garmedor.russian5000wordswithpictures.BaoMat.myApp;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.Job.Hen_Gio_JobService;

import java.util.UUID;

public class MainActivity extends AppCompatActivity {
    private final static String TAG = "Hen_Gio_Thong_Bao";
    private Globals globals;
    private Button bntStart;
    private myTool tantool;


    /**
     * CLEAR_TOP reuses an existing pChuDe in the task instead of stacking another copy. Any
     * exception is swallowed, so a failed start leaves the user on this screen.
     */
    private void topChuDe()
    {
        try {
                        Intent intent = new Intent(this, pChuDe.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
        }
        catch(Exception Ex) {}
    }

    private void topNgonNgu()
    {
        try {
                    Intent intent = new Intent(this, pNgonNgu.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
        }
        catch(Exception Ex) {}
    }
    /**
     * Replaces the shared flat list that the Globals slicing methods read, so it must run before
     * any group lookup.
     */
    public void LoadListTuVung()
    {
        globals.AllTuVung = tantool.GetTuVungs("alljson");

    }

    /**
     * Left empty so the back key cannot leave the launch screen.
     */
    @Override
    public void onBackPressed()
    {

    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This cast only succeeds when the application class is Globals; otherwise it throws
        // ClassCastException.
        globals = (Globals) getApplicationContext();
        myTool tool = new myTool(this.getApplicationContext());
        myApp app = new myApp(this);
        app.CheckMyApp();

        tantool = new myTool(this);
        //=========================================== Add ShortCut ================================
        ImageView tangStart = findViewById(R.id.imageView);
        tangStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Add_ShortCut();
            }
        });
        //=========================================================================================
        bntStart = findViewById(R.id.bntStart);
        bntStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored language code the user picks a language first; otherwise the
                // topic list opens directly.
                if(tool.GetCodeNgonNgu()==null) { topNgonNgu(); }
                else {topChuDe();}
            }
        });

        // Runs on every onCreate; scheduling again under the same id replaces the earlier job
        // instead of adding a second one.
        scheduleJob();
        LoadListTuVung();
    }

    //================ push Notification=========================
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob() {
        ComponentName componentName = new ComponentName(this, Hen_Gio_JobService.class);

        //seconds to milliseconds, is in (1000).

        JobInfo info = new JobInfo.Builder(100, componentName)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setPeriodic(24 * 60 * 60 * 1000)
                .build();


        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

        int resultCode = scheduler.schedule(info);

        // The result is only logged; a failed schedule is not retried.
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            Log.d(TAG, "JobScheduler finish");
        } else {
            Log.d(TAG, "JobScheduler failed");
        }
    }
    //=====================================================
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void cancelJob(View v) {

            JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Uses the same id 100 as scheduleJob, so it cancels exactly that periodic job.
            scheduler.cancel(100);
            Log.d(TAG, "Job cancel");

    }
    //======================================================
    //=============================Short cut+ add========
    private void Add_ShortCut()
    {
        // On launchers without pin support the tap does nothing.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            Intent shortcutInfo = new Intent(this, MainActivity.class);
            shortcutInfo.setAction(Intent.ACTION_MAIN);

            // A random UUID gives each tap a new shortcut id, so repeated taps request separate
            // shortcuts instead of updating one.
            ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(this, UUID.randomUUID().toString())
                    .setShortLabel("Vocabulary App")
                    .setLongLabel("Vocabulary App")
                    .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
                    .setIntent(shortcutInfo)
                    .build();

            // The null callback means the app is not told whether the user accepted the pin.
            ShortcutManagerCompat.requestPinShortcut(this, pinShortcutInfo, null);
        }


    }
}
