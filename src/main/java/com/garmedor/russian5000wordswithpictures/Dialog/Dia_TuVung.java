/*
 * Shows a popup dialog for one vocabulary entry, with a picture found by name among the drawable
 * resources, three text fields, a speak button and a close button. showDialog must run first,
 * because it sets dialog, mActivity and img, which the private helpers read. Pressing the speak
 * button shows a short waiting toast and creates a new TextToSpeech engine that speaks the entry's
 * CT text in Russian once it has started. The engine is stopped and shut down when a new one
 * replaces it, when Cancel is pressed and when the dialog is dismissed.
 */
package com.garmedor.russian5000wordswithpictures.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Locale;

public class Dia_TuVung {

    private Dialog dialog;
    private Activity mActivity;
    private ImageView img;
    private TextToSpeech tts;

    /**
     * Any earlier engine is shut down before a new one is made, so repeated presses leave at most
     * one engine in the field. Speech happens later in onInit, and only on SUCCESS; QUEUE_FLUSH
     * drops anything still queued.
     */
    private void GetTTS(final cTuVung word) {
        if (tts != null){
            tts.stop();
            tts.shutdown();
        }
        tts = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(new Locale("ru", "RU"));
                    // When CT is null nothing is spoken, but the engine stays alive until the
                    // dialog closes.
                    if (word.CT != null)
                        tts.speak(word.CT, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    /**
     * The waiting view is inflated with a transparent background and shown as a short toast
     * centred 100 px below the middle. Any exception from building or showing the toast is
     * swallowed.
     */
    private void ShowWaiting(){
        LayoutInflater inflater = dialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_wait, (ViewGroup) dialog.findViewById(R.id.custom_toast_container));
        layout.setBackgroundColor(Color.parseColor("#00000000"));
        try {
            Toast toast = new Toast(mActivity);
            toast.setGravity(Gravity.CENTER, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
        catch (Exception ignored){}
    }

    private void ShowAnh(cTuVung w){
        try {
            // GetCodeImage must return the exact field name of a drawable. If no such field exists
            // or the name is null, the exception sends loading to the loadhinhbiloi picture
            // instead.
            Field resourceField = R.drawable.class.getField(w.GetCodeImage());
            Picasso.with(mActivity).load(resourceField.getInt(null)).into(img);
        } catch (Exception e) {
            Picasso.with(mActivity).load(R.drawable.loadhinhbiloi).into(img);
        }
    }

    public void showDialog(Activity a, final cTuVung word) {
        dialog = new Dialog(a);
        mActivity = a;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_tu_vung);
        // The sizes come from the whole physical screen, not the activity, so a 1080x2000 display
        // gives a 1080x1600 dialog: full width and 80% of the height.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, (int) (height * 0.8));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        img = dialog.findViewById(R.id.imageView4);

        ShowAnh(word);

        TextView textViewTen = dialog.findViewById(R.id.textViewTen);
        TextView textViewChiTiet = dialog.findViewById(R.id.textViewChiTiet);
        TextView textViewNghia = dialog.findViewById(R.id.txtNghia);
        // If a view or value is missing, the exception is swallowed, and the fields after the
        // failing one stay unset.
        try {
            textViewTen.setText(word.TE);
            textViewChiTiet.setText(word.CT);
            textViewNghia.setText(word.Nghia);
        }
        catch (Exception ignored){}

        ImageButton imageButton = dialog.findViewById(R.id.imageButton2);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                ShowWaiting();
                GetTTS(word);
            }
        });

        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops speech before closing. The dismiss listener below then runs as well.
                if (tts != null){
                    tts.stop();
                    tts.shutdown();
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        // Because the dialog is cancelable, back presses and outside taps also close it; this
        // listener stops speech on every path that closes it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tts != null){
                    tts.stop();
                    tts.shutdown();
                }
            }
        });
        try {
            dialog.show();
        }
        catch (Exception ignored){}
    }
}
