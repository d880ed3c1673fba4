package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lolwallpaper.StartActivity;
import com.solmerix.lolwallpaper.WallpaperAdapter;

/**
 * kind 0 forwards a grid click to the adapter's listener. kind 1 asks StartActivity to check the
 * connection again.
 */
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
                final WallpaperAdapter.ImageHolder holder0 = (WallpaperAdapter.ImageHolder) target;
                // Clicks are dropped when no listener is set or the holder has no adapter
                // position.
                if (holder0.adapter.listener != null) {
                    int p = holder0.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION) {
                        holder0.adapter.listener.onItemClick(p);
                    }
                }
                
                break;
            
            default:
                final StartActivity activity1 = (StartActivity) target;
                
                activity1.checkConnection();
                
                break;
        }
    }
}
