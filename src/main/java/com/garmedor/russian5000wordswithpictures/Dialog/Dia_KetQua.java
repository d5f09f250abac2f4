/*
 * Shows the report at the end of a quiz: a score line, counts of right and wrong answers, and one
 * to three star images based on the percentage correct. It also has share, rate, more-apps and
 * close buttons. showDialog fills the views from its two arguments and stores the activity in
 * mactivity for rateIntentForUrl, which only this dialog's rate button calls. The share, rate and
 * more-apps handlers swallow exceptions, so a failed launch leaves the dialog as it was.
 */
package com.garmedor.russian5000wordswithpictures.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.garmedor.russian5000wordswithpictures.R;
import com.garmedor.russian5000wordswithpictures.pMoreApp;
import com.squareup.picasso.Picasso;

public class Dia_KetQua {


    /**
     * Set by showDialog and read only by rateIntentForUrl.
     */
    private Activity mactivity;

    //=======================================================
    //              ĐÁNH GIÁ ỨNG DỤNG
    //=======================================================
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl() {
        // Any failure, including one from the web fallback, is swallowed here, so the tap simply
        // does nothing.
        try {
            //+++++++++++++++ Declare Variables ++++++++++++++++++++
            final Uri uri = Uri.parse("market://details?id=" + mactivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY drops the store screen from the back stack once the user leaves it, and
            // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task entry; NEW_DOCUMENT
            // needs API 21.
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
            intent.addFlags(flags);
            //+++++++++++++++ Declare Variables ++++++++++++++++++++

            try {
                // Without a store app to handle market:, this falls back to the play.google.com
                // page for the same package id.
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
    public void showDialog(final Activity a, int phanTramDung, int tongCauHoi) {
        final Dialog dialog = new Dialog(a);
        mactivity = a;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_baocao);

        //Init DIem Bao Cao
        TextView txtBaoCao = dialog.findViewById(R.id.txtThongBaoDiem);
        // phanTramDung is used here as the number of correct answers, worth 10 points each, e.g. 7
        // gives "Your score : 70 Points".
        txtBaoCao.setText("Your score : " + phanTramDung * 10 + " Points");
        // Wrong answers are the total minus the correct ones, e.g. 7 correct out of 10 gives 3.
        int sai = tongCauHoi - phanTramDung;
        TextView txtKetQua = dialog.findViewById(R.id.txtKetQua);
        txtKetQua.setText("True : " + phanTramDung + " , Flase : " + sai);
        //ANh
        ImageView dsao1 = dialog.findViewById(R.id.imgSao1);
        ImageView dsao2 = dialog.findViewById(R.id.imgSao2);
        ImageView dsao3 = dialog.findViewById(R.id.imgSao3); //Hinh Sao
        // Integer percentage with truncation: 7 of 10 gives 70 and 2 of 3 gives 66.
        int tile_phantram = (100 * phanTramDung) / tongCauHoi;
        // Under 50 shows one star, 50 to 79 shows two, and 80 or more shows three. The three
        // ranges don't overlap, so exactly one branch runs. Star views that get no image keep
        // whatever the layout gives them.
        if (tile_phantram < 50) {
            Picasso.with(a).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(dsao1);
        }
        if (tile_phantram > 49 && tile_phantram < 80) {
            Picasso.with(a).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(dsao1);
            Picasso.with(a).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(dsao2);
        }
        if (tile_phantram > 79) {
            Picasso.with(a).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(dsao1);
            Picasso.with(a).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(dsao2);
            Picasso.with(a).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(dsao3);
        }


        // The view with id imgClickRate shares the app; the view with id imgClickShare, below,
        // runs rateIntentForUrl.
        ImageButton imbShare = dialog.findViewById(R.id.imgClickRate);
        imbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String language = a.getResources().getString(R.string.tenngonngu);
                    String appName = a.getString(R.string.app_name);
                    String appLink = a.getString(R.string.link_app);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, appName);
                    // With a language name L, the text reads "Free Mobile Apps to Help You Learn L
                    // Faster!", then a blank line, then the link_app string.
                    String shareMessage = "Free Mobile Apps to Help You Learn " + language + " Faster!\n\n";
                    shareMessage = shareMessage + appLink;
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    a.startActivity(Intent.createChooser(share, "choose one"));


                } catch (Exception ignored) {
                }
            }
        });

        ImageButton imbRate = dialog.findViewById(R.id.imgClickShare);
        imbRate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                rateIntentForUrl();
            }
        });

        // pMoreApp opens on top of the activity and the report stays open behind it.
        ImageButton ibmMoreApp = dialog.findViewById(R.id.bntMoreApp);
        ibmMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(a, pMoreApp.class);
                    a.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });

        // Only dismisses the report; nothing is saved or returned.
        Button btnThoat = dialog.findViewById(R.id.buttonCancel);
        btnThoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // A failing show is ignored. Cancelable is set to true both before and after show, which
        // has the same effect as setting it once.
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
        dialog.setCancelable(true);

    }

}
