/*
 * Shared ResultListener whose onResult ignores every result.
 */
package app.list;

import results.Result;
import results.ResultListener;

public final class ResultHandler implements ResultListener {
    
    public static final ResultHandler instance = new ResultHandler();
    
    @Override
    public final void onResult(Result result) {
    }
}
