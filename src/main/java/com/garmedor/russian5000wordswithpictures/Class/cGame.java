/*
 * Holds a fixed word list for one game, copied at construction so later changes to the caller's
 * list don't alter the rounds; a null list gives an empty game with Size 0.
 */
package com.garmedor.russian5000wordswithpictures.Class;

import java.util.ArrayList;
import java.util.List;

/**
 * The rounds of a spelling game, one word per round in the given order.
 */
public class cGame {

    private List<cTuVung> TuVungs = new ArrayList<>();
    public int Size = 0;

    public cGame(List<cTuVung> tuVungs) {
        if (tuVungs != null) {
            TuVungs = new ArrayList<>(tuVungs);
        }
        Size = TuVungs.size();
    }

    /**
     * Word of round n, or null when n is outside 0..Size-1.
     */
    public cTuVung GetTuVungDung(int n) {
        if (n < 0 || n >= Size) return null;
        return TuVungs.get(n);
    }
}
