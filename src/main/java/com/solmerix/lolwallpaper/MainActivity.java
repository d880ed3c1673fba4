/*
 * The main screen first starts the ad SDK. It then puts a wallpaper grid and a category list into
 * a two-page pager, and the tab strip takes its labels from that pager.
 */
package com.solmerix.lolwallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ads.AdSdk;
import app.list.CatFragment;
import app.list.ResultHandler;

/**
 * Two tabs: every wallpaper, and the categories with search.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdSdk.initialize(this, ResultHandler.instance);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets a CatFragment; getCount keeps positions to 0 and
                // 1.
                return position == 0 ? new WallpaperFragment() : new CatFragment();
            }

            @Override
            public int getCount() {
                // With two pages and ViewPager's default of one off-screen page, both fragments
                // exist as soon as the pager lays out, and the tests rely on this.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Wallpapers" : "Categories";
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
