/*
 * onCreate wires the retry and exit buttons to handlers that are given the activity, then runs
 * checkConnection once. The check either posts OpenMainRunnable to the main looper or reveals
 * offlineView.
 */
package com.solmerix.lolwallpaper;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.list.ClickHandler;
import app.list.ListClickHandler;
import app.list.OpenMainRunnable;

/**
 * Splash screen. Online it goes on to MainActivity; offline it offers retry and exit.
 */
public class StartActivity extends AppCompatActivity {

    public View offlineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        offlineView = findViewById(R.id.startOffline);
        findViewById(R.id.startRetry).setOnClickListener(new ListClickHandler(this));
        findViewById(R.id.startExit).setOnClickListener(new ClickHandler(this));
        checkConnection();
    }

    public void checkConnection() {
        // getActiveNetworkInfo is null when there is no default network, hence the null test
        // before isConnected.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // Posted rather than run at once, so it runs only after the current call, onCreate
            // included, has returned.
            new Handler(Looper.getMainLooper()).post(new OpenMainRunnable(this));
        } else {
            // Nothing here hides the view again; a later successful check leaves it visible while
            // MainActivity opens.
            offlineView.setVisibility(View.VISIBLE);
        }
    }
}
