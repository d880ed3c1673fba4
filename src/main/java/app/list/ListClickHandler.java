/*
 * Click listener that, depending on the constructor used, either passes a grid cell's position to
 * its adapter's listener or has StartActivity check the connection.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lolwallpaper.StartActivity;
import com.solmerix.lolwallpaper.WallpaperAdapter;

public final class ListClickHandler implements View.OnClickListener {
    
    public final int kind;
    public final Object target;
    
    public ListClickHandler(StartActivity target) {
        this.kind = 1;
        this.target = target;
    }
    
    public ListClickHandler(WallpaperAdapter.ImageHolder target) {
        this.kind = 0;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final WallpaperAdapter.ImageHolder holder = (WallpaperAdapter.ImageHolder) target;
                if (holder.adapter.listener != null) {
                    // The click is dropped when no listener is set or the holder has no valid
                    // position, for example while it is being removed.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        holder.adapter.listener.onItemClick(position);
                    }
                }
                
                break;
            
            default:
                final StartActivity activity = (StartActivity) target;
                
                activity.checkConnection();
                
                break;
        }
    }
}
