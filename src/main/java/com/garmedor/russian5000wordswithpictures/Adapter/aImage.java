/*
 * Fills picture cells: for each word it finds a drawable named from the word's code, loads it into
 * imgHinh with Picasso, and then shows TE in txtTen.
 */
package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
public class aImage extends ArrayAdapter<cTuVung> {

    public aImage(Context context, List<cTuVung> tuVungs) {
        super(context, R.layout.cell_image, R.id.txtTen, tuVungs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        cTuVung tuVung = getItem(position);

        ImageView imgHinh = view.findViewById(R.id.imgHinh);
        try {
            // Looks up the static R.drawable field whose name is GetCodeImage, e.g. CO "cat" gives
            // img_cat; getInt(null) reads that static field's resource id.
            Field resourceField = R.drawable.class.getField(tuVung.GetCodeImage());
            Picasso.with(getContext()).load(resourceField.getInt(null)).into(imgHinh);
        } catch (Exception e) {
            Picasso.with(getContext()).load(R.drawable.loadhinhbiloi).into(imgHinh);
        }

        ((TextView) view.findViewById(R.id.txtTen)).setText(tuVung.TE);
        return view;
    }
}
