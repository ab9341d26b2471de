// Stand-in for the Facebook AdChoices view (com.facebook.ads.AdChoicesView): an empty FrameLayout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    public b(Context context) {
        super(context);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public b(Context context, p nativeAd, boolean expandable) {
        super(context);
    }
}
