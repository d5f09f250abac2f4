/*
 * Plain record filled by myTool.GetMoreApps from the moreapp data.
 */
package com.garmedor.russian5000wordswithpictures.Class;

/**
 * Another app: its name and its store address.
 */
public class cMoreApp {

    public String Name;
    public String UrlApp;
}
