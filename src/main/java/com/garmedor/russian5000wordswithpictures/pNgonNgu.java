/*
 * Language picker: lists the language names and, on a tap, saves the matching code, then moves to
 * the topic screen and closes itself.
 */
package com.garmedor.russian5000wordswithpictures;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmedor.russian5000wordswithpictures.Class.myTool;

/**
 * Language picker. The chosen code is saved and the topic screen opens.
 */
public class pNgonNgu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_ngon_ngu);

        String[] names = getResources().getStringArray(R.array.ngonngu_names);
        // names and codes are parallel resource arrays, and a row position picks the code at the
        // same index, so both arrays must keep the same order and length.
        final String[] codes = getResources().getStringArray(R.array.ngonngu_codes);

        ListView listView = findViewById(R.id.listViewNgonNgu);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChonNgonNgu(codes[position]);
            }
        });
    }

    private void ChonNgonNgu(String code) {
        // Kept in preferences for later launches and in Globals for screens already running in
        // this process.
        new myTool(this).SaveCodeNgonNgu(code);
        Globals.CodeNgonNgu = code;

        Intent intent = new Intent(this, pChuDe.class);
        // CLEAR_TOP drops any screens above an existing topic screen, and finish removes this
        // picker so Back won't return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
