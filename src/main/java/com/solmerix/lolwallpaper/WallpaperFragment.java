package com.solmerix.lolwallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.list.JsonResponseHandler;
import app.list.WallpaperItem;
import app.list.WallpaperLoadErrorListener;

/**
 * Shows wallpapers in a three-column grid. A click opens WallActivity with the image URL and
 * category.
 */
public class WallpaperFragment extends Fragment implements WallpaperAdapter.OnItemClickListener{

    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;
    public ArrayList<WallpaperItem> wallpapers;
    public int itemWidth;
    public int itemHeight;
    public Context context;
    public WallpaperAdapter.OnItemClickListener listener;

    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent(context, WallActivity.class);
        // wallpapers is the list instance the adapter displays and filters, so a grid position
        // indexes it directly.
        WallpaperItem wallpaperItem = wallpapers.get(position);
        intent.putExtra("Img", wallpaperItem.imageUrl);
        intent.putExtra("Cat", wallpaperItem.category);
        startActivity(intent);

    }


    public String jsonUrl = "https://wallpapers.example/data/lolwp.json";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab1, container, false);

        context = requireContext();
        listener = this;
        wallpapers = new ArrayList<>();
        // Cell width in pixels, one third of the screen width: 1080 gives 360.
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels / 3); //width
        // Portrait 16:9 cell. 360 * 16 = 5760, and 5760 / 9 = 640.
        itemHeight = (itemWidth * 16/9); // height

        recyclerView = v.findViewById(R.id.mainRecycler);
        Log.d("tag", "recycler set");

        // onPreExecute runs on the calling thread before the background step, so recyclerView,
        // itemWidth and itemHeight must already be set.
        new FetchWallpapersTask().execute(jsonUrl);

        return v;

    }

    public class FetchWallpapersTask extends AsyncTask<String, Void, Void> {

        public RequestQueue requestQueue;
        // Owning fragment, read by the response handler.
        public final WallpaperFragment fragment = WallpaperFragment.this;
        // Request method id passed to the JSON request
        public static final int GET_METHOD = Request.Method.GET;

        @Override
        public Void doInBackground(String... strings) {

            //Instantiate the RequestQueue.
            requestQueue = Volley.newRequestQueue(context);
            // The queue serves this one request, so its threads stop once the request finishes.
            requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

            // Queue the request for the wallpaper list
            JsonObjectRequest request = new JsonObjectRequest(GET_METHOD, strings[0], null, new JsonResponseHandler(this), WallpaperLoadErrorListener.instance);
            // Returns as soon as the request is queued. The list is filled later by the response
            // handler, not here.
            requestQueue.add(request);
            return null;
        }

        @Override
        public void onPreExecute() {

            adapter = new WallpaperAdapter(context, wallpapers, itemWidth, itemHeight);
            adapter.listener = listener;
            // Attach the adapter to the grid
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // The span count of 3 matches the division by 3 used for the cell width.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            Log.d("tag", "recycler set");
        }
    }

}
