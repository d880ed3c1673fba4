/*
 * Shared Volley error listener for the cat list request; it prints the error's stack trace and
 * does nothing else.
 */
package app.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoadCatsErrorListener implements Response.ErrorListener {
    
    public static final LoadCatsErrorListener instance = new LoadCatsErrorListener();
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
