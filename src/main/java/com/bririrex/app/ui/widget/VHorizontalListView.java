/*
 * Shows every adapter item in one horizontal LinearLayout inside a HorizontalScrollView. A view is
 * reused only when it is at the same index. The adapter and the strip point at each other:
 * setAdapter sets the adapter's back reference, and the adapter's notifyDataSetChanged calls fill.
 * fill then matches the row to the current count.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip that shows every view of its adapter in a row, scrolled sideways.
 */
public class VHorizontalListView extends FrameLayout {
    public HorizontalScrollView scrollView;
    private LinearLayout row;
    private ItemAdapter adapter;

    /**
     * The strip's data: getView makes (or refills, when convertView is given) the view of one item.
     */
    public static abstract class ItemAdapter {
        private VHorizontalListView listView;

        public abstract int getCount();

        public abstract Object getItem(int position);

        public abstract View getView(int position, View convertView);

        /** Rebinds the strip to the adapter's current items. */
        public void notifyDataSetChanged() {
            if (listView != null) {
                listView.fill();
            }
        }
    }

    public VHorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public VHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scrollView = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unhooked, so its later notifyDataSetChanged calls no longer
            // refill this strip.
            this.adapter.listView = null;
        }
        this.adapter = adapter;
        // The adapter's field is set with no null check, so passing null throws here.
        adapter.listView = this;
        fill();
    }

    /** The views of the items, in order; existing views are handed back to the adapter to refill. */
    private void fill() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child at the same index is offered back to getView. Returning it unchanged keeps
            // it in place; returning another view replaces it at that index.
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View view = adapter.getView(i, old);
            if (view != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(view, i);
            }
        }
        // Children past the new count are removed from the end. Example: with 5 children and a
        // count of 3, the view at index 3 is removed twice, leaving 3.
        while (row.getChildCount() > count) {
            row.removeViewAt(count);
        }
    }
}
