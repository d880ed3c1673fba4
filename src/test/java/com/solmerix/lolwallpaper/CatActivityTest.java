/*
 * Opens CatActivity for a category against the feed server and checks the grid's filtering and the
 * intent that a tap sends.
 */
package com.solmerix.lolwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.list.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class CatActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    CatActivity open(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatActivity.class)
                .putExtra("Cat", category).putExtra("Img", System.getProperty("feed.base") + "/img/red.png");
        CatActivity activity = Robolectric.buildActivity(CatActivity.class, intent).setup().get();
        // Waits until all four feed entries have reached the adapter, whatever the category shows.
        Host.runUntil(() -> activity.adapter.allItems.size() == 4);
        return activity;
    }

    @Test
    public void showsOnlyItsCategoryAndOpensTappedWallpaper() throws Exception {
        // The lowercase mage still yields items whose category is Mage, so the match ignores case.
        CatActivity activity = open("mage");
        RecyclerView recycler = activity.findViewById(R.id.catRecycler);
        // Two children means both filtered cells are bound, so position 1 has a view holder to
        // click.
        Host.runUntil(() -> recycler.getChildCount() == 2);
        assertEquals(2, activity.cats.size());
        for (WallpaperItem item : activity.cats) {
            assertEquals("Mage", item.category);
        }
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), intent.getComponent().getClassName());
        // The intent must carry the tapped item's own URL and category.
        assertEquals(activity.cats.get(1).imageUrl, intent.getStringExtra("Img"));
        assertEquals("Mage", intent.getStringExtra("Cat"));
    }

    @Test
    public void unknownCategoryShowsNone() throws Exception {
        CatActivity activity = open("Support");
        // All four entries load, but none is shown.
        assertEquals(0, activity.adapter.getItemCount());
    }
}
