/*
 * Plain holder pairing an album's display name with the image path used as its cover.
 */
package unnamed;

public class AlbumItem {

    public String name, path;

    public AlbumItem(String name, String path) {
        this.name = name;
        this.path = path;
    }


}
