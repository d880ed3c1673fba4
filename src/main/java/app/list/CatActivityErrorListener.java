package app.list;

import com.solmerix.lolwallpaper.CatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shared stateless listener. A failed request is only printed; nothing is shown or retried.
 */
public final class CatActivityErrorListener implements Response.ErrorListener {
    
    public static final CatActivityErrorListener instance = new CatActivityErrorListener();
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultCode = CatActivity.LoadCatsTask.DEFAULT_VALUE;
        error.printStackTrace();
    }
}
