/*
 * Picasso callback for one grid cell. Success does nothing; on failure it removes the cell's entry
 * from the adapter's displayed list and refreshes the grid.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lolwallpaper.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class ImageLoadErrorHandler implements Callback {
    
    public final CatAdapter adapter;
    public final CatAdapter.WallpaperViewHolder holder;
    
    public ImageLoadErrorHandler(CatAdapter adapter, CatAdapter.WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onSuccess() {
    }
    
    @Override
    public void onError(Exception e) {
        Picasso picasso = Picasso.get();
        Objects.requireNonNull(picasso);
        picasso.load(R.mipmap.fail);
        // The holder's current position is read at failure time and skipped when it is
        // NO_POSITION, because the cell may have moved or been detached since the load started.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.displayedItems.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
