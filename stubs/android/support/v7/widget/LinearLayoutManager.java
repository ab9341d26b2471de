// Stand-in for the support library's LinearLayoutManager: tells RecyclerView to lay its items out
// in one column, or in one row when horizontal.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    int getSpanCount() {
        return 1;
    }

    @Override
    boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }
}
