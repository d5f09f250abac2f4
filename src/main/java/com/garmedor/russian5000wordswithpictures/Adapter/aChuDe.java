/*
 * Feeds the topic grid: each cell shows a topic's Name, in the order of the list pChuDe passes in,
 * so a grid position maps straight to the same index of that list.
 */
package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.Class.cNhomTu;
import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * Topic names.
 */
public class aChuDe extends ArrayAdapter<cNhomTu> {

    public aChuDe(Context context, List<cNhomTu> nhomTus) {
        super(context, R.layout.cell_chu_de, R.id.txtTenChuDe, nhomTus);
    }

    /**
     * super.getView inflates or reuses the cell and writes the item's toString into txtTenChuDe;
     * the line after it overwrites that text with Name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.txtTenChuDe)).setText(getItem(position).Name);
        return view;
    }
}
