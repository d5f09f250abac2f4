/*
 * Word record filled by myTool.GetTuVungs. The three Get methods derive resource names from CO,
 * e.g. CO "dog" gives img_dog, us_dog and uk_dog, which the adapters then look up by name.
 */
package com.garmedor.russian5000wordswithpictures.Class;

/**
 * One word: code, Russian word, detail, transcriptions and the meaning set by the lookups.
 */
public class cTuVung {

    public String CO;
    public String TE;
    public String CT;
    public String US;
    public String UK;
    public String Nghia = "";
    public int Index;

    // viewed mark
    public boolean isNote = false;

    public String GetCodeImage() {
        return "img_" + CO;
    }

    public String GetCodeUs() {
        return "us_" + CO;
    }

    public String GetCodeUk() {
        return "uk_" + CO;
    }

    public void SetNote(boolean note) {
        isNote = note;
    }
}
