/*
 * Logs a debug message when a media scan finishes; the shared INSTANCE can be passed as the
 * completion callback of any scan request.
 */
package app.list;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final GalleryScanListener INSTANCE = new GalleryScanListener();

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        Log.d("Tag", "Scan finished. You can view the image in the gallery now.");
    }
}
