/*
 * Labels the game's range picker: each item is a zero-based start offset into a topic's words,
 * shown as a one-based span of 20 words.
 */
package com.garmedor.russian5000wordswithpictures.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmedor.russian5000wordswithpictures.R;

import java.util.List;

/**
 * One row per 20-word range, e.g. "1 - 20", "21 - 40".
 */
public class aGoto extends ArrayAdapter<Integer> {

    public aGoto(Context context, int layout, List<Integer> starts) {
        super(context, layout, R.id.txtGoto, starts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // For example, start 0 reads "1 - 20" and start 40 reads "41 - 60", matching the offsets
        // pChuDe builds in steps of 20.
        int start = getItem(position);
        ((TextView) view.findViewById(R.id.txtGoto)).setText((start + 1) + " - " + (start + 20));
        return view;
    }
}
