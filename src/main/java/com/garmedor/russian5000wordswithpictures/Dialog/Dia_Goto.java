/*
 * Shows a list of jump targets, plus a button that opens the pImage screen for a topic. showDialog
 * saves the activity and the topic code into fields and binds listResult to the list through an
 * aGoto adapter. A row tap sends the row index times 20 to the OnMyDialogResult listener, then
 * closes the dialog. topAnhs reads the saved fields, so it depends on showDialog having run; that
 * holds because only this dialog's button calls it.
 */
package com.garmedor.russian5000wordswithpictures.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.garmedor.russian5000wordswithpictures.Adapter.aGoto;
import com.garmedor.russian5000wordswithpictures.R;
import com.garmedor.russian5000wordswithpictures.pImage;

import java.util.List;
import java.util.Objects;

public class Dia_Goto {

    /**
     * Kept as a field so the row handler can close the dialog; each showDialog call replaces it.
     */
    private Dialog dialog;
    private Activity mActivity;
    private String CodeChude;
    private OnMyDialogResult mDialogResult;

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


    //FUNCTION CALL TOP ANH 5000
    private void topAnhs() {
        try {
            Intent intent = new Intent(mActivity, pImage.class);
            // The "Chu_De" extra carries the topic code that was passed to showDialog.
            intent.putExtra("Chu_De", CodeChude);
            mActivity.startActivity(intent);

        } catch (Exception ignored) {
        }
    }
    //END FUNCTION CALL TOP ANH 5000


    //CALL BACK RETURN
    public interface OnMyDialogResult {
        void finish(Integer TuDen);
    }

    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public void showDialog(final Activity activity, Context context, List<Integer> listResult, String CodeChuDe) {
        dialog = new Dialog(activity);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.p_goto);

        mActivity = activity;
        CodeChude = CodeChuDe;


        if (dialog.getWindow() != null) {
            // 90% of the width and 80% of the height, e.g. a 1080x2000 display gives 972x1600.
            dialog.getWindow().setLayout((int) (getScreenWidth(activity) * 0.9), (int) (getScreenHeight(activity) * 0.8));
        }


        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        ListView listView = dialog.findViewById(R.id.listViewNgonNgu);


        aGoto mAdapterGoto = new aGoto(context, R.layout.dong_goto, listResult);
        listView.setAdapter(mAdapterGoto);
        listView.setClickable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDialogResult != null) {
                    // The value depends only on the row position, not on what listResult holds.
                    // For example, the fourth row (position 3) sends 60.
                    mDialogResult.finish(position * 20);
                }
                dialog.dismiss();
            }
        });


        // Opens pImage without closing the dialog, so the list is still showing on return.
        Button btnTopAnh5000 = dialog.findViewById(R.id.button18);
        btnTopAnh5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topAnhs();
            }
        });
        // Overrides the earlier false, so the back key can close the dialog once it is shown.
        dialog.setCancelable(true);
        dialog.show();


    }

}
