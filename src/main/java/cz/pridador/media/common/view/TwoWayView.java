/*
 * Places one adapter view per item in an inner LinearLayout, held by a ScrollView or a
 * HorizontalScrollView. The orientation picks both the scroller class and the layout direction.
 * populate reconciles the children with the adapter and reuses each existing child as the
 * adapter's convert view. It runs after every setter and whenever the registered observer fires.
 */
package cz.pridador.media.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A list of the adapter's views laid out in one row (HORIZONTAL) or one column (VERTICAL), with
 * a margin between items; it scrolls in that direction and rebuilds when the data changes.
 */
public class TwoWayView extends FrameLayout {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Kept across orientation changes: it moves from the old scroller into the new one, so its
     * children survive.
     */
    private final LinearLayout itemsLayout;
    private Orientation orientation = Orientation.VERTICAL;
    private int itemMargin;
    private ListAdapter adapter;
    private FrameLayout scroller;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        // Builds the first scroller for the default VERTICAL orientation. populate finds no
        // adapter yet and leaves the layout empty.
        setOrientation(orientation);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        // The items layout must leave the old scroller before it is added to the new one, because
        // a view can have only one parent.
        if (scroller != null) {
            scroller.removeView(itemsLayout);
            removeView(scroller);
        }
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        itemsLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(itemsLayout);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        populate();
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        populate();
    }

    /**
     * The observer moves from the old adapter to the new one, so only the current adapter's
     * changes trigger populate. Passing null empties the list.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Scrolls so that the item at the position is at the start of the view.
     */
    public void setSelection(int position) {
        // Positions outside the current children are ignored. Child offsets are meaningful only
        // after layout has run.
        if (position < 0 || position >= itemsLayout.getChildCount()) {
            return;
        }
        View child = itemsLayout.getChildAt(position);
        if (orientation == Orientation.HORIZONTAL) {
            scroller.scrollTo(child.getLeft(), 0);
        } else {
            scroller.scrollTo(0, child.getTop());
        }
    }

    private void populate() {
        // A null adapter counts as zero items, so the loop is skipped and the trailing removal
        // clears every child.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < itemsLayout.getChildCount() ? itemsLayout.getChildAt(i) : null;
            View view = adapter.getView(i, old, itemsLayout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first item gets no margin. For example, with a margin of 8 and three vertical
            // items, items 1 and 2 each get a top margin of 8.
            if (i > 0) {
                if (orientation == Orientation.HORIZONTAL) {
                    params.leftMargin = itemMargin;
                } else {
                    params.topMargin = itemMargin;
                }
            }
            // If the adapter returns a different view, the child at i is replaced in place. If it
            // returns the same view, only the margins are reapplied.
            if (view != old) {
                if (old != null) {
                    itemsLayout.removeViewAt(i);
                }
                itemsLayout.addView(view, i, params);
            } else {
                view.setLayoutParams(params);
            }
        }
        // Removes children left over from a longer earlier list, starting from the end.
        while (itemsLayout.getChildCount() > count) {
            itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
        }
    }
}
