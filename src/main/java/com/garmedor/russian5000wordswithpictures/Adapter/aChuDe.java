package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cNhomTu;
import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * Topic names.
 */
public class aChuDe extends BaseAdapter {

    private Context mContext;
    private List<cNhomTu> NhomTus;

    public aChuDe(Context context, List<cNhomTu> nhomTus) {
        mContext = context;
        NhomTus = nhomTus;
    }

    @Override
    public int getCount() {
        return NhomTus == null ? 0 : NhomTus.size();
    }

    @Override
    public Object getItem(int position) {
        return NhomTus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_chu_de, parent, false);
        }
        TextView txtTen = (TextView) convertView.findViewById(R.id.txtTenChuDe);
        txtTen.setText(NhomTus.get(position).Name);
        return convertView;
    }
}
