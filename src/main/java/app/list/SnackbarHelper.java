package app.list;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    /**
     * Builds and shows a snackbar. i is the duration code passed to make; str2 labels the action
     * that onClickListener handles.
     */
    public static void show(View view, String str, int i, String str2, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, str, i);
        snackbar.setAction(str2, onClickListener);
        snackbar.show();
    }
}
