/*
 * Binds each WallpaperItem to a fixed-size grid cell, loads its image through Picasso, and narrows
 * the list by category text. Every bind attaches an ImageLoadCallback, which may remove the item
 * from items when its image fails. filter rebuilds items in place from allItems, a copy taken on
 * its first call, so the list passed to the constructor changes with it.
 */
package com.solmerix.lolwallpaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Locale;

import app.list.ListClickHandler;
import app.list.WallpaperItem;

public class WallpaperAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<WallpaperItem> items;
    /**
     * Snapshot of items made by the first filter call; all later filters select from it.
     */
    public ArrayList<WallpaperItem> allItems = new ArrayList<>();
    public boolean allAdded = false;
    /**
     * Cell size in pixels, set on each ImageView and used to size thumbnails.
     */
    public int itemWidth;
    public int itemHeight;
    public OnItemClickListener listener;

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        // Owning adapter, read by the click handler.
        public final WallpaperAdapter adapter = WallpaperAdapter.this;
        public ImageHolder(View v) {
            super(v);
            image = v.findViewById(R.id.rowimg);
            // The category label is looked up but not filled in
            TextView name = v.findViewById(R.id.rowcat);
            // Layout params are fixed here, so every cell has the same size whatever image it
            // shows.
            image.getLayoutParams().width = itemWidth;
            image.getLayoutParams().height = itemHeight;
            v.setOnClickListener(new ListClickHandler(this));
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
        return new ImageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperAdapter.ImageHolder imageHolder = (ImageHolder) holder;
        WallpaperItem temp = items.get(position);

        RequestCreator thumbnailRequest = Picasso.get().load(temp.imageUrl);
        thumbnailRequest.placeholder(R.mipmap.loading);
        // Decodes at 1.75 times the cell size before centerCrop: a 360 by 640 cell loads a 630 by
        // 1120 bitmap.
        thumbnailRequest.resize(7*itemWidth/4, 7*itemHeight/4);
        thumbnailRequest.centerCrop();
        // The callback gets this holder so a failed load removes the row it was shown in.
        thumbnailRequest.into(imageHolder.image, new ImageLoadCallback(this, imageHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public WallpaperAdapter(Context context, ArrayList<WallpaperItem> items, int itemWidth, int itemHeight) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public void filter(String text) {
        // The query and each category are lowercased with the same locale, so matching ignores
        // case.
        text = text.toLowerCase(Locale.getDefault());
        if (!allAdded){
            allItems.addAll(items);
            Log.d("tag", "all added");
            allAdded = true;
        }
        // Cleared in place rather than replaced, so the caller holding this list sees the filtered
        // result.
        items.clear();
        if (text.length() == 0) {
            items.addAll(allItems);
            Log.d("tag", "" + allItems.size());
        } else {
            for (WallpaperItem item : allItems) {
                if (item.category.toLowerCase(Locale.getDefault())
                        .contains(text)) {
                    items.add(item);
                    Log.d("tag", "filtred");
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
