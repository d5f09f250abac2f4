/*
 * Shows a dialog holding a grid of word groups and hands the tapped group's code to a registered
 * listener. showDialog loads the groups through myTool and binds them to the grid with an aChuDe
 * adapter. The grid's click handler closes the dialog and passes that group's Code to the
 * OnMyDialogResult_Chude given to setDialogResult. The listener is read at tap time, so it can be
 * set before or after showDialog.
 */
package com.garmedor.russian5000wordswithpictures.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garmedor.russian5000wordswithpictures.Adapter.aChuDe;
import com.garmedor.russian5000wordswithpictures.Class.cNhomTu;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;
import java.util.Objects;

public class Dia_ChuDe {


    /**
     * Null until setDialogResult is called; while it is null, a tap only closes the dialog.
     */
    private OnMyDialogResult_Chude mDialogResult;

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


    public interface OnMyDialogResult_Chude {
        void finish(String code);
    }

    public void setDialogResult(OnMyDialogResult_Chude dialogResult) {
        mDialogResult = dialogResult;
    }

    public void showDialog(Activity activity, final Context context) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.p_chu_de);

        if (dialog.getWindow() != null) {
            // Full screen width and 80% of the height, e.g. a 1080x2000 display gives a 1080x1600
            // window.
            dialog.getWindow().setLayout(getScreenWidth(activity), (int) (getScreenHeight(activity) * 0.8));

        }


        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        GridView grvChuDe = dialog.findViewById(R.id.gridview);


        final myTool tool = new myTool(activity);
        final List<cNhomTu> list = tool.GetNhomTus();

        aChuDe adapChuDe = new aChuDe(context, list);
        grvChuDe.setAdapter(adapChuDe);


        grvChuDe.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View vw, int position, long id) {
                // position indexes the same list that was given to the adapter, so the tapped cell
                // and the group always match.
                cNhomTu chuDe = list.get(position);
                //Action
                if (chuDe == null) return;

                // Closed before the callback runs, so anything the callback opens appears after
                // this dialog is gone.
                if (dialog.isShowing())
                    dialog.dismiss();

                if (mDialogResult != null)
                    mDialogResult.finish(chuDe.Code);

                dialog.dismiss();
            }
        });


        // Overrides the earlier false, so the back key can close the dialog once it is shown.
        dialog.setCancelable(true);
        dialog.show();

    }
}
