// Stand-in for the ad SDK, which no registry serves: hears how loading a interstitial ad ended.
package interstitial;

import ads.AdLoadError;

public abstract class InterstitialLoadCallback {

    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdLoadError error);
}
