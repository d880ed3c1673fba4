// Stand-in for the ad SDK, which no registry serves: a load answers at once with a unit, and
// showing it only logs.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAdUnit {

    public static void load(Context context, InterstitialLoadCallback callback) {
        callback.onLoaded(new InterstitialAdUnit());
    }

    public void show(Activity activity) {
        Log.i("ads", "interstitial ad shown");
    }
}
