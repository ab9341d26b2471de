// Stand-in for the support library's RecyclerView: binds every item of its adapter at once and
// lays them out as its layout manager asks (rows of spanCount cells, or one horizontal row). It
// recycles nothing and hands touches to its item touch listeners the way the library does.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which binds only the items it shows and reuses their holders, this stub
 * creates and binds a holder for every item whenever the adapter is set or changes, and it keeps
 * no cache.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private MotionEvent lastIntercepted;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Throws away every child and makes new holders, where the library rebinds and reuses the
         * holders it has.
         */
        public final void notifyDataSetChanged() {
            if (attached != null) {
                attached.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        abstract int getSpanCount();

        abstract boolean isHorizontal();
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /**
     * Ignored here, where the library takes it as a hint about the list's own size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Ignored, as this stub caches no view, where the library keeps this many off-screen views for
     * reuse.
     */
    public void setItemViewCacheSize(int size) {
    }

    /**
     * Ignored here, whereas the library holds back layout and scrolling while frozen.
     */
    public void setLayoutFrozen(boolean frozen) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() - getScrollX();
            float top = child.getTop() - getScrollY();
            if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        // Every item has its own child, in adapter order.
        return indexOfChild(child);
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // viewType is always 0 here; the library passes getItemViewType(position), which this
            // Adapter does not have.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    private int spans() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.getSpanCount());
    }

    private boolean horizontal() {
        return layoutManager != null && layoutManager.isHorizontal();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int used = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontal()) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childSpec(heightSpec, child.getLayoutParams().height));
                used += child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            } else {
                int cell = width / spans();
                child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), childSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), child.getLayoutParams().height));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                if (i % spans() == spans() - 1 || i == getChildCount() - 1) {
                    used += rowHeight;
                    rowHeight = 0;
                }
            }
        }
        int contentHeight = horizontal() ? rowHeight : used;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    private static int childSpec(int parentSpec, int wanted) {
        if (wanted >= 0) {
            return MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentSpec), wanted == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            if (horizontal()) {
                x += child.getMeasuredWidth();
            } else {
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                x += child.getMeasuredWidth();
                if (i % spans() == spans() - 1) {
                    x = getPaddingLeft();
                    y += rowHeight;
                    rowHeight = 0;
                }
            }
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        int right = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        return Math.max(getWidth(), right);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        lastIntercepted = e;
        boolean intercept = false;
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            intercept |= listener.onInterceptTouchEvent(this, e);
        }
        return intercept;
    }

    // Touches no child took come here; the listeners see each event once, as in the library.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e != lastIntercepted) {
            for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    listener.onTouchEvent(this, e);
                }
            }
        }
        lastIntercepted = null;
        return true;
    }
}
