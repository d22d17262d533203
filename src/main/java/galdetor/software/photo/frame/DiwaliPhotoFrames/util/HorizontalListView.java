/*
 * Shows every adapter item as one child in a single left-to-right row and scrolls that row
 * sideways. fillChildren rebuilds all children from the adapter, both when an adapter is set and
 * whenever the registered observer reports a change. onLayout places the children side by side and
 * records the total content width, which clamp uses to bound every scroll offset. Every touch
 * event goes to a GestureDetector: drags move scrollX, flings drive the OverScroller that
 * computeScroll advances on each frame, and taps become item clicks.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list laid out left to right: every item of the adapter is one child, the strip scrolls and
 * flings sideways by drag, and a tap on an item calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * The observer is registered with the adapter for as long as it is set; setAdapter unregisters
     * it before replacing it.
     */
    public ListAdapter adapter;
    public final OverScroller scroller;
    public final GestureDetector gestureDetector;
    /**
     * Left padding plus every child's width plus right padding, set in onLayout. It stays 0 before
     * the first layout, so clamp then returns 0.
     */
    public int contentWidth;
    /**
     * Both a change and an invalidation rebuild every child rather than updating single items.
     */
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new OverScroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Stops the previous adapter's changes from rebuilding this view.
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
        // Returns to the start, because the old offset may lie beyond the new content.
        scrollTo(0, 0);
        fillChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Puts the item's left edge at the left padding, clamped so the row never scrolls past
            // its end. With padding 10 and child left 310, scrollX becomes 300 before clamping.
            scrollTo(clamp(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    public void fillChildren() {
        removeAllViewsInLayout();
        for (int i = 0; this.adapter != null && i < this.adapter.getCount(); i++) {
            // Passing null as the recycled view means the adapter creates a fresh view for each
            // item on every rebuild.
            View child = this.adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // A view without layout params gets wrap-content width and match-parent height.
            addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        // addViewInLayout does not request a layout pass itself, so the new children would
        // otherwise not be measured or placed.
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A fixed width is measured exactly. Wrap-content and match-parent widths are negative
            // and get an unspecified spec, so each child takes its natural width, not the list's
            // width.
            int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With an exact height the size from super stays. Otherwise the tallest child plus
        // vertical padding is used, limited by resolveSize to any at-most bound.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children abut with no gaps; all share the top padding as their top edge.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // With padding 8 on each side and three children 100 wide, x ends at 308 and contentWidth
        // is 316.
        this.contentWidth = x + getPaddingRight();
        // Re-clamps the current offset because the content may have shrunk.
        scrollTo(clamp(getScrollX()), 0);
    }

    public int clamp(int x) {
        // With contentWidth 316 and width 200, x is held within 0 to 116. Content narrower than
        // the view makes the upper bound negative, so the result is 0.
        return Math.max(0, Math.min(x, this.contentWidth - getWidth()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is consumed here, so children never receive touches directly; item clicks
        // come only from onSingleTapUp.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Called while drawing. As long as a fling runs, the view scrolls to the fling's position
        // and asks for another frame.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops a running fling, so a new drag starts from where the strip currently is.
            HorizontalListView.this.scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous x minus the current x, so moving the finger left raises
            // scrollX and the content follows the finger.
            scrollTo(clamp(getScrollX() + (int) distanceX), 0);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated for the same reason. The maximum is clamp of the largest
            // int, which is contentWidth minus width, or 0.
            HorizontalListView.this.scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Converts the tap into content coordinates. A tap at 50 with scrollX 116 gives 166,
            // which lies in the second child (108 to 208 when the left padding is 8).
            float x = e.getX() + getScrollX();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()) {
                    // The child index is the adapter position, because each adapter item is
                    // exactly one child.
                    performItemClick(child, i, HorizontalListView.this.adapter.getItemId(i));
                    return true;
                }
            }
            // The tap fell in the padding or beyond the last item.
            return false;
        }
    }
}
