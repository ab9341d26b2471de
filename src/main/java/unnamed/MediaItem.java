/*
 * A plain data holder for an entry's title, subtitle, path and Uri. It also holds four
 * process-wide static lists (recent, favorite, saved and shared) that any caller can read or
 * replace through static getters and setters. The lists are shared mutable state. A setter swaps
 * the whole list reference, so code that still holds the previous list keeps working on the old
 * object.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public class MediaItem {
    /**
     * These lists start empty when the class loads and live as long as the process. They are null
     * only if a setter is passed null.
     */
    public static ArrayList<MediaItem> recentItems = new ArrayList<>();
    public static ArrayList<MediaItem> favoriteItems = new ArrayList<>();
    public static ArrayList<MediaItem> savedItems = new ArrayList<>();
    public static ArrayList<MediaItem> sharedItems = new ArrayList<>();
    /**
     * The text fields default to empty strings, so their getters return a non-null value before
     * any setter runs.
     */
    String title = "";
    String subtitle = "";
    String path = "";
    /**
     * uri has no setter in this class. It stays null unless code in the same package assigns it
     * directly.
     */
    Uri uri;
    boolean opened;

    /**
     * Records that the user followed this entry to its store page.
     */
    public void markOpened() {
        // opened only ever moves from false to true. No method here resets it or reads it back.
        opened = true;
    }

    public Uri getUri() {
        return uri;
    }

    public static ArrayList<MediaItem> getFavoriteItems() {
        return MediaItem.favoriteItems;
    }

    public static void setFavoriteItems(ArrayList<MediaItem> favoriteItems) {
        MediaItem.favoriteItems = favoriteItems;
    }

    public static ArrayList<MediaItem> getRecentItems() {
        return MediaItem.recentItems;
    }

    public static void setRecentItems(ArrayList<MediaItem> recentItems) {
        MediaItem.recentItems = recentItems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public static ArrayList<MediaItem> getSavedItems() {
        return MediaItem.savedItems;
    }

    public static void setSavedItems(ArrayList<MediaItem> savedItems) {
        MediaItem.savedItems = savedItems;
    }

    public static ArrayList<MediaItem> getSharedItems() {
        return MediaItem.sharedItems;
    }

    public static void setSharedItems(ArrayList<MediaItem> sharedItems) {
        MediaItem.sharedItems = sharedItems;
    }
}
