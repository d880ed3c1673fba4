// Stand-in for the ad SDK, which no registry serves: a load answers at once with a unit, and
// showing it only logs.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class RewardedAdUnit {

    public static void load(Context context, RewardedLoadCallback callback) {
        callback.onLoaded(new RewardedAdUnit());
    }

    public void show(Activity activity) {
        Log.i("ads", "rewarded ad shown");
    }
}
