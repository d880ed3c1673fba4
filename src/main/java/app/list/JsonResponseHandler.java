/*
 * Volley success listener that reads a JSON object's wops array, whose entries hold img and cat
 * strings, and turns each entry into a WallpaperItem. The constructor chooses the receiver: kind 0
 * fills CatActivity's cats list and kind 1 fills WallpaperFragment's wallpapers list. Both paths
 * shuffle the list and refresh the adapter, and the CatActivity path first calls the adapter's
 * filter with the activity's category.
 */
package app.list;

import android.util.Log;

import com.solmerix.lolwallpaper.CatActivity;
import com.solmerix.lolwallpaper.WallpaperFragment;

import com.android.volley.Response;

import java.util.Collections;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements Response.Listener {
    
    public final int kind;
    public final Object target;
    
    public JsonResponseHandler(CatActivity.LoadCatsTask target) {
        this.kind = 0;
        this.target = target;
    }
    
    public JsonResponseHandler(WallpaperFragment.FetchWallpapersTask target) {
        this.kind = 1;
        this.target = target;
    }
    
    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 0:
                final CatActivity.LoadCatsTask task0 = (CatActivity.LoadCatsTask) target;
                final JSONObject response0 = (JSONObject) response;
                
                Objects.requireNonNull(task0);
                
                // A missing key or a non-object entry throws JSONException, which stops parsing;
                // entries already added stay in the list, and the adapter is not refreshed.
                try {
                    JSONArray jsonArray = response0.getJSONArray("wops");
                    
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                        String imageUrl = jsonObject2.getString("img");
                        String category = jsonObject2.getString("cat");
                        task0.activity.cats.add(new WallpaperItem(imageUrl, category));
                    }
                    
                    CatActivity activity = task0.activity;
                    activity.adapter.filter(activity.category);
                    Collections.shuffle(activity.cats);
                    activity.adapter.notifyDataSetChanged();
                    Log.d("tag", "array3 constructed");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                break;
            
            default:
                final WallpaperFragment.FetchWallpapersTask task1 = (WallpaperFragment.FetchWallpapersTask) target;
                final JSONObject response1 = (JSONObject) response;
                
                Objects.requireNonNull(task1);
                
                try {
                    JSONArray jsonArray = response1.getJSONArray("wops");
                    
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String imageUrl = jsonObject.getString("img");
                        String category = jsonObject.getString("cat");
                        
                        task1.fragment.wallpapers.add(new WallpaperItem(imageUrl, category));
                    }
                    
                    // The list is shuffled so each load shows the wallpapers in a random order.
                    Collections.shuffle(task1.fragment.wallpapers);
                    task1.fragment.adapter.notifyDataSetChanged();
                    Log.d("tag", "array set");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                break;
        }
    }
}
