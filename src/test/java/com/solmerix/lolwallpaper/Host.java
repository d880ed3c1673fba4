/*
 * Shared test setup: start the feed server, register Picasso's provider so Picasso.get() has a
 * context, and pump the main looper while network threads deliver.
 */
package com.solmerix.lolwallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import feed.FeedServer;

/**
 * The host's part: the feed stand-in answers for https://wallpapers.example/, Picasso's provider is
 * set up, and the main thread runs while requests come back.
 */
final class Host {

    static void start() throws Exception {
        FeedServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the looper 100 ms and sleeping 50 ms for background
        // threads, which is about 15 s of real waiting.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold.
        assertTrue(done.getAsBoolean());
    }
}
