/*
 * Supplies ad unit ids and decides whether ads are shown, based on whether the remove-ads product
 * has been bought. The constructor asks BillingProcessor for the purchase state, and the billing
 * callbacks later update is_Buy_InApp. Show_Full_Ads reads that flag and skips ads when it is set.
 * is_Test switches banner and interstitial ids between the Test_ values and the Code_ values.
 */
package com.garmedor.russian5000wordswithpictures.QuangCao;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class QuangCao implements BillingProcessor.IBillingHandler  {

    private Activity Activity;
    private boolean is_Test = false;
    /**
     * When set, Check_InApp reports the product as bought without contacting billing.
     */
    private boolean is_test_in_app = false;

    private String Test_Banner = "ca-app-pub-3940256099942544/6300978111";
    private String Test_Full = "ca-app-pub-3940256099942544/1033173712";

    private String Code_Banner = "YOUR_BANNER_AD_UNIT_ID";
    private String Code_Full_0 = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private String Code_InApp = "YOUR_LICENSE_KEY";
    private String Code_ProductId = "com.garmedor.removeads";
    public boolean is_Buy_InApp;
    private BillingProcessor bp;

    public QuangCao(Activity a) {
        Activity = a;
        is_Buy_InApp = Check_InApp();
    }

    /**
     * This object is the billing handler, so the callbacks below can change is_Buy_InApp after
     * construction. Any exception counts as not bought, which keeps ads on.
     */
    private boolean Check_InApp() {
        if (is_test_in_app)
            return true;
        try {
            bp = new BillingProcessor(Activity, Code_InApp,  this);
            return bp.isPurchased(Code_ProductId);
        }
        catch (Exception ignored){ }
        return false;
    }


    public String Get_Code_Banner() {
        if (is_Test)
            return Test_Banner;
        else
            return Code_Banner;
    }

    public String Get_Code_InApp(){
        return Code_InApp;
    }

    public String Get_Code_ProductId() {
        return Code_ProductId;
    }

    /**
     * Each call builds a new interstitial, requests it, and shows it only when onAdLoaded fires. A
     * failed load shows nothing.
     */
    public void Show_Full_Ads() {

        if (is_Buy_InApp)
            return;

        final InterstitialAd i = new InterstitialAd(Activity);
        String id;
        if (is_Test)
            id = Test_Full;
        else
            id = Code_Full_0;
        i.setAdUnitId(id);
        AdRequest re = new AdRequest.Builder().build();
        i.loadAd(re);
        i.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try{
                    // An exception from show is swallowed, so a failed display leaves the screen
                    // as it was.
                    i.show();
                }
                catch (Exception ignored){ }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        is_Buy_InApp = true;
        Toast.makeText(Activity, "Remove ads success!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // A restored history sets the flag without checking which product it holds.
        is_Buy_InApp = true;
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Any billing error resets the flag to false, so ads are shown again until a later
        // purchase or restore callback.
        is_Buy_InApp = false;
        Toast.makeText(Activity, "Up! something wong!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitialized() {

    }
}
