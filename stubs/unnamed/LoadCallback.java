// Stand-in for the ffmpeg wrapper's load callback.
package unnamed;

public interface LoadCallback {
    void onFailure();

    void onSuccess();
}
