/*
 * Builds and posts reminder notifications on one channel under one fixed id, so each post replaces
 * the one before. Creating the object posts a generic greeting at once, and Show_Dem_Hoc_TuVung
 * then posts over it with the learned-word count. Both paths make sure the channel exists on
 * Android 8 and later, and both open MainActivity when tapped.
 */
package com.garmedor.russian5000wordswithpictures.Nofication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garmedor.russian5000wordswithpictures.MainActivity;
import com.garmedor.russian5000wordswithpictures.R;

public class Nofication {

    /**
     * Every notify uses this id, so only the latest notification from this class is ever shown.
     */
    private static final int notificationId = 1;
    /**
     * The builder and the channel must use the same id; on Android 8 and later a notification
     * naming a channel that doesn't exist is not shown.
     */
    private String CHANNEL_ID = "some_channel_id";
    private Context mContext;

    public Nofication(Context context) {
        mContext = context;
        // With auto-cancel off, the notification stays after it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Hello")
                .setContentText("We are happy to be able to accompany you.")
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText("We are happy to be able to accompany you."))
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        //creating a notification channel for notification manager
        //notification will not work if there is no channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "russian5000wordswithpictures";
            String description = "channel_description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not change its importance, so
            // creating it on each post keeps one channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(mContext, MainActivity.class);
        // NEW_TASK is needed when the context is not an activity, such as the application context
        // passed in by the job. SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity
        // instead of stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Create the PendingIntent
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent each time and
        // updates it rather than creating another.
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    public void Show_Dem_Hoc_TuVung(int i) {

        // For i = 12 the title is "Congratulation!" and the text "You have learned 12 new words.".
        // When i is 0, which is also what the job reports when the file can't be read, the
        // greeting text is used instead.
        String str = "You have learned " +i+ " new words.";
        String head = "Congratulation!";
        if (i == 0){
            str = "We are happy to be able to accompany you.";
            head = "Hello";
        }

        // Unlike the greeting, this builder sets no BigTextStyle, so only the collapsed
        // single-line text is given.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(head)
                .setContentText(str)
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        //creating a notification channel for notification manager
        //notification will not work if there is no channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "russian5000wordswithpictures";
            String description = "channel_description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(mContext, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Create the PendingIntent
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        // Reuses notificationId, so this replaces the greeting the constructor has just posted.
        notificationManager.notify(notificationId, mBuilder.build());
    }

}
