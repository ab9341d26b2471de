// Stand-in for the ffmpeg wrapper's LoadBinaryResponseHandler: the load callbacks, doing nothing
// unless overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onFailure() {
    }

    public void onSuccess() {
    }
}
