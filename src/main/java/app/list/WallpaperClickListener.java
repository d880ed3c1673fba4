/*
 * Handles two taps on the wallpaper screen, picked by the action code: action 0 saves the
 * activity's loaded bitmap, and any other value applies it to the lock screen from the
 * target-choice dialog. Saving first checks write-storage permission; when it is missing the tap
 * requests it under request code 2 and shows a denial notice, so a download starts only on a later
 * tap that passes the check. The download runs in the activity's DownloadTask, and an action-0 tap
 * ends by calling showRandomAd.
 */
package app.list;

import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solmerix.lolwallpaper.WallActivity;

import java.io.IOException;
import java.util.Arrays;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int action;

    public final WallActivity activity;

    @Override
    public final void onClick(View view) {
        WallActivity wallActivity;
        switch (this.action) {
            // download the current wallpaper
            case 0:
                wallActivity = this.activity;
                if (wallActivity.bitmap != null) {
                    boolean granted = true;
                    // Before Android M permissions are granted at install, so the check is skipped
                    // and granted stays true; the short-circuit also keeps checkSelfPermission,
                    // added in M, from being called there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || wallActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        Log.v("tag", "Permission is granted");
                    } else {
                        Log.v("tag", "Permission is revoked");
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        // Every requested permission name must be non-empty before the request is
                        // sent.
                        for (int index = 0; index < permissions.length; index++) {
                            if (TextUtils.isEmpty(permissions[index])) {
                                throw new IllegalArgumentException("Permission request for permissions "
                                        + Arrays.toString(permissions) + " must not contain null or empty values");
                            }
                        }
                        // request code 2; older platforms get the result posted on the main thread
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            wallActivity.requestPermissions(permissions, 2);
                        } else {
                            new Handler(Looper.getMainLooper()).post(new compat.PermissionResultRunnable(permissions, wallActivity, 2));
                        }
                        // The answer to the request comes later through the activity's
                        // permission-result callback, so this tap treats the permission as not
                        // granted.
                        granted = false;
                    }
                    if (granted) {
                        Snackbar downloadSnackbar = Snackbar.make(view, "Downloading Wallpaper", Snackbar.LENGTH_LONG);
                        downloadSnackbar.setAction("Action", null);
                        downloadSnackbar.show();
                        // An inner-class DownloadTask of the activity, given the current bitmap as
                        // its only argument.
                        wallActivity.new DownloadTask(null).execute(new Bitmap[]{wallActivity.bitmap});
                    } else {
                        Snackbar deniedSnackbar = Snackbar.make(view, "Download Permission is not Granted", Snackbar.LENGTH_LONG);
                        deniedSnackbar.setAction("Action", null);
                        deniedSnackbar.show();
                    }
                } else {
                    Snackbar loadingSnackbar = Snackbar.make(view, "sorry, We are still Loading the image", Snackbar.LENGTH_LONG);
                    loadingSnackbar.setAction("Action", null);
                    loadingSnackbar.show();
                }
                wallActivity.showRandomAd();
                return;
            // set the wallpaper on the lock screen (flag 2)
            default:
                // Relies on the wallpaperManager stored on the activity when the choice dialog was
                // opened.
                wallActivity = this.activity;
                try {
                    wallActivity.wallpaperManager.setBitmap(wallActivity.bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    Snackbar successSnackbar = Snackbar.make(wallActivity.rootView, "Wallpaper Set Successfully!!", Snackbar.LENGTH_LONG);
                    successSnackbar.setAction("Action", null);
                    successSnackbar.show();
                    // The dialog closes on both outcomes, as with the home and both-screens
                    // buttons.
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

    /**
     * Action 0 means download; the dialog's lock button passes 1.
     */
    public WallpaperClickListener(WallActivity wallActivity, int action) {
        this.action = action;
        this.activity = wallActivity;
    }
}
