package app.list;

import com.solmerix.lolwallpaper.CatActivity;

import network.Networking;
import network.RequestError;

/**
 * Shared stateless listener. A failed request is only printed; nothing is shown or retried.
 */
public final class CatActivityErrorListener implements Networking.ErrorListener {
    
    public static final CatActivityErrorListener instance = new CatActivityErrorListener();
    
    @Override
    public final void onErrorResponse(RequestError error) {
        int defaultCode = CatActivity.LoadCatsTask.DEFAULT_VALUE;
        error.printStackTrace();
    }
}
