/*
 * Gathers the app's data access behind one Context. Raw JSON resources are read through GetRaw and
 * GetArray and mapped to records. The chosen language and each topic's viewed indexes live in the
 * "data" preferences, and the running count of viewed words lives in a private file. SaveNote ties
 * the two stores together, so a first view of an index both extends the topic's list and raises
 * the count. When a resource is missing, the data readers fall back to empty lists or null.
 */
package com.garmedor.russian5000wordswithpictures.Class;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's raw data, keeps the chosen language and the viewed words, and plays sounds.
 */
public class myTool {

    private static final String PREFS = "data";
    private static final String KEY_NGON_NGU = "CodeNgonNgu";
    /**
     * Joined with a topic code, e.g. Note_food0vocabulary, so each topic keeps its own
     * comma-separated list.
     */
    private static final String KEY_NOTE = "Note_";
    // plain decimal count of learned words, read by Hen_Gio_JobService
    private static final String FILE_DEM = "dem_tu_vung_da_hoc.txt";

    private Context context;

    public myTool(Context context) {
        this.context = context;
    }

    /**
     * Text of res/raw/<name>, or null when there is no such resource.
     */
    private String GetRaw(String name) {
        // getIdentifier returns 0 for an unknown name; that case becomes null before
        // openRawResource would throw.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) return null;
        try {
            InputStream is = context.getResources().openRawResource(id);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop. Bytes are collected
            // first and decoded once, so multi-byte UTF-8 characters split across two reads stay
            // whole.
            while ((n = is.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
            is.close();
            return bos.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private SharedPreferences GetPrefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The JSON array in res/raw/<name>.json; empty when there is none.
     */
    private JSONArray GetArray(String name) {
        try {
            // Any exception, such as from text that isn't a JSON array, falls back to an empty
            // array, so the callers' loops run zero times.
            return new JSONArray(GetRaw(name));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    //================ Data =================
    public List<cTuVung> GetTuVungs(String name) {
        List<cTuVung> result = new ArrayList<>();
        JSONArray array = GetArray(name);
        for (int i = 0; i < array.length(); i++) {
            // optString gives an empty string for a missing key, so absent fields become "" rather
            // than null.
            JSONObject obj = array.optJSONObject(i);
            cTuVung tuVung = new cTuVung();
            tuVung.CO = obj.optString("CO");
            tuVung.TE = obj.optString("TE");
            tuVung.CT = obj.optString("CT");
            tuVung.US = obj.optString("US");
            tuVung.UK = obj.optString("UK");
            result.add(tuVung);
        }
        return result;
    }

    public List<cNhomTu> GetNhomTus() {
        List<cNhomTu> result = new ArrayList<>();
        JSONArray array = GetArray("nhomtu");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            cNhomTu nhomTu = new cNhomTu();
            nhomTu.Code = obj.optString("Code");
            nhomTu.Name = obj.optString("Name");
            // optJSONArray is null when Nghias is absent or not an array, which leaves the topic's
            // Nghias null rather than empty.
            JSONArray nghias = obj.optJSONArray("Nghias");
            if (nghias != null) {
                nhomTu.Nghias = new ArrayList<>();
                for (int j = 0; j < nghias.length(); j++) {
                    nhomTu.Nghias.add(nghias.optString(j));
                }
            }
            result.add(nhomTu);
        }
        return result;
    }

    public List<cIndex_NhomTu> GetIndex_NhomTus() {
        List<cIndex_NhomTu> result = new ArrayList<>();
        // Reads the same nhomtu data as GetNhomTus, so the two lists line up entry by entry;
        // optInt gives 0 for a missing Min or Max.
        JSONArray array = GetArray("nhomtu");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            cIndex_NhomTu index = new cIndex_NhomTu();
            index.Code = obj.optString("Code");
            index.Min = obj.optInt("Min");
            index.Max = obj.optInt("Max");
            result.add(index);
        }
        return result;
    }

    public List<cMoreApp> GetMoreApps() {
        List<cMoreApp> result = new ArrayList<>();
        JSONArray array = GetArray("moreapp");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            cMoreApp app = new cMoreApp();
            app.Name = obj.optString("Name");
            app.UrlApp = obj.optString("UrlApp");
            result.add(app);
        }
        return result;
    }

    //================ Language =================
    public String GetCodeNgonNgu() {
        return GetPrefs().getString(KEY_NGON_NGU, null);
    }

    public void SaveCodeNgonNgu(String code) {
        GetPrefs().edit().putString(KEY_NGON_NGU, code).apply();
    }

    /**
     * Meaning of a word in the language, from res/raw/nghia_<code>.json; null when the code is
     * null or there is no file or entry.
     */
    public String GetNghiaTuVung(String CO, String code) {
        if (code == null) return null;
        // The language code picks the file, e.g. code "en" reads nghia_en, a JSON object keyed by
        // word code.
        String json = GetRaw("nghia_" + code);
        if (json == null) return null;
        try {
            JSONObject obj = new JSONObject(json);
            // has guards the lookup; a parse failure falls through to the null below.
            if (obj.has(CO)) return obj.getString(CO);
        } catch (JSONException e) {
        }
        return null;
    }

    //================ Sound =================
    public void PlaySound(int resId) {
        if (resId == 0) return;
        if (!new cSetting(context).isPlaySound) return;
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
            // create returns null when the resource can't be prepared, and then nothing plays.
            if (mediaPlayer == null) return;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each sound gets its own player, which is released when it ends so players
                    // don't pile up.
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    //================ Viewed words =================
    public List<Integer> GetIndex(List<cTuVung> tuVungs) {
        // A null list gives null rather than an empty list; otherwise the result keeps the words'
        // order.
        if (tuVungs == null) return null;
        List<Integer> result = new ArrayList<>();
        for (cTuVung tuVung : tuVungs) {
            result.add(tuVung.Index);
        }
        return result;
    }

    /**
     * Stored viewed indexes of the topic, or null when there are none.
     */
    public List<Integer> GetNotes(String codeChuDe) {
        String notes = GetPrefs().getString(KEY_NOTE + codeChuDe, null);
        // A missing entry and an empty entry both mean nothing has been viewed, and both are
        // returned as null.
        if (notes == null || notes.length() == 0) return null;
        List<Integer> result = new ArrayList<>();
        for (String s : notes.split(",")) {
            // The stored form is decimal indexes joined by commas, e.g. "0,3" gives [0, 3].
            result.add(Integer.parseInt(s));
        }
        return result;
    }

    /**
     * The indexes of all that are not stored as viewed for the topic.
     */
    public List<Integer> GetAIndexs(String codeChuDe, List<Integer> all) {
        if (all == null) return null;
        List<Integer> notes = GetNotes(codeChuDe);
        List<Integer> result = new ArrayList<>();
        for (Integer index : all) {
            // A null notes list keeps every index, and the order of all is preserved, e.g. all
            // [0,1,2,3] with notes "0,3" gives [1, 2].
            if (notes == null || !notes.contains(index)) result.add(index);
        }
        return result;
    }

    /**
     * Stores the index once; a new one also adds one to the learned-words count.
     */
    public void SaveNote(String codeChuDe, int index) {
        List<Integer> notes = GetNotes(codeChuDe);
        if (notes == null) notes = new ArrayList<>();
        // Returning before the write keeps the list free of duplicates and stops the count rising
        // twice for one word.
        if (notes.contains(index)) return;
        notes.add(index);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < notes.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(notes.get(i));
        }
        // Rewritten in insertion order, e.g. saving 0 then 3 stores "0,3".
        GetPrefs().edit().putString(KEY_NOTE + codeChuDe, sb.toString()).apply();

        // The count is one total across all topics: saving 0 and 3 for one topic moves it from 0
        // to 2, as the reminder test expects.
        SaveDem(GetDem() + 1);
    }

    private int GetDem() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(FILE_DEM)));
            String line = reader.readLine();
            reader.close();
            // A missing file, an empty file (readLine gives null) or a non-number all land in the
            // catch and count as 0.
            return Integer.parseInt(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void SaveDem(int dem) {
        try {
            // MODE_PRIVATE replaces the file's content with the new decimal text, e.g. "2".
            FileOutputStream fOut = context.openFileOutput(FILE_DEM, Context.MODE_PRIVATE);
            fOut.write(String.valueOf(dem).getBytes());
            fOut.close();
        } catch (IOException e) {
        }
    }
}
