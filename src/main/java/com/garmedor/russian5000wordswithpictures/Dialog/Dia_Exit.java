/*
 * Builds the app's exit dialog, whose buttons share the app, open its store page, open pMoreApp,
 * pin a home-screen shortcut, go to the home screen, or close the dialog. showDialog stores the
 * activity in mactivity before wiring the buttons. Add_ShortCut, Exit and rateIntentForUrl all
 * read that field, and they are only called from those button handlers, so it is set before they
 * run. The share, rate and more-apps actions swallow any exception; the shortcut and home actions
 * do not.
 */
package com.garmedor.russian5000wordswithpictures.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.garmedor.russian5000wordswithpictures.MainActivity;
import com.garmedor.russian5000wordswithpictures.R;
import com.garmedor.russian5000wordswithpictures.pMoreApp;

import java.util.UUID;

public class Dia_Exit {

    //Variables Share
    private String NgonNgu = "";
    /**
     * Set on each showDialog call, so the helpers always act on the activity from the most recent
     * call.
     */
    private Activity mactivity;


    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+                                                                 +
    //+                            SHORTCUT                             +
    //+                                                                 +
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    private void Add_ShortCut() {
        // The label names the language (string tenngonngu), whichever button was tapped first.
        String name = "Vocabulary " + mactivity.getString(R.string.tenngonngu);

        // On launchers that can't pin shortcuts, nothing happens. Otherwise the shortcut gets a
        // new random UUID as its id, so repeated taps ask for separate shortcuts instead of
        // updating one. The null callback means the launcher's answer is not reported back.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mactivity.getBaseContext())) {
            //Define activity to be triggered
            Intent SCintent = new Intent(mactivity, MainActivity.class);
            // An explicit MainActivity target with ACTION_MAIN, so tapping the pinned shortcut
            // opens that screen.
            SCintent.setAction(Intent.ACTION_MAIN);

            //Define ShortcutInfo params
            ShortcutInfoCompat sc_compat = new ShortcutInfoCompat.Builder(mactivity.getBaseContext(), UUID.randomUUID().toString())
                    .setShortLabel(name)
                    .setLongLabel(name)
                    .setIcon(IconCompat.createWithResource(mactivity.getApplicationContext(), R.mipmap.ic_launcher))
                    .setIntent(SCintent)
                    .build();

            //Ask the launcher to pin the shortcut
            ShortcutManagerCompat.requestPinShortcut(mactivity.getBaseContext(), sc_compat, null);
        }
    }
    //=======================================================
    //              END SHORT CUT
    //=======================================================


    //=======================================================
    //                   THOAT UNG DUNG
    //=======================================================
    private void Exit() {
        // Starts the home screen, which sends the app to the background; no activity is finished
        // here and the dialog stays open, so returning shows the same state.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mactivity.startActivity(i);
    }
    //=======================================================
    //                   THOAT UNG DUNG
    //=======================================================


    //=======================================================
    //              ĐÁNH GIÁ ỨNG DỤNG
    //=======================================================
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl() {
        // The outer try swallows every failure, including one from the web fallback, so a device
        // with neither handler simply does nothing.
        try {

            //+++++++++++++++ Declare Variables ++++++++++++++++++++
            final Uri uri = Uri.parse("market://details?id=" + mactivity.getPackageName());
            // The market: scheme is handled only by an installed store app.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
            // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task entry. NEW_DOCUMENT
            // needs API 21, which is the reason for the LOLLIPOP annotation.
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
            intent.addFlags(flags);
            //+++++++++++++++ Declare Variables ++++++++++++++++++++

            try {
                // If no app handles market:, ActivityNotFoundException switches to the
                // play.google.com web page for the same package id, which a browser can open.
                mactivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                mactivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + mactivity.getPackageName())));
            }
        } catch (Exception ignored) {
        }
    }
    //=======================================================
    //              ĐÁNH GIÁ ỨNG DỤNG
    //=======================================================


    //FUNCTION SHOW DIALOG
    public void showDialog(final Activity a) {

        final Dialog dialog = new Dialog(a);
        // Must be assigned before any button can fire, because the private helpers read mactivity.
        mactivity = a;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turned back to true at the end, just before show.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_exit);


        // These are the whole display's metrics from Resources.getSystem(), not the activity
        // window's size. The width is used in full and the height at 80%.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;


        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, (int) (height * 0.8));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The view with id imgClickRate runs the share action, and the view with id imgClickShare,
        // below, runs rateIntentForUrl.
        ImageButton imbShare = dialog.findViewById(R.id.imgClickRate);
        imbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    NgonNgu = a.getResources().getString(R.string.tenngonngu);
                    final String appName = a.getString(R.string.app_name);
                    final String appLink = a.getString(R.string.link_app);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, appName);

                    // With a language name L, the text reads "Free Mobile Apps to Help You Learn L
                    // Faster!", then a blank line, then the link_app string.
                    String shareMessage = "Free Mobile Apps to Help You Learn " + NgonNgu + " Faster!\n\n";
                    shareMessage = shareMessage + appLink;
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser lets the user pick a target app on every tap, with "choose one"
                    // as its title.
                    a.startActivity(Intent.createChooser(share, "choose one"));

                } catch (Exception ignored) {
                }
            }
        });

        ImageButton imbRate = dialog.findViewById(R.id.imgClickShare);
        imbRate.setOnClickListener(new View.OnClickListener() {
            // Repeats rateIntentForUrl's API 21 requirement at the point where it is called.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                rateIntentForUrl();
            }
        });


        //FUNCTION MORE APP
        ImageButton ibmMoreApp = dialog.findViewById(R.id.bntMoreApp);
        ibmMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(a, pMoreApp.class);
                    // pMoreApp opens on top of the activity; the dialog is not dismissed, so it is
                    // still there on return.
                    a.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });
        //FUNCTION CLOSE DIALOG
        Button btnThoat = dialog.findViewById(R.id.buttonCancel);
        btnThoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; nothing else changes.
                dialog.dismiss();
            }
        });

        //FUNCTION EXIT APP
        Button btnExit = dialog.findViewById(R.id.button17);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed before the home screen opens.
                Exit();
            }
        });

        Button btnShorcut = dialog.findViewById(R.id.button12);
        btnShorcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_ShortCut();
            }
        });


        // Overrides the earlier false. A failing show is ignored and the dialog just doesn't
        // appear.
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

}
