/*
 * Shows one category's wallpapers in a three-column grid and opens the tapped one full screen.
 * onCreate reads the category from the intent, builds the adapter around the shared cats list and
 * starts LoadCatsTask. That task's background step only queues a Volley request, and
 * JsonResponseHandler is handed the task so the feed comes back to this activity on the main
 * thread. onItemClick maps an adapter position back into cats, so the adapter and cats must stay
 * in the same order.
 */
package com.solmerix.lolwallpaper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.list.CatActivityErrorListener;
import app.list.JsonResponseHandler;
import app.list.WallpaperItem;

/**
 * The wallpapers of one category, in three columns. A click opens WallActivity.
 */
public class CatActivity extends AppCompatActivity implements WallpaperAdapter.OnItemClickListener {

    public String category;
    public ArrayList<WallpaperItem> cats = new ArrayList<>();
    public WallpaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);
        // Null if the intent carries no "Cat" extra.
        category = getIntent().getStringExtra("Cat");
        // Cells as in WallpaperFragment: a third of the screen width, 16:9.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        // Height is width × 16 / 9 with the multiply done first, so integer division loses little:
        // a 1080-pixel screen gives 360 × 640 cells.
        adapter = new WallpaperAdapter(this, cats, width, width * 16 / 9);
        adapter.listener = this;
        RecyclerView recycler = findViewById(R.id.catRecycler);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Started last, after the adapter is attached, so whatever the handler adds lands in a
        // grid that is already on screen.
        new LoadCatsTask().execute();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, WallActivity.class);
        WallpaperItem item = cats.get(position);
        intent.putExtra("Img", item.imageUrl);
        intent.putExtra("Cat", item.category);
        startActivity(intent);
    }

    /**
     * Only queues the request; JsonResponseHandler fills the grid.
     */
    public class LoadCatsTask extends AsyncTask<Void, Void, Void> {

        // Owning activity, read by the response handler.
        public final CatActivity activity = CatActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            RequestQueue queue = Volley.newRequestQueue(activity);
            // The queue serves this one request, so its threads stop once the request finishes.
            queue.addRequestFinishedListener(finished -> queue.stop());
            queue.add(new JsonObjectRequest(Request.Method.GET, "https://wallpapers.example/data/lolwp.json", null,
                    new JsonResponseHandler(this), CatActivityErrorListener.instance));
            return null;
        }
    }
}
