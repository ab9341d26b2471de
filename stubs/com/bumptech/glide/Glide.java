// Stand-in for the Glide image loader: with(context) gives the RequestManager a load starts from.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
