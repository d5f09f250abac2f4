/*
 * Feeds the more-apps grid with one cell per app, in the order read from the moreapp data; the
 * test reads the same data and expects cell i to show entry i's Name.
 */
package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cMoreApp;
import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * App names.
 */
public class aMoreApp extends ArrayAdapter<cMoreApp> {

    public aMoreApp(Context context, List<cMoreApp> apps) {
        super(context, R.layout.cell_more_app, R.id.txtTenApp, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView first writes toString into txtTenApp; this line replaces that text with
        // Name.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.txtTenApp)).setText(getItem(position).Name);
        return view;
    }
}
