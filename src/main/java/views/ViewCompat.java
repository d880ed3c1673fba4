package views;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Names given to views, held weakly so that a view is not kept alive by its name.
 */
public final class ViewCompat {

    public static final WeakHashMap<View, String> viewNames = new WeakHashMap<>();
}
