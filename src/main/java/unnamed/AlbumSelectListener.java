/*
 * Callback a host implements to receive the name of the album tapped in AlbumSelectAdapter.
 */
package unnamed;

public interface AlbumSelectListener {
    void onAlbumSelected(String albumName);
}
