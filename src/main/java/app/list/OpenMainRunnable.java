/*
 * Runnable that opens MainActivity and then finishes StartActivity, so the start screen does not
 * stay on the back stack.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;

import com.solmerix.lolwallpaper.MainActivity;
import com.solmerix.lolwallpaper.StartActivity;

import java.util.Objects;

public final class OpenMainRunnable implements Runnable {
    
    public final StartActivity activity;
    
    public OpenMainRunnable(StartActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final Activity activity = this.activity;
    
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
