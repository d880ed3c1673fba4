// Stand-in for the ad SDK, which no registry serves: initializing answers the listener at once.
package ads;

import android.content.Context;

import results.Result;
import results.ResultListener;

public final class AdSdk {

    public static void initialize(Context context, ResultListener listener) {
        listener.onResult(new Result());
    }
}
