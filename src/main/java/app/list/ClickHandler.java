/*
 * Click listener whose behaviour depends on the constructor used. A grid cell click opens
 * CatActivity for the tapped wallpaper, and a StartActivity click finishes that activity and ends
 * the process. kind records which constructor ran, and target holds the matching object, which
 * onClick casts back.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lolwallpaper.CatActivity;
import com.solmerix.lolwallpaper.StartActivity;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    
    public final int kind;
    public final Object target;
    
    public ClickHandler(StartActivity target) {
        this.kind = 1;
        this.target = target;
    }
    
    public ClickHandler(CatAdapter.WallpaperViewHolder target) {
        this.kind = 0;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final CatAdapter.WallpaperViewHolder holder = (CatAdapter.WallpaperViewHolder) target;
                if (holder.adapter.listener != null) {
                    // A position of NO_POSITION means the cell is being removed or rebound, so the
                    // click is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The listener is the fragment itself, so the position indexes its items
                        // list, which is the same list the adapter shows.
                        CatFragment fragment = (CatFragment) holder.adapter.listener;
                        
                        Objects.requireNonNull(fragment);
                        Intent intent = new Intent(fragment.context, CatActivity.class);
                        final WallpaperItem item = fragment.items.get(position);
                        // The image URL and category are passed under the keys Img and Cat for the
                        // opened activity to read.
                        intent.putExtra("Img", item.imageUrl);
                        intent.putExtra("Cat", item.category);
                        fragment.startActivity(intent);
                    }
                }
                
                break;
            
            default:
                final Activity activity = (StartActivity) target;
                
                activity.finish();
                // Ends the whole process after finishing the activity.
                System.exit(0);
                
                break;
        }
    }
}
