/*
 * Binds wallpaper entries to a grid of image cells: each cell loads its entry's image URL with
 * Picasso and shows its category, and a click on a cell goes through ClickHandler. displayedItems
 * is the list the grid shows. It is shared with the caller and edited in place by CatFragment's
 * search filter and by ImageLoadErrorHandler, which drops entries whose image fails to load.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lolwallpaper.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CatAdapter extends RecyclerView.Adapter {
    
    /**
     * ClickHandler checks only that this is non-null and then casts it to CatFragment.
     */
    public ItemClickListener listener;
    /**
     * Filled on the first search, and by entries that arrive after it; allItemsLoaded records that
     * the first search has happened.
     */
    public ArrayList<WallpaperItem> allItems = new ArrayList<>();
    public boolean allItemsLoaded = false;
    public Context context;
    /**
     * Kept by reference, so edits made elsewhere appear after notifyDataSetChanged.
     */
    public ArrayList<WallpaperItem> displayedItems;
    public int cellWidth;
    public int cellHeight;
    
    public CatAdapter(Context context, ArrayList<WallpaperItem> displayedItems, int cellWidth, int cellHeight) {
        this.context = context;
        this.displayedItems = displayedItems;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row2, parent, false);
        return new WallpaperViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder walHolder = (WallpaperViewHolder) holder;
        WallpaperItem wallpaper = displayedItems.get(position);
        String imageUrl = wallpaper.imageUrl;
        String category = wallpaper.category;
        Picasso picasso = Picasso.get();
        RequestCreator request = picasso.load(imageUrl);
        request.placeholder(R.mipmap.loading);
        // The image is decoded at 1.5 times the cell size and then center-cropped; for example, a
        // 360 by 640 cell loads at 540 by 960, and integer division truncates odd results.
        int holderWidth = cellWidth * 3 / 2;
        int holderHeight = cellHeight * 3 / 2;
        request.resize(holderWidth, holderHeight);
        request.centerCrop();
        // The callback removes this entry from the grid if the load fails.
        request.into(walHolder.image, new ImageLoadErrorHandler(this, walHolder));
        
        walHolder.category.setText(category);
    }
    
    @Override
    public int getItemCount() {
        return displayedItems.size();
    }
    
    public interface ItemClickListener {
    }
    
    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView image;
        public TextView category;
        // Owning adapter, read by the click handler.
        public final CatAdapter adapter = CatAdapter.this;
    
        public WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rowimg);
            category = itemView.findViewById(R.id.rowcat);
            // Each cell takes the precomputed cell dimensions instead of the size set in the
            // layout.
            image.getLayoutParams().width = cellWidth;
            image.getLayoutParams().height = cellHeight;
            itemView.setOnClickListener(new ClickHandler(this));
        }
    }
}
