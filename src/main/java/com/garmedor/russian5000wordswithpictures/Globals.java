/*
 * Holds the app-wide vocabulary state and slices it into groups. AllTuVung is one flat list, and
 * each cIndex_NhomTu entry maps a group Code to a half-open range [Min, Max) in it. The
 * Get_TuVungs methods find that range, collect those word objects in order and renumber their
 * Index from 0. Static fields are shared process-wide, while instance fields are reached by
 * casting the application context to Globals. Index_NhomTus and AllTuVung must be filled before
 * any lookup.
 */
package com.garmedor.russian5000wordswithpictures;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.database.FirebaseDatabase;
import com.garmedor.russian5000wordswithpictures.Class.cIndex_NhomTu;
import com.garmedor.russian5000wordswithpictures.Class.cNhomTu;
import com.garmedor.russian5000wordswithpictures.Class.cTuVung;

import java.util.ArrayList;
import java.util.List;

public class Globals extends MultiDexApplication
{

    public static cNhomTu NhomTu;
    public List<cTuVung> AllTuVung = new ArrayList<cTuVung>();
    public static List<cNhomTu> NhomTus;

    public List<cIndex_NhomTu> Index_NhomTus;

    public static String CodeNgonNgu;

    public FirebaseDatabase databas;

    public boolean isLoadNghias=true;

    public boolean isWitchChuDe=false;



    /**
     * A fresh cIndex_NhomTu marks "not found": its Code stays null when no entry matches, so the
     * method returns null. The returned words are the same objects held in AllTuVung, so the Index
     * and Nghia set here change them for every other holder too.
     */
    private List<cTuVung> Get_TuVungs(cNhomTu _item)
    {
        cIndex_NhomTu _itemIndex=new cIndex_NhomTu();
        for (cIndex_NhomTu nhomtu :Index_NhomTus) {
            if(nhomtu.Code.equals(_item.Code)) {_itemIndex=nhomtu; break;}
        }
        if(_itemIndex.Code==null) { return null;}
        List<cTuVung> result= new ArrayList<cTuVung>();
        if (AllTuVung == null) { return null; }

        List<String> _nghia =_item.GetNgias();
        // meanings are only used when their count matches the index range
        boolean isTest=false;
        // Meanings are attached only when their count is Max - Min + 1. For example, Min 10 and
        // Max 15 need 6 meanings; the loop visits i = 10..14 and assigns meanings 0..4.
        if(_nghia!=null && (_nghia.size()-1==_itemIndex.Max - _itemIndex.Min)) {isTest=true;}
        int index=0;
        if(isTest) {
            for (int i = _itemIndex.Min; i < _itemIndex.Max; i++) {
                cTuVung tuvung = AllTuVung.get(i);
                tuvung.Index = index;
                tuvung.Nghia = _nghia.get(index);
                result.add(tuvung);
                index++;
            }
        }
        else
        {

            // Otherwise each word's Nghia is cleared to an empty string.
            for (int i = _itemIndex.Min; i < _itemIndex.Max; i++) {
                cTuVung tuvung = AllTuVung.get(i);
                tuvung.Index = index;
                tuvung.Nghia = "";
                result.add(tuvung);
                index++;
            }
        }
        // An empty range, where Min equals Max, yields null rather than an empty list.
        if(result.size()==0) { return null; }
        return result;
    }


    public String GetUrlFireBase()
    {
        return "https://vocabulary-app-db.example/";
    }

    /**
     * Does the same lookup by code alone, leaving Nghia as whatever an earlier call stored.
     */
    public List<cTuVung> Get_TuVungs(String _nhomTuCode)
    {
        cIndex_NhomTu _itemIndex=new cIndex_NhomTu();
        for (cIndex_NhomTu nhomtu :Index_NhomTus) {
            if(nhomtu.Code.equals(_nhomTuCode)) {_itemIndex=nhomtu; break;}
        }
        if(_itemIndex.Code==null) { return null;}
        List<cTuVung> result= new ArrayList<cTuVung>();
        if (AllTuVung == null) { return null; }
        int index=0;

        for (int i = _itemIndex.Min; i < _itemIndex.Max; i++) {
            cTuVung tuvung = AllTuVung.get(i);
            tuvung.Index = index;
            result.add(tuvung);
            index++;
        }



        if(result.size()==0) { return null; }
        return result;
    }
    /**
     * Concatenates the words of every group in NhomTus and skips groups that return null. Because
     * it calls the private overload, each word's Nghia is refilled or cleared on the way.
     */
    public List<cTuVung> Get_TuVungs_Search()
    {
        List<cTuVung> result= new ArrayList<cTuVung>();
        if(NhomTus==null) { return null; }
        for (cNhomTu nhomtu : NhomTus) {
            List<cTuVung> tvs=Get_TuVungs(nhomtu);
            if (tvs != null) { result.addAll(tvs); }
        }
        if(result.size()==0) { return null; }
        return result;
    }
    /**
     * Creates the shared static group on first use, then replaces its words and code.
     */
    public void SetNhomTu(List<cTuVung> _tuvungs, String _code)
    {
        if(NhomTu==null) { NhomTu= new cNhomTu(); }
        NhomTu.SetTuVungs(_tuvungs);
        NhomTu.Code=_code;
    }

}
