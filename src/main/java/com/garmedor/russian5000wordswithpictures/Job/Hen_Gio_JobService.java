/*
 * A scheduled job that reads the stored count of learned words from a private app file and posts
 * it as a notification. onStartJob passes the work to a new thread and reports that the job is
 * still running. That thread calls jobFinished without asking for a reschedule once the
 * notification is posted.
 */
package com.garmedor.russian5000wordswithpictures.Job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.garmedor.russian5000wordswithpictures.Nofication.Nofication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Hen_Gio_JobService extends JobService {

    private static final String TAG = "Hen_Gio_Thong_Bao";
    private boolean job_cancelled = false;

    private void doBackgroundWork(final JobParameters param){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"do backgroung");
                int i = Get_Number_Learn();
                Nofication nofication = new Nofication(getApplicationContext());
                nofication.Show_Dem_Hoc_TuVung(i);
                jobFinished(param, false);
            }
        }).start();
    }

    /**
     * The file is read in 1024-char chunks, but only the last chunk is kept and parsed, so "57"
     * gives 57. A missing or unreadable file raises IOException and gives 0. Only IOException is
     * caught here.
     */
    public int Get_Number_Learn() {
        try(FileInputStream fIn = getApplicationContext().openFileInput("dem_tu_vung_da_hoc.txt");
            InputStreamReader isr = new InputStreamReader(fIn)) {
            char[] inputBuffer = new char[1024];
            String readString = null;
            int n;
            while((n = isr.read(inputBuffer))>0) {
                //Convert the chars to a String
                readString = String.copyValueOf(inputBuffer, 0, n);
                //Refresh the char buffer
                inputBuffer = new char[1024];
            }
            return Integer.parseInt(readString);
        } catch(IOException ioe){}
        return 0;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG,"job started");
        doBackgroundWork(params);
        // Returning true tells the scheduler the work continues on the background thread until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        job_cancelled = true;
        Log.d(TAG,"Job cancell before completion");
        // Returning true asks the scheduler to run the job again later under its retry policy.
        return true;
    }
}
