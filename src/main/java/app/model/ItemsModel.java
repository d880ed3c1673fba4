package app.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import deps.Dependencies;
import items.Wallpaper;

public class ItemsModel {
    
    public final List<Wallpaper> items;
    
    /**
     * Only the list is kept, stored without copying. Context, saved state and dependencies are
     * ignored.
     */
    public ItemsModel(@RecentlyNonNull Context context, @RecentlyNonNull List<Wallpaper> items, @RecentlyNonNull Bundle savedState, Dependencies dep) {
        this.items = items;
    }
}
