package app.list;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    /**
     * Builds and shows a snackbar. duration is passed to make; actionText labels the action
     * that onClickListener handles.
     */
    public static void show(View view, String text, int duration, String actionText, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.setAction(actionText, onClickListener);
        snackbar.show();
    }
}
