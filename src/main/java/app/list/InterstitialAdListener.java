/*
 * Receives the result of an interstitial ad load and records it on the WallActivity: the loaded
 * unit on success and null on failure, so the field holds the newest result delivered here.
 */
package app.list;

import android.util.Log;

import com.solmerix.lolwallpaper.WallActivity;

public class InterstitialAdListener extends interstitial.InterstitialLoadCallback {
    public final WallActivity activity;

    public InterstitialAdListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(ads.AdLoadError adError) {
        Log.i("tag", adError.message);
        this.activity.interstitialAd = null;
    }

    @Override
    public void onLoaded(Object ad) {
        // The callback hands over an untyped object; the cast expects an InterstitialAdUnit and
        // throws ClassCastException for anything else.
        interstitial.InterstitialAdUnit interstitialAd = (interstitial.InterstitialAdUnit) ad;
        this.activity.interstitialAd = interstitialAd;
        Log.i("tag", "onAdLoaded");
    }
}
