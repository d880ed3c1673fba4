/*
 * Launches the app through its launcher intent and checks StartActivity's online path, its offline
 * retry and its exit. Robolectric's connectivity shadow switches the active network between cases.
 */
package com.solmerix.lolwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    StartActivity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solmerix.lolwallpaper");
        // asSubclass confirms that the launcher activity is a StartActivity.
        StartActivity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(StartActivity.class), launch).setup().get();
        // Runs the posted OpenMainRunnable, if any, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    static void assertOpensMain(StartActivity start) {
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Going on to MainActivity also finishes the splash.
        assertTrue(start.isFinishing());
    }

    @Test
    public void onlineStartOpensMain() throws Exception {
        StartActivity start = launch();
        // With no connectivity change the active network counts as connected, so the offline panel
        // stays hidden.
        assertEquals(View.GONE, start.findViewById(R.id.startOffline).getVisibility());
        assertOpensMain(start);
    }

    @Test
    public void offlineStartOffersRetryThatGoesOnOnceOnline() throws Exception {
        // A null active network is the offline case that checkConnection tests for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity start = launch();
        assertEquals(View.VISIBLE, start.findViewById(R.id.startOffline).getVisibility());
        assertTrue(start.findViewById(R.id.startExit).isShown());
        start.findViewById(R.id.startRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry while still offline starts nothing.
        assertNull(shadowOf(start).getNextStartedActivity());

        // A connected Wi-Fi network lets the same button reach MainActivity.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start.findViewById(R.id.startRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMain(start);
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesAndEndsTheProcess() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity start = launch();
        SecurityManager previous = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException carrying the status;
        // checkPermission allows everything else, including restoring the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            start.findViewById(R.id.startExit).performClick();
            // Reached only if the click returned without asking to exit.
            fail("the process was not asked to end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception stopped the click at the exit call, so finishing proves that finish ran
        // before it, with status 0.
        assertTrue(start.isFinishing());
    }
}
