package unnamed;

/**
 * One saved file in a list: a GIF by its path, or a video row from the media store.
 */
public class GifItem {
    public long id;
    public String displayName;
    public String videoPath;
    public String filePath;
    public long duration;
    private String path;

    public GifItem() {
    }

    public GifItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
