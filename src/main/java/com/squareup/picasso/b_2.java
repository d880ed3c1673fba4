package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/** A {@link RequestHandler} for {@code file:///android_asset/} URIs. */
public class b_2 extends RequestHandler {
  public final Context a;
  public AssetManager c;
  public final Object b = new Object();

  public b_2(Context context) {
    this.a = context;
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
    if (c == null) {
      synchronized (b){
        if(c == null){
          c = a.getAssets();
        }
      }
    }

    // Strip the "file:///android_asset/" prefix
    String assetPath = data.uri.toString().substring(22);
    Source source = Okio.source(c.open(assetPath));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
