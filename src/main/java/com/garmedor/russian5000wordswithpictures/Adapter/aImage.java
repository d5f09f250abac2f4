package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cTuVung;
import com.garmedor.russian5000wordswithpictures.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A word's picture (or loadhinhbiloi) and the word.
 */
public class aImage extends BaseAdapter {

    private Context mContext;
    private List<cTuVung> TuVungs;

    public aImage(Context context, List<cTuVung> tuVungs) {
        mContext = context;
        TuVungs = tuVungs;
    }

    @Override
    public int getCount() {
        return TuVungs == null ? 0 : TuVungs.size();
    }

    @Override
    public Object getItem(int position) {
        return TuVungs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_image, parent, false);
        }
        cTuVung tuVung = TuVungs.get(position);

        ImageView imgHinh = (ImageView) convertView.findViewById(R.id.imgHinh);
        try {
            Field resourceField = R.drawable.class.getField(tuVung.GetCodeImage());
            Picasso.with(mContext).load(resourceField.getInt(null)).into(imgHinh);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.drawable.loadhinhbiloi).into(imgHinh);
        }

        TextView txtTen = (TextView) convertView.findViewById(R.id.txtTen);
        txtTen.setText(tuVung.TE);
        return convertView;
    }
}
