// Stand-in for the ffmpeg wrapper's ExecuteBinaryResponseHandler: the command callbacks, doing
// nothing unless overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onFailure(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onProgress(String message) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
