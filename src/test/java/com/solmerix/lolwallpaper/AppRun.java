/*
 * Walks the app screen by screen from its launcher intent. Each started intent names the next
 * activity class, which is built, resumed and given a main-looper pass before its name is printed.
 * On MainActivity the walk waits until both grids are filled and fully bound, then prints the cell
 * counts under the tab labels. The walk ends when a screen starts no further activity.
 */
package com.solmerix.lolwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.list.CatFragment;

/**
 * The start, not a test: launches the app from its launcher activity as the host does, with the
 * feed stand-in answering for https://wallpapers.example/, and prints what the screens show.
 * Run with: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Host.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            // asSubclass fails fast if an intent names a class that is not an activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Lets posted work, such as StartActivity's OpenMainRunnable, run before the screen is
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
            if (screen instanceof MainActivity) {
                TabLayout tabs = screen.findViewById(R.id.tabs);
                WallpaperFragment wallpapers = (WallpaperFragment) ((MainActivity) screen).getSupportFragmentManager().getFragments().get(0);
                CatFragment cats = (CatFragment) ((MainActivity) screen).getSupportFragmentManager().getFragments().get(1);
                Host.runUntil(() -> shown(wallpapers.recyclerView) && shown(cats.recycler));
                System.out.println("tab " + tabs.getTabAt(0).getText() + ": " + wallpapers.recyclerView.getChildCount() + " cells");
                System.out.println("tab " + tabs.getTabAt(1).getText() + ": " + cats.recycler.getChildCount() + " cells");
            }
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    static boolean shown(RecyclerView grid) {
        // True only when every item has a bound child; a feed too long to fit on screen would keep
        // this false until runUntil gives up.
        return grid.getAdapter().getItemCount() > 0 && grid.getChildCount() == grid.getAdapter().getItemCount();
    }
}
