/*
 * Plain topic record built by myTool.GetNhomTus. TuVungs stays null until SetTuVungs runs, and
 * SetTuVungs stores the given list itself, so later edits to that list show here.
 */
package com.garmedor.russian5000wordswithpictures.Class;

import java.util.List;

/**
 * A topic: code, name, its meanings (null when the data has none) and its current words.
 */
public class cNhomTu {

    public String Code;
    public String Name;

    // filled by myTool from nhomtu.json
    List<String> Nghias;

    private List<cTuVung> TuVungs;

    public List<String> GetNgias() {
        return Nghias;
    }

    public void SetTuVungs(List<cTuVung> tuVungs) {
        TuVungs = tuVungs;
    }

    public List<cTuVung> GetTuVungs() {
        return TuVungs;
    }
}
