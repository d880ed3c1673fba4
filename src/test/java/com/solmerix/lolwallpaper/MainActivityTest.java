/*
 * Drives MainActivity against the feed server. setUp waits until both fragments exist and have
 * bound four wallpapers and three category entries. The tests then check the tabs, the grid cell
 * size, search filtering and clicks. They also check how the list callbacks treat late, broken or
 * incomplete data.
 */
package com.solmerix.lolwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.list.CatFragment;
import app.list.JsonResponseHandler;
import app.list.WallpaperItem;
import app.list.WallpaperListCallback;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;
    WallpaperFragment wallpapers;
    CatFragment cats;

    @Before
    public void setUp() throws Exception {
        Host.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragments arrive asynchronously; index 0 is the wallpaper grid and index 1 the category
        // list, in pager order.
        Host.runUntil(() -> main.getSupportFragmentManager().getFragments().size() == 2);
        wallpapers = (WallpaperFragment) main.getSupportFragmentManager().getFragments().get(0);
        cats = (CatFragment) main.getSupportFragmentManager().getFragments().get(1);
        Host.runUntil(() -> wallpapers.adapter.getItemCount() == 4 && cats.adapter.getItemCount() == 3
                && wallpapers.recyclerView.getChildCount() == 4 && cats.recycler.getChildCount() == 3);
    }

    @Test
    public void showsTwoTabs() {
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Wallpapers", tabs.getTabAt(0).getText());
        assertEquals("Categories", tabs.getTabAt(1).getText());
    }

    @Test
    public void wallpaperGridOpensTappedWallpaper() {
        ImageView cell = wallpapers.recyclerView.getChildAt(0).findViewById(R.id.rowimg);
        // A third of the screen width; height then follows as width × 16 / 9 in integer
        // arithmetic.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels / 3, cell.getLayoutParams().width);
        assertEquals(cell.getLayoutParams().width * 16 / 9, cell.getLayoutParams().height);
        wallpapers.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertOpened(WallActivity.class, wallpapers.wallpapers.get(2));
    }

    @Test
    public void searchFiltersCategoriesAndTapOpensFilteredItem() {
        // Setting the text filters at once; "MA" keeps the two items whose category contains ma in
        // any case.
        cats.searchText.setText("MA");
        assertEquals(2, cats.adapter.getItemCount());
        for (WallpaperItem item : cats.items) {
            assertEquals(true, item.category.toLowerCase().contains("ma"));
        }
        cats.searchText.setText("support");
        assertEquals(0, cats.adapter.getItemCount());
        cats.searchText.setText("tank");
        // The filtered list must be laid out before position 0 has a view holder.
        shadowOf(main.getMainLooper()).idle();
        cats.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpened(CatActivity.class, cats.items.get(0));
        // Clearing the search restores the full three.
        cats.searchText.setText("");
        assertEquals(3, cats.adapter.getItemCount());
    }

    @Test
    public void searchTypedBeforeCategoriesArriveKeepsThem() throws Exception {
        cats.items.clear();
        // onPreExecute runs directly, as it would before a load, with no request sent.
        cats.new LoadCatsTask().onPreExecute();
        cats.searchText.setText("tank");
        // The response is fed straight to the callback while the search is active; clearing the
        // search must then show both new entries.
        new WallpaperListCallback(cats.new LoadCatsTask()).onResponse(new JSONObject(
                "{\"wops\": [{\"img\": \"a\", \"cat\": \"Tank\"}, {\"img\": \"b\", \"cat\": \"Mage\"}]}"));
        cats.searchText.setText("");
        assertEquals(2, cats.adapter.getItemCount());
    }

    @Test
    public void brokenImageRemovesOnlyItsCell() throws Exception {
        String broken = System.getProperty("feed.base") + "/img/missing.png";
        // A URL the feed server does not serve goes in at index 1 of both lists.
        wallpapers.wallpapers.add(1, new WallpaperItem(broken, "Tank"));
        wallpapers.adapter.notifyDataSetChanged();
        cats.items.add(1, new WallpaperItem(broken, "Tank"));
        cats.adapter.notifyDataSetChanged();
        // Counts falling back to 4 and 3 mean the failed image removed its own entry and nothing
        // else.
        Host.runUntil(() -> wallpapers.adapter.getItemCount() == 4 && cats.adapter.getItemCount() == 3);
        for (WallpaperItem item : wallpapers.wallpapers) {
            assertEquals(false, item.imageUrl.equals(broken));
        }
        for (WallpaperItem item : cats.items) {
            assertEquals(false, item.imageUrl.equals(broken));
        }
    }

    @Test
    public void entryWithoutCategoryStopsTheParseAndKeepsEarlierEntries() throws Exception {
        JSONObject feed = new JSONObject("{\"wops\": [{\"img\": \"a\", \"cat\": \"Tank\"}, {\"img\": \"b\"}, "
                + "{\"img\": \"c\", \"cat\": \"Mage\"}]}");
        // Both callbacks append to lists that already hold 4 and 3 entries.
        new JsonResponseHandler(wallpapers.new FetchWallpapersTask()).onResponse(feed);
        new WallpaperListCallback(cats.new LoadCatsTask()).onResponse(feed);
        // 4 + 1 = 5: only a, which comes before the entry without cat, was added; c, which comes
        // after it, never arrives.
        assertEquals(5, wallpapers.wallpapers.size());
        assertEquals("a", wallpapers.wallpapers.get(4).imageUrl);
        // The same holds on the category side: 3 + 1 = 4, with a at index 3.
        assertEquals(4, cats.items.size());
        assertEquals("a", cats.items.get(3).imageUrl);
    }

    void assertOpened(Class<?> screen, WallpaperItem item) {
        // Checks the next started activity's class, and that its Img and Cat extras come from the
        // given item.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(item.imageUrl, intent.getStringExtra("Img"));
        assertEquals(item.category, intent.getStringExtra("Cat"));
    }
}
