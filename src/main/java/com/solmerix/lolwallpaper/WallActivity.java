/*
 * Shows one wallpaper from the intent's "Img" URL, titled with its "Cat" extra, and wires the
 * download and set-wallpaper buttons to listeners that are given this activity. Picasso loads the
 * image into imageView and reports back through the Callback methods, and onSuccess is the only
 * place bitmap is filled in. Both ad units start loading in onCreate with listeners that are given
 * the activity. showRandomAd then uses whichever ad fields are non-null at press time.
 * DownloadTask writes a given bitmap to the public pictures folder off the main thread.
 */
package com.solmerix.lolwallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import app.list.GalleryScanListener;
import app.list.InterstitialAdListener;
import app.list.RewardedAdListener;
import app.list.SetWallpaperClickListener;
import app.list.WallpaperClickListener;
import interstitial.InterstitialAdUnit;
import rewarded.RewardedAdUnit;

/**
 * One wallpaper: download it or set it as the wallpaper. Each press may show an ad.
 */
public class WallActivity extends AppCompatActivity implements Callback {

    public View rootView;
    public ImageView imageView;
    // Null until the image has loaded.
    public Bitmap bitmap;
    public Dialog dialog;
    public WallpaperManager wallpaperManager;
    public InterstitialAdUnit interstitialAd;
    public RewardedAdUnit rewardedAd;
    public final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);
        rootView = findViewById(R.id.wallRoot);
        imageView = findViewById(R.id.wallImage);
        dialog = new Dialog(this);
        setTitle(getIntent().getStringExtra("Cat"));
        // The placeholder shows until Picasso finishes; this activity is the callback, so
        // onSuccess or onError follows.
        Picasso.get().load(getIntent().getStringExtra("Img")).placeholder(R.mipmap.loading).into(imageView, this);
        findViewById(R.id.wallDownload).setOnClickListener(new WallpaperClickListener(this, 0));
        findViewById(R.id.wallSet).setOnClickListener(new SetWallpaperClickListener(this, 0));
        InterstitialAdUnit.load(this, new InterstitialAdListener(this));
        RewardedAdUnit.load(this, new RewardedAdListener(this));
    }

    @Override
    public void onSuccess() {
        // Reads the bitmap back out of the view once loading has succeeded.
        bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }

    /**
     * Shows one of the two ads, picked at random, if that one has loaded.
     */
    public void showRandomAd() {
        // A fair coin picks the ad type; if the picked ad is still null nothing shows, even when
        // the other one has loaded.
        if (random.nextBoolean()) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } else if (rewardedAd != null) {
            rewardedAd.show(this);
        }
    }

    /**
     * Saves the bitmap as an image in the pictures folder and has the gallery scan it.
     */
    public class DownloadTask extends AsyncTask<Bitmap, Void, Void> {

        public DownloadTask(Void unused) {
        }

        @Override
        protected Void doInBackground(Bitmap... bitmaps) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(folder, "wallpaper_" + System.currentTimeMillis() + ".jpg");
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // Precondition: the task is executed with at least one non-null bitmap; only
                // bitmaps[0] is written, at JPEG quality 100.
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // Reached only after the try block has closed the stream, so the scanner sees the
            // complete file; a failed write returns before scanning.
            MediaScannerConnection.scanFile(WallActivity.this, new String[]{file.getPath()}, null, GalleryScanListener.INSTANCE);
            return null;
        }
    }
}
