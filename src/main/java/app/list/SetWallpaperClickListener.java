/*
 * Applies the activity's loaded bitmap as the device wallpaper, with behavior picked by the action
 * code given at construction. Action 0 is the main button: it shows progress, and on Android N and
 * later opens the activity's shared dialog whose home and both buttons get new instances of this
 * class (actions 1 and 2) while lock goes to WallpaperClickListener; earlier platforms set the
 * wallpaper at once. Actions 1 and 2 use the WallpaperManager stored on the activity by the dialog
 * step, report on the activity's root view and dismiss the dialog.
 */
package app.list;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.solmerix.lolwallpaper.R;
import com.solmerix.lolwallpaper.WallActivity;

import java.io.IOException;

public final class SetWallpaperClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 for the main button, 1 for the home screen only, any other
     * value for the both-screens path.
     */
    public final int action;
    public final WallActivity activity;

    @Override
    public final void onClick(View view) {
        WallActivity wallActivity = this.activity;
        switch (this.action) {
            // set wallpaper: on newer platforms let the user choose the target screen
            case 0: {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(wallActivity.getApplicationContext());
                // A null bitmap means the image is still loading, so nothing is set and only a
                // notice is shown.
                if (wallActivity.bitmap != null) {
                    Snackbar settingSnackbar = Snackbar.make(view, "Setting Wallpaper", Snackbar.LENGTH_LONG);
                    settingSnackbar.setAction("Action", null);
                    settingSnackbar.show();
                    // The setBitmap overload that takes a which-flag exists only from API 24, so
                    // only there is a target choice offered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallActivity.dialog.setContentView(R.layout.choose_screen);
                        wallActivity.dialog.setCanceledOnTouchOutside(false);
                        wallActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Button button = wallActivity.dialog.findViewById(R.id.scrHome);
                        Button button2 = wallActivity.dialog.findViewById(R.id.scrLock);
                        Button button3 = wallActivity.dialog.findViewById(R.id.scrBoth);
                        // Stored on the activity because the dialog buttons' listeners read
                        // wallActivity.wallpaperManager, not this local.
                        wallActivity.wallpaperManager = WallpaperManager.getInstance(wallActivity.getApplicationContext());
                        button.setOnClickListener(new SetWallpaperClickListener(wallActivity, 1));
                        // The lock button is served by the other listener class, whose non-zero
                        // action targets the lock screen.
                        button2.setOnClickListener(new WallpaperClickListener(wallActivity, 1));
                        button3.setOnClickListener(new SetWallpaperClickListener(wallActivity, 2));
                        wallActivity.dialog.show();
                    } else {
                        try {
                            // Single-argument overload; an IOException is caught and reported with
                            // a failure snackbar.
                            wallpaperManager.setBitmap(wallActivity.bitmap);
                            Snackbar successSnackbar = Snackbar.make(view, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                            successSnackbar.setAction("Action", null);
                            successSnackbar.show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Snackbar failureSnackbar = Snackbar.make(view, "Setting WallPaper Failed!!", Snackbar.LENGTH_LONG);
                            failureSnackbar.setAction("Action", null);
                            failureSnackbar.show();
                        }
                    }
                } else {
                    Snackbar loadingSnackbar = Snackbar.make(view, "sorry, We are still Loading the image", Snackbar.LENGTH_LONG);
                    loadingSnackbar.setAction("Action", null);
                    loadingSnackbar.show();
                }
                // Runs on every action-0 tap, whether or not the bitmap was ready, and before any
                // dialog choice is made.
                wallActivity.showRandomAd();
                return;
            }
            // home screen only (flag 1)
            case 1: {
                try {
                    // A null crop hint applies the whole bitmap and true allows backup.
                    wallActivity.wallpaperManager.setBitmap(wallActivity.bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    Snackbar successSnackbar = Snackbar.make(wallActivity.rootView, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                    successSnackbar.setAction("Action", null);
                    successSnackbar.show();
                    // Dismissed on success and failure alike, so a retry starts again from the
                    // main button.
                    wallActivity.dialog.dismiss();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar failureSnackbar = Snackbar.make(wallActivity.rootView, "Downloading WallPaper Failed!!", Snackbar.LENGTH_LONG);
                    failureSnackbar.setAction("Action", null);
                    failureSnackbar.show();
                    wallActivity.dialog.dismiss();
                    return;
                }
            }
            // both screens, then the lock screen (flag 2) again
            default: {
                try {
                    wallActivity.wallpaperManager.setBitmap(wallActivity.bitmap);
                    wallActivity.wallpaperManager.setBitmap(wallActivity.bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    Snackbar successSnackbar = Snackbar.make(wallActivity.rootView, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                    successSnackbar.setAction("Action", null);
                    successSnackbar.show();
                    wallActivity.dialog.dismiss();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar failureSnackbar = Snackbar.make(wallActivity.rootView, "Downloading WallPaper Failed!!", Snackbar.LENGTH_LONG);
                    failureSnackbar.setAction("Action", null);
                    failureSnackbar.show();
                    wallActivity.dialog.dismiss();
                    return;
                }
            }
        }
    }

    /**
     * The activity must already hold dialog and rootView, and for actions 1 and 2 the
     * wallpaperManager set by the action-0 path.
     */
    public SetWallpaperClickListener(WallActivity wallActivity, int action) {
        this.action = action;
        this.activity = wallActivity;
    }
}
