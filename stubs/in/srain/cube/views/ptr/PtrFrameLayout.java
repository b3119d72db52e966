// Stands in for the PtrFrameLayout of the ultra-ptr pull-to-refresh library in its load-more
// variant (in.srain.cube.views.ptr), written from the app's calls: a frame around one content
// view that refreshes when pulled down at the top and loads more when pulled up at the bottom,
// as its Mode allows, calling the handler and waiting for refreshComplete / loadMoreComplete.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PtrFrameLayout extends ViewGroup {

    public enum Mode {NONE, REFRESH, LOAD_MORE, BOTH}

    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;

    protected final TextView header;
    protected final TextView footer;
    private View content;
    private PtrDefaultHandler2 handler;
    private Mode mode = Mode.BOTH;
    private int state = IDLE;
    private int offset;
    private float lastY;
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int minHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setMinHeight(minHeight);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(minHeight);
        addView(header);
        addView(footer);
        showIdleTexts();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && child != footer && content == null) {
            content = child;
        }
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        this.handler = handler;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** Starts a refresh as if the user had pulled the header down. */
    public void autoRefresh() {
        if (state == IDLE && handler != null) {
            startRefresh();
        }
    }

    /** Ends the refresh or load-more under way: the app calls it after a page of either kind. */
    public void refreshComplete() {
        if (state != IDLE) {
            finish();
        }
    }

    public void loadMoreComplete() {
        if (state == LOADING_MORE) {
            finish();
        }
    }

    private void finish() {
        state = IDLE;
        moveTo(0);
        showIdleTexts();
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("正在刷新...");
        moveTo(header.getMeasuredHeight());
        handler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        state = LOADING_MORE;
        footer.setText("正在加载...");
        moveTo(-footer.getMeasuredHeight());
        handler.onLoadMoreBegin(this);
    }

    protected void showIdleTexts() {
        header.setText("下拉刷新");
        footer.setText("上拉加载更多");
    }

    private boolean canRefresh() {
        return mode == Mode.REFRESH || mode == Mode.BOTH;
    }

    private boolean canLoadMore() {
        return mode == Mode.LOAD_MORE || mode == Mode.BOTH;
    }

    /**
     * Jumps straight to the offset; the library scrolls there with an animation.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled() || content == null || handler == null || state != IDLE) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                boolean pullDown = offset > 0 || (offset == 0 && dy > 0 && canRefresh()
                        && handler.checkCanDoRefresh(this, content, header));
                boolean pullUp = offset < 0 || (offset == 0 && dy < 0 && canLoadMore()
                        && !content.canScrollVertically(1));
                if (pullDown || pullUp) {
                    // Half the finger movement, a fixed resistance of 2; the library's resistance
                    // is set by attribute, 1.7 by default.
                    int moved = offset + (int) (dy / 2);
                    moveTo(pullDown ? Math.max(0, moved) : Math.min(0, moved));
                    showPullTexts();
                    if (!dragging) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Releases at exactly the header height; the library's default threshold is
                    // 1.2 times it.
                    if (offset >= header.getMeasuredHeight() && offset > 0) {
                        startRefresh();
                    } else if (-offset >= footer.getMeasuredHeight() && offset < 0) {
                        startLoadMore();
                    } else {
                        finish();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void showPullTexts() {
        header.setText(offset >= header.getMeasuredHeight() ? "释放刷新" : "下拉刷新");
        footer.setText(-offset >= footer.getMeasuredHeight() ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        header.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        footer.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int contentHeight = 0;
        if (content != null) {
            contentHeight = content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), top + contentHeight);
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, top + contentHeight, left + footer.getMeasuredWidth(),
                top + contentHeight + footer.getMeasuredHeight());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
