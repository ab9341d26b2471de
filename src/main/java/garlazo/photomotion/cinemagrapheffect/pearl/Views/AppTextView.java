/*
 * Sets the app's font on each AppTextView built from a layout.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AppConstants;

/**
 * A TextView in the app's font.
 */
public class AppTextView extends TextView {
    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loads the typeface from the assets anew for every view, and a missing font file makes
        // construction throw.
        setTypeface(Typeface.createFromAsset(context.getAssets(), AppConstants.fontFileName));
    }
}
