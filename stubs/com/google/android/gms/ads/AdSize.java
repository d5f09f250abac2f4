// Stand-in for the Mobile Ads library's banner size (not the real one): only the smart banner
// constant, which carries nothing.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
