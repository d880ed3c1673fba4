package app.list;

import network.Networking;
import network.RequestError;

/**
 * Shared stateless listener; a failed category fetch is only printed.
 */
public final class LoadCatsErrorListener implements Networking.ErrorListener {
    
    public static final LoadCatsErrorListener instance = new LoadCatsErrorListener();
    
    @Override
    public final void onErrorResponse(RequestError error) {
        int Code = CatFragment.LoadCatsTask.defaultCode;
        error.printStackTrace();
    }
}
