/*
 * Shows a three-column grid of wallpapers loaded from a remote JSON list and filters it by
 * category as the user types. onCreateView sizes the cells from the screen width, then starts
 * LoadCatsTask. The task's onPreExecute creates the adapter over the shared items list and
 * attaches it to the grid, and its doInBackground queues the Volley request. The response callback
 * fills items, and the search watcher rebuilds the adapter's displayed list from a saved full
 * copy. The watcher needs the adapter, which exists once onPreExecute has run on the calling
 * thread.
 */
package app.list;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerix.lolwallpaper.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class CatFragment extends Fragment implements CatAdapter.ItemClickListener {
    
    public int cellWidth;
    public int cellHeight;
    public RecyclerView recycler;
    public CatAdapter adapter;
    public CatAdapter.ItemClickListener listener;
    public ArrayList<WallpaperItem> items;
    public EditText searchText;
    public Context context;
    public String jsonUrl = "https://wallpapers.example/main/lolcat.json";
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab2, container, false);
        this.context = requireContext();
        listener = this;
        items = new ArrayList<>();
        searchText = view.findViewById(R.id.SearchText);
        // Each cell is a third of the screen width with a 16:9 portrait height; a 1080 px wide
        // screen gives 360 by 640.
        cellWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        cellHeight = cellWidth * 16 / 9;
        recycler = view.findViewById(R.id.Recycler2);
        Log.d("tag", "recycler2 set");
        (new CatFragment.LoadCatsTask()).execute(new String[]{jsonUrl});
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                CatAdapter adapter = CatFragment.this.adapter;
                String query = s.toString();
                
                Objects.requireNonNull(adapter);
                query = query.toLowerCase(Locale.getDefault());
                // The first search keeps a copy of the full list to filter from.
                if (!adapter.allItemsLoaded) {
                    adapter.allItems.addAll(adapter.displayedItems);
                    Log.d("tag", "all added");
                    adapter.allItemsLoaded = true;
                }
                // displayedItems is the fragment's items list, so clearing it also empties the
                // list that ClickHandler indexes into.
                adapter.displayedItems.clear();
                // An empty query restores the full copy. Any other query keeps the entries whose
                // lowercased category contains it, so the query "ahr" keeps a category "Ahri".
                if (query.length() == 0) {
                    adapter.displayedItems.addAll(adapter.allItems);
                    Log.d("tag", "" + adapter.allItems.size());
                } else {
                    for (WallpaperItem item : adapter.allItems) {
                        if (item.category.toLowerCase(Locale.getDefault()).contains(query)) {
                            adapter.displayedItems.add(item);
                            Log.d("tag", "filtred");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
    
    /**
     * Runs the grid setup on the calling thread and then queues the request; the network call
     * itself runs on Volley's own threads, and its result goes to WallpaperListCallback.
     */
    public class LoadCatsTask extends AsyncTask {
        
        public RequestQueue queue;
        // Owning fragment, read by the response callback.
        public final CatFragment fragment = CatFragment.this;
    
        @Override
        public Object doInBackground(Object[] objects) {
            String[] urls = (String[]) objects;
            // A new request queue is created on each run, and its threads stop once its one
            // request finishes.
            queue = Volley.newRequestQueue(context);
            queue.addRequestFinishedListener(finished -> queue.stop());
            // Only the first argument is used as the URL; onCreateView passes jsonUrl.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, urls[0], null, new WallpaperListCallback(this), LoadCatsErrorListener.instance);
            queue.add(jsObjRequest);
            return null;
        }
        
        @Override
        public void onPreExecute() {
            // The adapter gets the fragment's own items list, so entries the response callback
            // adds to items appear in the grid.
            adapter = new CatAdapter(CatFragment.this.context, CatFragment.this.items, cellWidth, cellHeight);
            adapter.listener = listener;
            recycler.setAdapter(adapter);
            recycler.setHasFixedSize(true);
            recycler.setLayoutManager(new GridLayoutManager(CatFragment.this.context, 3));
            Log.d("tag", "recycler2 set");
        }
    }
}
