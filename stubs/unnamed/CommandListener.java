// Stand-in for the ffmpeg wrapper's command callbacks.
package unnamed;

public interface CommandListener {
    void onFailure(String message);

    void onSuccess(String message);

    void onProgress(String message);

    void onStart();

    void onFinish();
}
