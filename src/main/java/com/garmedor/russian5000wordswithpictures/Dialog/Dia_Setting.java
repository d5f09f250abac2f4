/*
 * Shows a settings dialog with toggle buttons for sound and random play and a reset button, all
 * working on one cSetting loaded when the dialog opens. Each toggle flips its flag, swaps the
 * button's image to match, and saves straight away through SaveSetting, so there is no separate
 * confirm step. Reset writes fixed values and updates both images. The close button only dismisses
 * the dialog.
 */
package com.garmedor.russian5000wordswithpictures.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cSetting;
import com.garmedor.russian5000wordswithpictures.R;

public class Dia_Setting {


    /**
     * Pixel size of the default display, read through the activity's window manager.
     */
    private static int getScreenHeight(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }

    private static int getScreenWidth(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }


    public void showDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_setting);


        if (dialog.getWindow() != null) {
            // 80% of the width and 70% of the height, e.g. a 1080x2000 display gives 864x1400.
            dialog.getWindow().setLayout((int) (getScreenWidth(activity) * 0.8), (int) (getScreenHeight(activity) * 0.7));
        }

        // All three click handlers share this single instance, so each click sees the flag values
        // left by the previous one.
        final cSetting setting = new cSetting(activity.getApplicationContext());


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView txtTitle = dialog.findViewById(R.id.textViewTen);
        // Text set here replaces whatever the layout gives this view.
        txtTitle.setText("Setting!");


        Button btnThoat = dialog.findViewById(R.id.buttonCancel);
        btnThoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });//END SET EVENN FOR THOAT

        final ImageButton imgPlayAmThanh = dialog.findViewById(R.id.imageButtonPlayAmThanh);


        //##################################################
        //IMAGE BUTTON PLAY AM THANH
        if (setting.isPlaySound)
            imgPlayAmThanh.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
        else
            imgPlayAmThanh.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);


        // The same two drawables are used for the starting image, for this toggle and for reset,
        // so the image stays in step with isPlaySound through all of them.
        imgPlayAmThanh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.isPlaySound) {
                    imgPlayAmThanh.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                    setting.isPlaySound = false;
                } else {
                    imgPlayAmThanh.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                    setting.isPlaySound = true;
                }
                // The change is saved on every tap, so it is kept even if the dialog is then
                // closed with the back key.
                setting.SaveSetting(activity.getApplicationContext());
            }
        });
        //END IMAGE BUTTON PLAY AM THANH
        //##################################################


        //##################################################
        //IMAGE BUTTON PHAT RANDOM
        final ImageButton imgPlayRandom = dialog.findViewById(R.id.imageButtonPhatRanDom);
        // Same pattern as the sound button, using a separate pair of drawables for isPlayRandom.
        if (setting.isPlayRandom)
            imgPlayRandom.setImageResource(R.drawable.tab24eaf72bbe956fe5bbfca8b1be882b207);
        else
            imgPlayRandom.setImageResource(R.drawable.taa3c7045ba86ac6835bb205a1dc783236d1);

        imgPlayRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.isPlayRandom) {
                    imgPlayRandom.setImageResource(R.drawable.taa3c7045ba86ac6835bb205a1dc783236d1);
                    setting.isPlayRandom = false;
                } else {
                    imgPlayRandom.setImageResource(R.drawable.tab24eaf72bbe956fe5bbfca8b1be882b207);
                    setting.isPlayRandom = true;
                }
                setting.SaveSetting(activity.getApplicationContext());
            }
        });
        //END IMAGE BUTTON PHAT RANDOM
        //##################################################


        Button btnReset = dialog.findViewById(R.id.buttonReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets sound to on and random play to off, with images to match. isPlayUs has no
                // button in this dialog, so only its stored value changes.
                imgPlayAmThanh.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                imgPlayRandom.setImageResource(R.drawable.taa3c7045ba86ac6835bb205a1dc783236d1);
                setting.isPlayRandom = false;
                // The chained assignment sets both isPlayUs and isPlaySound to true.
                setting.isPlaySound = setting.isPlayUs = true;
                setting.SaveSetting(activity.getApplicationContext());
            }
        });


        // The back key closes the dialog; every change has already been saved by then.
        dialog.setCancelable(true);
        dialog.show();

    }

}
