// Stand-in for the AdMob video options (com.google.android.gms.ads.VideoOptions).
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
