/*
 * Shared Volley error listener that prints the failure's stack trace; the request gets no other
 * reaction.
 */
package app.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CatActivityErrorListener implements Response.ErrorListener {
    
    public static final CatActivityErrorListener instance = new CatActivityErrorListener();
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
