// Stand-in for the ad SDK, which no registry serves: hears how loading a rewarded ad ended.
package rewarded;

import ads.AdLoadError;

public abstract class RewardedLoadCallback {

    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdLoadError error);
}
