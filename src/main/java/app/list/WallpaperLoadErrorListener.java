/*
 * Shared Volley error listener for the wallpaper list request; it prints the error's stack trace
 * and nothing more.
 */
package app.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WallpaperLoadErrorListener implements Response.ErrorListener {
    
    public static final WallpaperLoadErrorListener instance = new WallpaperLoadErrorListener();
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
