// Stand-in for the Mobile Ads library's banner view (not the real one): an empty FrameLayout that
// keeps its ad unit id. loadAd fetches and shows nothing; it only logs
// "banner requested: <ad unit id>" under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped here, and loadAd never throws when the size or unit id is unset, unlike
     * the Mobile Ads AdView.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner requested: " + adUnitId);
    }
}
