// Stand-in for the design library's Snackbar: make, setAction and show put a bar with the text and
// an action button at the bottom of the screen's content view.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    private final ViewGroup parent;
    private final LinearLayout bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The duration is ignored, so the bar stays until its action is tapped, unlike the design
     * library, which dismisses it after LENGTH_SHORT or LENGTH_LONG.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        View root = view.getRootView().findViewById(android.R.id.content);
        return new Snackbar((ViewGroup) (root != null ? root : view.getRootView()), text);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        Button action = new Button(parent.getContext());
        action.setText(text);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(bar);
                listener.onClick(v);
            }
        });
        bar.addView(action);
        return this;
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(bar, params);
    }
}
