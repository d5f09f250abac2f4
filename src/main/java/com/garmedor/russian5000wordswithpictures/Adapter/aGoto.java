package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * One row per 20-word range, e.g. "1 - 20", "21 - 40".
 */
public class aGoto extends BaseAdapter {

    private Context mContext;
    private int mLayout;
    private List<Integer> Starts;

    public aGoto(Context context, int layout, List<Integer> starts) {
        mContext = context;
        mLayout = layout;
        Starts = starts;
    }

    @Override
    public int getCount() {
        return Starts == null ? 0 : Starts.size();
    }

    @Override
    public Object getItem(int position) {
        return Starts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        }
        int start = Starts.get(position);
        TextView txtGoto = (TextView) convertView.findViewById(R.id.txtGoto);
        txtGoto.setText((start + 1) + " - " + (start + 20));
        return convertView;
    }
}
