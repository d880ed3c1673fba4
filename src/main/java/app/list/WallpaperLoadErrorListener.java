package app.list;

import com.solmerix.lolwallpaper.WallpaperFragment;

import network.Networking;
import network.RequestError;

/**
 * Shared stateless listener for wallpaper fetch failures. Errors are only printed and the list
 * stays as is.
 */
public final class WallpaperLoadErrorListener implements Networking.ErrorListener {
    
    public static final WallpaperLoadErrorListener instance = new WallpaperLoadErrorListener();
    
    @Override
    public final void onErrorResponse(RequestError error) {
        int kind = WallpaperFragment.FetchWallpapersTask.GET_METHOD;
        error.printStackTrace();
    }
}
