/*
 * Robolectric tests that open WallActivity on a feed image for the Mage category, then check the
 * image load, the download button, the wallpaper chooser and the ads. press clicks a button, idles
 * the main looper for a second so posted work runs, and returns the snackbar text. loaded waits
 * until the activity's bitmap field is filled. Tests overwrite wall.bitmap directly: null makes
 * the activity act as if the image were still loading, and squares of known width let each
 * screen's wallpaper be told apart. Ads are counted by the entries the ad stubs log under the
 * "ads" tag.
 */
package com.solmerix.lolwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.time.Duration;

import ads.AdLoadError;
import app.list.InterstitialAdListener;
import app.list.RewardedAdListener;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    WallActivity wall;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // The image URL comes from the feed.base system property, so that property must already be
        // set here; otherwise the URL begins with "null".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallActivity.class)
                .putExtra("Img", System.getProperty("feed.base") + "/img/red.png").putExtra("Cat", "Mage");
        wall = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
    }

    /**
     * Reads whatever view has the snackbar_text id, so a press that shows no snackbar fails with a
     * NullPointerException.
     */
    String press(int button) {
        wall.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) wall.findViewById(R.id.snackbar_text)).getText().toString();
    }

    Bitmap loaded() throws Exception {
        Host.runUntil(() -> wall.bitmap != null);
        return wall.bitmap;
    }

    @Test
    public void showsTheImageFromTheFeed() throws Exception {
        Bitmap bitmap = loaded();
        assertEquals(90, bitmap.getWidth());
        assertEquals(160, bitmap.getHeight());
        assertEquals(bitmap, ((BitmapDrawable) wall.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void downloadSavesTheLoadedImageOnceAllowed() throws Exception {
        Bitmap bitmap = loaded();
        // Clearing the bitmap makes the activity behave as if the image were still loading; the
        // loaded one is put back for the permission steps.
        wall.bitmap = null;
        assertEquals("sorry, We are still Loading the image", press(R.id.wallDownload));
        wall.bitmap = bitmap;

        // With storage permission denied, the press must report it and request the permission with
        // request code 2.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("Download Permission is not Granted", press(R.id.wallDownload));
        assertEquals(2, shadowOf(wall).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("Downloading Wallpaper", press(R.id.wallDownload));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The saved file is known only through the media scan it triggers, so wait until exactly
        // one path has been scanned, then check that it sits directly in the public Pictures
        // folder and is not empty.
        Host.runUntil(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 1);
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(pictures, saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void chooserSetsTheChosenScreens() throws Exception {
        // The feed image must be in first, or its late arrival would replace the chosen bitmaps.
        loaded();
        wall.bitmap = null;
        assertEquals("sorry, We are still Loading the image", press(R.id.wallSet));
        // No chooser dialog may open while the bitmap is missing.
        assertNull(ShadowDialog.getLatestDialog());
        WallpaperManager manager = WallpaperManager.getInstance(wall);

        // Each choice uses a square of a new width, so the widths show which bitmap reached which
        // screen: 10 sets only home, 20 sets lock and leaves home at 10, and 30 overwrites both.
        choose(R.id.scrHome, 10);
        assertEquals(10, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        choose(R.id.scrLock, 20);
        assertEquals(10, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(20, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        choose(R.id.scrBoth, 30);
        assertEquals(30, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(30, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
    }

    void choose(int screen, int width) {
        wall.bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        assertEquals("Setting Wallpaper", press(R.id.wallSet));
        // The chooser is taken to be the latest dialog; after a screen is picked and the looper
        // idles, the activity must report success and dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(screen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Wallpaper Set Successfully!!", ((TextView) wall.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pressShowsALoadedAdAndFailedLoadsLeaveNone() {
        // The ad stubs hand over a unit as soon as a load starts, so by the first press an ad is
        // ready and exactly one is shown.
        press(R.id.wallSet);
        assertEquals(1, ShadowLog.getLogsForTag("ads").size());

        // Failure callbacks from new listeners bound to the activity must clear its stored ads, so
        // the later presses on both buttons log nothing new.
        new InterstitialAdListener(wall).onFailedToLoad(new AdLoadError("no fill"));
        new RewardedAdListener(wall).onFailedToLoad(new AdLoadError("no fill"));
        press(R.id.wallSet);
        press(R.id.wallDownload);
        assertEquals(1, ShadowLog.getLogsForTag("ads").size());
    }
}
