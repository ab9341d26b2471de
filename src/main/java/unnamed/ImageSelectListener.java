/*
 * Callback a host implements to receive the title string of the image tapped in
 * ImageSelectAdapter.
 */
package unnamed;

public interface ImageSelectListener {
    void onImageSelected(String imageName);
}
