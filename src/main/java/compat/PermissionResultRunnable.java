/*
 * Answers a permission request without prompting. It checks each permission for the activity's own
 * package and delivers the results through the activity's normal result callback, with the
 * caller's request code.
 */
package compat;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Before API 23 permissions are granted at install time: hands the activity the current grant
 * state of each permission as the result of its request.
 */
public final class PermissionResultRunnable implements Runnable {

    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        PackageManager packageManager = activity.getPackageManager();
        // results[i] pairs with permissions[i]; an empty request delivers two empty arrays.
        int[] results = new int[permissions.length];
        for (int index = 0; index < permissions.length; index++) {
            results[index] = packageManager.checkPermission(permissions[index], activity.getPackageName());
        }
        // requestCode comes back unchanged so the activity can match the answer to its request.
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
