/*
 * Picasso callback for one thumbnail load. When the load fails, it removes that row's item from
 * the adapter's list and redraws the grid.
 */
package com.solmerix.lolwallpaper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageLoadCallback implements Callback {
    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.ImageHolder holder;

    public ImageLoadCallback(WallpaperAdapter adapter, WallpaperAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public void onSuccess() {}

    @Override public void onError(Exception e) {
        Picasso picasso = Picasso.get();
        picasso.load(R.mipmap.fail);
        // Drop the entry whose image failed to load
        if(holder.getAdapterPosition() != RecyclerView.NO_POSITION){
            adapter.items.remove(holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }
}
