// Stand-in for Glide's GifDrawable, the type an asGif() request loads; the RequestBuilder stand-in
// shows a GIF's first frame as a bitmap and makes none.
package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {
}
