/*
 * Volley success listener for the wallpaper list: each object in the response's "wops" array
 * becomes a WallpaperItem from its "img" and "cat" fields and is appended to the fragment's item
 * list, after which that list is shuffled and the adapter refreshed. It reaches the fragment
 * through the LoadCatsTask that created it.
 */
package app.list;

import android.util.Log;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperListCallback implements Response.Listener {
    public final CatFragment.LoadCatsTask owner;

    @Override
    public final void onResponse(Object obj) {
        CatFragment.LoadCatsTask loadCatsTask = this.owner;
        // The raw listener type delivers an Object; the request is expected to yield a JSONObject.
        JSONObject response = (JSONObject) obj;
        try {
            JSONArray wallpapers = response.getJSONArray("wops");
            for (int i = 0; i < wallpapers.length(); i++) {
                JSONObject entry = wallpapers.getJSONObject(i);
                String url = entry.getString("img");
                String cat = entry.getString("cat");
                WallpaperItem item = new WallpaperItem(url, cat);
                loadCatsTask.fragment.items.add(item);
                // A search typed before the list arrived has already copied it, so the copy gets
                // the entry too.
                if (loadCatsTask.fragment.adapter.allItemsLoaded) {
                    loadCatsTask.fragment.adapter.allItems.add(item);
                }

            }
            // Only items is shuffled; the search copy keeps server order.
            Collections.shuffle(loadCatsTask.fragment.items);
            loadCatsTask.fragment.adapter.notifyDataSetChanged();
            Log.d("tag", "array2 constructed");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public WallpaperListCallback(CatFragment.LoadCatsTask loadCatsTask) {
        this.owner = loadCatsTask;
    }
}
