/*
 * Plain record filled by myTool.GetIndex_NhomTus from the nhomtu data.
 */
package com.garmedor.russian5000wordswithpictures.Class;

/**
 * Where a topic's words lie in the full list: Min to Max, Max exclusive.
 */
public class cIndex_NhomTu {

    public String Code;
    public int Min;
    public int Max;
}
