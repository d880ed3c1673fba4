/*
 * Plain pair of an image URL and the category the image is listed under.
 */
package app.list;

public class WallpaperItem {
    public String imageUrl;
    public String category;
    
    public WallpaperItem(String imageUrl, String category) {
        this.imageUrl = imageUrl;
        this.category = category;
    }
}
