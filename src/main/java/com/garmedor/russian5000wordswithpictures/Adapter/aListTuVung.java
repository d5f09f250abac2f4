package com.garmedor.russian5000wordswithpictures.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class aListTuVung extends BaseAdapter {

    private Activity mActivity;
    private Context mContext;
    private List<cTuVung> TuVungs;
    private List<Integer> Indexs;
    private String codeChuDe;
    private myTool tantool;

    public aListTuVung(Activity activity, Context context, List<cTuVung> tuVungs, List<Integer> indexs, String codeChuDe) {
        mActivity = activity;
        mContext = context;
        TuVungs = tuVungs;
        Indexs = indexs;
        this.codeChuDe = codeChuDe;
        tantool = new myTool(context);
    }

    @Override
    public int getCount() {
        return Indexs == null ? 0 : Indexs.size();
    }

    @Override
    public Object getItem(int position) {
        return TuVungs.get(Indexs.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_list_tu_vung, parent, false);
        }
        final cTuVung tuVung = TuVungs.get(Indexs.get(position));

        TextView txtTen = (TextView) convertView.findViewById(R.id.txtTen);
        txtTen.setText(tuVung.TE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTuVung(tuVung);
            }
        });
        return convertView;
    }

    private void ShowTuVung(cTuVung tuVung) {
        String nghia = tantool.GetNghiaTuVung(tuVung.CO, Globals.CodeNgonNgu);
        if (nghia != null) tuVung.Nghia = nghia;
        try {
            Dia_TuVung dia_TuVung = new Dia_TuVung();
            dia_TuVung.showDialog(mActivity, tuVung);
        } catch (Exception e) {
        }

        boolean is_us = new cSetting(mContext).isPlayUs;
        String sound = is_us ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
        tantool.PlaySound(mContext.getResources().getIdentifier(sound, "raw", mContext.getPackageName()));

        tantool.SaveNote(codeChuDe, tuVung.Index);
        tuVung.SetNote(true);
    }
}
