/*
 * Lets Picasso load images from the app's assets. canHandleRequest claims android_asset file URIs,
 * and load opens the asset named after the URI prefix and hands Picasso an unread source marked as
 * coming from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/** A {@link RequestHandler} for {@code file:///android_asset/} URIs. */
public class AssetRequestHandler extends RequestHandler {
  /**
   * Kept so that getAssets is called on the first load, not in the constructor.
   */
  public final Context context;
  public AssetManager assetManager;
  public final Object lock = new Object();

  public AssetRequestHandler(Context context) {
    this.context = context;
  }

  /**
   * Matches only file URIs whose first path segment is android_asset. An empty path is rejected
   * before get(0) is reached.
   */
  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ("file".equals(uri.getScheme()) &&
            !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
    // Obtain the asset manager once, under the lock
    if (assetManager == null) {
      synchronized (lock){
        if(assetManager == null){
          assetManager = context.getAssets();
        }
      }
    }

    // Strip the "file:///android_asset/" prefix
    String assetPath = data.uri.toString().substring(22);
    Source source = Okio.source(assetManager.open(assetPath));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
