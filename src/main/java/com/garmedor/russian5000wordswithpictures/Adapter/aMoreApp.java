package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cMoreApp;
import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * Names of other apps.
 */
public class aMoreApp extends BaseAdapter {

    private Context mContext;
    private List<cMoreApp> Apps;

    public aMoreApp(Context context, List<cMoreApp> apps) {
        mContext = context;
        Apps = apps;
    }

    @Override
    public int getCount() {
        return Apps == null ? 0 : Apps.size();
    }

    @Override
    public Object getItem(int position) {
        return Apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_more_app, parent, false);
        }
        TextView txtTen = (TextView) convertView.findViewById(R.id.txtTenApp);
        txtTen.setText(Apps.get(position).Name);
        return convertView;
    }
}
