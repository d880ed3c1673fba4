/*
 * Holds the given list of wallpaper items. The constructor does not keep the context, saved state
 * or dependencies passed to it.
 */
package app.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import app.list.WallpaperItem;
import deps.Dependencies;

public class ItemsModel {
    
    public final List<WallpaperItem> items;
    
    public ItemsModel(@RecentlyNonNull Context context, @RecentlyNonNull List<WallpaperItem> items, @RecentlyNonNull Bundle savedState, Dependencies dep) {
        this.items = items;
    }
}
