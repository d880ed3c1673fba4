/*
 * Receives the result of a rewarded ad load and stores it on the WallActivity: the loaded unit on
 * success, null after a failure, with each outcome logged.
 */
package app.list;

import android.util.Log;

import com.solmerix.lolwallpaper.WallActivity;

public class RewardedAdListener extends rewarded.RewardedLoadCallback {
    public final WallActivity activity;

    public RewardedAdListener(WallActivity wallActivity) {
        this.activity = wallActivity;
    }

    @Override
    public void onFailedToLoad(ads.AdLoadError adError) {
        Log.d("tag", adError.message);
        this.activity.rewardedAd = null;
    }

    @Override
    public void onLoaded(Object ad) {
        // The untyped ad is cast to RewardedAdUnit; any other type would throw ClassCastException
        // here.
        rewarded.RewardedAdUnit rewardedAd = (rewarded.RewardedAdUnit) ad;
        this.activity.rewardedAd = rewardedAd;
        Log.d("tag", "Ad was loaded.");
    }
}
