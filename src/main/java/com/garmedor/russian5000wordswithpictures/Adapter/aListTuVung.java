/*
 * Lists a topic's words by index and handles a tap on one. The adapter's items are indexes
 * resolved through TuVungs. A tap fills in the meaning for the chosen language, shows the word
 * dialog, plays the accent picked in settings and records the index as viewed for the topic.
 */
package com.garmedor.russian5000wordswithpictures.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Globals;
import com.garmedor.russian5000wordswithpictures.Class.cSetting;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.Class.myTool;
import com.garmedor.russian5000wordswithpictures.Dialog.Dia_TuVung;
import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * One cell per remaining index. A tap shows the word, plays its sound and stores it as viewed.
 */
public class aListTuVung extends ArrayAdapter<Integer> {

    private Activity mActivity;
    private Context mContext;
    private List<cTuVung> TuVungs;
    private String codeChuDe;
    private myTool tantool;

    public aListTuVung(Activity activity, Context context, List<cTuVung> tuVungs, List<Integer> indexs, String codeChuDe) {
        super(context, R.layout.cell_list_tu_vung, R.id.txtTen, indexs);
        mActivity = activity;
        mContext = context;
        TuVungs = tuVungs;
        this.codeChuDe = codeChuDe;
        tantool = new myTool(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // getItem returns an index into TuVungs, not a list position, so TuVungs must hold every
        // index this adapter carries.
        final cTuVung tuVung = TuVungs.get(getItem(position));
        ((TextView) view.findViewById(R.id.txtTen)).setText(tuVung.TE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTuVung(tuVung);
            }
        });
        return view;
    }

    private void ShowTuVung(cTuVung tuVung) {
        String nghia = tantool.GetNghiaTuVung(tuVung.CO, Globals.CodeNgonNgu);
        // With no language set or no entry for the word, the word keeps whatever Nghia it already
        // had.
        if (nghia != null) tuVung.Nghia = nghia;
        // Any failure while showing the dialog is swallowed, so the sound and the viewed mark
        // still follow.
        try {
            Dia_TuVung dia_TuVung = new Dia_TuVung();
            dia_TuVung.showDialog(mActivity, tuVung);
        } catch (Exception e) {
        }

        boolean is_us = new cSetting(mContext).isPlayUs;
        String sound = is_us ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
        // getIdentifier gives 0 when the us_ or uk_ raw file is missing, and PlaySound returns at
        // once on 0.
        tantool.PlaySound(mContext.getResources().getIdentifier(sound, "raw", mContext.getPackageName()));

        // SaveNote ignores an index that is already stored, so repeated taps on one word count
        // once.
        tantool.SaveNote(codeChuDe, tuVung.Index);
        tuVung.SetNote(true);
    }
}
