// Stand-in for the host: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
// signatures, and android-all 35 lacks it (robolectric issue 11520), so WallpaperManager can't load.
package android.app.wallpaper;

/**
 * Left empty: the shadow's signatures only need the class name to resolve.
 */
public final class WallpaperDescription {
}
