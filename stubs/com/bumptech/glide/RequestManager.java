// Stand-in for Glide's RequestManager: asGif() and load(source) start a RequestBuilder.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>();
    }

    public RequestBuilder<Drawable> load(String string) {
        return new RequestBuilder<Drawable>().load(string);
    }
}
