// Stand-in for the Mobile Ads library's full-screen ad (not the real one): loadAd fetches nothing
// and only logs "interstitial requested: <ad unit id>" under the tag "Ads"; no listener callback
// fires and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // The id can be set again here; the real InterstitialAd throws IllegalStateException on a
        // second call.
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial requested: " + adUnitId);
    }

    /** Accepted; no callback ever fires. */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
