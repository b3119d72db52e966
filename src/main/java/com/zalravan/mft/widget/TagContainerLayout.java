/*
 * Arranges child tag views in rows that wrap at the padded width, aligned left, right or centered,
 * and lets the user drag a tag to a new slot. The add methods insert each view at the same index
 * in tagViews and among the children, then renumber so each view's tag holds its list index.
 * onMeasure counts rows and sets lineHeight; onLayout stores an x and y per child in
 * childPositions. On drag release those positions pick the nearest slot, both lists are reordered,
 * and ViewDragHelper animates the view there.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {

    /**
     * Default gap in dp for both row and column spacing when no attribute is given; through dpToPx
     * at density 2 it becomes (int) 10.5 = 10 px.
     */
    private static final float DEFAULT_TAG_SPACING_DP = 5f;
    private static final int DEFAULT_TAG_GRAVITY = Gravity.LEFT;
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean dragEnabled;
    /**
     * Passed to ViewDragHelper.create; values above 1 shrink the touch slop a drag must pass.
     */
    private float dragSensitivity = 1f;
    private Paint paint;
    private RectF rect;
    /**
     * Tag views in display order, kept at the same indices as this group's children so one index
     * names the same view in both.
     */
    private List<View> tagViews;
    private int gravity = Gravity.LEFT;
    private int tagGravity = DEFAULT_TAG_GRAVITY;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Shared row height, recomputed by computeRowCount during measure and used both for stepping
     * rows and as every child's height in onLayout.
     */
    private int lineHeight;
    private ViewDragHelper viewDragHelper;
    /**
     * Left and top for child i at indices 2i and 2i+1, from the last layout pass; drag snapping
     * reads these, so they still show the order from before the drag.
     */
    private int[] childPositions;
    private boolean shouldAllowTouch;
    private TagView.OnTagClickListener onTagClickListener;
    private InterestTagView.OnInterestTagClickListener onInterestTagClickListener;
    private InterestTagViewPopup.OnInterestPopupTagClickListener onInterestPopupTagClickListener;
    private List<FieldInfo.DataBean> tagDataList;
    /**
     * Latest ViewDragHelper state reported to DragCallback, exposed through getTagViewState.
     */
    private int tagViewState = ViewDragHelper.STATE_IDLE;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styleable entries are read by index; each read falls back to the field's current value,
        // or to the 5 dp default, when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidTagView, defStyleAttr, 0);
        verticalSpacing = (int) a.getDimension(21, dpToPx(context, DEFAULT_TAG_SPACING_DP));
        horizontalSpacing = (int) a.getDimension(7, dpToPx(context, DEFAULT_TAG_SPACING_DP));
        dragEnabled = a.getBoolean(5, false);
        dragSensitivity = a.getFloat(4, dragSensitivity);
        gravity = a.getInt(6, gravity);
        tagGravity = a.getInt(17, tagGravity);
        shouldAllowTouch = a.getBoolean(12, false);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        tagViews = new ArrayList<>();

        // Created after dragSensitivity is read so that attribute takes effect; DragCallback
        // decides capture, clamping and release.
        viewDragHelper = ViewDragHelper.create(this, dragSensitivity, new DragCallback());

        setWillNotDraw(false);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnInterestTagClickListener(InterestTagView.OnInterestTagClickListener listener) {
        onInterestTagClickListener = listener;
    }

    public void setOnInterestPopupTagClickListener(InterestTagViewPopup.OnInterestPopupTagClickListener listener) {
        onInterestPopupTagClickListener = listener;
    }

    /**
     * position must be from 0 to the current tag count; the click listener is copied into the new
     * tag at this moment, so set it before adding.
     */
    public void addTag(String text, int position, boolean isClicked) {
        insertTagView(text, position, isClicked);
        postInvalidate();
    }

    public void addInterestTag(String text, int position, boolean isClicked) {
        insertInterestTag(text, position, isClicked);
        postInvalidate();
    }

    /**
     * Appends at the end, using the bean's field name as the text.
     */
    public void addTagFromBean(FieldInfo.DataBean bean, boolean isClicked) {
        addTag(bean.getFieldName(), tagViews.size(), isClicked);
    }

    public void addPopupTag(String text, int position, boolean isClicked) {
        insertPopupTag(text, position, isClicked);
        postInvalidate();
    }

    /**
     * Unlike the other add methods, position is not range-checked first; an out-of-range index
     * fails in the ArrayList insert.
     */
    public void addCustomView(View customView, int position, OnClickListener listener) {
        insertCustomView(customView, position, listener);
        postInvalidate();
    }

    public void removeTag(int position) {
        removeTagAt(position);
        postInvalidate();
    }

    /**
     * Clears the list and the children together so their indices stay aligned.
     */
    public void removeAllTags() {
        tagViews.clear();
        removeAllViews();
        postInvalidate();
    }

    /**
     * Simulates left-aligned wrapping over the measured children: left adds each width plus
     * spacing, and a row breaks when left minus the trailing gap passes the padded width. With
     * width 100, spacing 5 and three 40 px tags, left runs 45, 90, then 135 (130 > 100), giving 2
     * rows. It also leaves lineHeight at the smallest child height.
     */
    private int computeRowCount(int childCount){
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int ret = 1;
        int left = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth() + horizontalSpacing;
            int childHeight = child.getMeasuredHeight();
            // The first child seeds lineHeight so a value from an earlier pass does not carry
            // over.
            if (index != 0) {
                childHeight = Math.min(lineHeight, childHeight);
            }
            lineHeight = childHeight;
            left += childWidth;
            if (left - horizontalSpacing> width) {
                ret++;
                // The wrapping child opens the new row, so left restarts at its own width plus
                // spacing.
                left = childWidth;
            }
        }
        return ret;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a measured width first, which computeRowCount reads as the row
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int rows = childCount == 0 ? 0 : computeRowCount(childCount);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An empty group takes no space, whatever the given spec.
        if (childCount == 0){
            setMeasuredDimension(0, 0);
        }else if (heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        }else {
            // Height is rows times lineHeight plus the gaps between rows and vertical padding: 2
            // rows of 30 with spacing 5 and no padding give 65.
            setMeasuredDimension(widthSize, rows * lineHeight
                    + (rows - 1) * verticalSpacing + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount <= 0) return;

        int rowWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int right = getMeasuredWidth() - getPaddingRight();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int start = 0;

        // Rebuilt each pass; entries for GONE children stay 0 because the loop skips them.
        childPositions = new int[childCount * 2];
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            // Right gravity fills each row from the right edge leftward, wrapping when the next
            // child would cross the left padding.
            if (gravity == Gravity.RIGHT) {
                if (right - width < getPaddingLeft()) {
                    right = getMeasuredWidth() - getPaddingRight();
                    top += lineHeight + verticalSpacing;
                }
                childPositions[index * 2] = right - width;
                childPositions[index * 2 + 1] = top;
                right -= width + horizontalSpacing;
            } else if (gravity == Gravity.CENTER) {
                // Center gravity lays a row out from the left, then on wrap shifts it right by
                // half the space left after its last child. With width 200, no padding and a row
                // ending in a 30 px child at 120, extraSpace is 50 and each child in that row
                // moves 25.
                if (index > 0 && left + width - getPaddingLeft() > rowWidth) {
                    int extraSpace = getMeasuredWidth() - childPositions[(index - 1) * 2] - getChildAt(index - 1).getMeasuredWidth() - getPaddingRight();
                    for (int i = start; i < index; i++) {
                        childPositions[i * 2] += extraSpace / 2;
                    }
                    left = getPaddingLeft();
                    top += lineHeight + verticalSpacing;
                    start = index;
                }
                childPositions[index * 2] = left;
                childPositions[index * 2 + 1] = top;
                left += width + horizontalSpacing;

                // The final row never triggers a wrap, so it is centered here once its last child
                // is placed.
                if (index == childCount - 1) {
                    int extraSpace = getMeasuredWidth() - childPositions[index * 2] - child.getMeasuredWidth() - getPaddingRight();
                    for (int i = start; i < childCount; i++) {
                        childPositions[i * 2] += extraSpace / 2;
                    }
                }
            } else {
                // Default alignment: wrap when the child's right edge would pass the padded width.
                if (left + width - getPaddingLeft() > rowWidth) {
                    left = getPaddingLeft();
                    top += lineHeight + verticalSpacing;
                }
                childPositions[index * 2] = left;
                childPositions[index * 2 + 1] = top;
                left += width + horizontalSpacing;
            }
        }
        for (int i = 0; i < childPositions.length / 2; i++) {
            View child = getChildAt(i);
            // Each child gets lineHeight as its height rather than its own measured height, so all
            // items in a row line up.
            child.layout(childPositions[i * 2], childPositions[i * 2 + 1], childPositions[i * 2] + child.getMeasuredWidth(), childPositions[i * 2 + 1] + lineHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets ViewDragHelper decide whether a gesture is a drag this group should take from its
        // children.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here so the helper sees every move
        // and up event.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling steps the settle animation started in onViewReleased and returns true
        // while it still runs.
        if (viewDragHelper.continueSettling(true)) {
            requestLayout();
        }
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        // Only stores the value; it takes effect the next time onLayout runs.
        this.gravity = gravity;
    }

    public int getTagViewState() {
        return tagViewState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
    }

    private void insertTagView(String text, int position, boolean isClicked) {
        // position may equal the tag count, which appends; anything outside 0 to count throws.
        if (position < 0 || position > tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }

        // The position given here is fixed inside the TagView and reported on its clicks, while
        // the view tag set below is renumbered as tags move.
        TagView tv = new TagView(getContext(), text, position, isClicked);
        setTagClickListener(tv);

        tagViews.add(position, tv);

        if (position < tagViews.size()) {
            // Renumbers from the insert point so each later tag matches its new index: inserting X
            // at 1 into [A, B] gives A=0, X=1, B=2.
            for (int index = position; index < tagViews.size(); index++) {
                tagViews.get(index).setTag(index);
            }
        } else {
            tv.setTag(position);
        }

        // Added among the children at the same index as in tagViews, keeping the two in step.
        addView(tv, position);
    }

    /**
     * Same flow as insertTagView, building an InterestTagView and attaching the interest-tag
     * listener held at this moment.
     */
    private void insertInterestTag(String text, int position, boolean isClicked) {
        if (position < 0 || position > tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }

        InterestTagView tv = new InterestTagView(getContext(), text, position, isClicked);
        setInterestTagClickListener(tv);

        tagViews.add(position, tv);

        if (position < tagViews.size()) {
            for (int index = position; index < tagViews.size(); index++) {
                tagViews.get(index).setTag(index);
            }
        } else {
            tv.setTag(position);
        }

        addView(tv, position);
    }

    /**
     * Same flow as insertTagView, building an InterestTagViewPopup with the popup listener held at
     * this moment.
     */
    private void insertPopupTag(String text, int position, boolean isClicked) {
        if (position < 0 || position > tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }

        InterestTagViewPopup tv = new InterestTagViewPopup(getContext(), text, position, isClicked);
        setInterestPopupClickListener(tv);

        tagViews.add(position, tv);

        if (position < tagViews.size()) {
            for (int index = position; index < tagViews.size(); index++) {
                tagViews.get(index).setTag(index);
            }
        } else {
            tv.setTag(position);
        }

        addView(tv, position);
    }

    private void insertCustomView(View customView, int position, OnClickListener listener) {
        tagViews.add(position, customView);
        for (int index = position; index < tagViews.size(); index++) {
            tagViews.get(index).setTag(index);
        }
        addView(customView, position);
        customView.setOnClickListener(listener);
    }

    private void removeTagAt(int position) {
        // Only existing indices 0 to count-1 are accepted.
        if (position < 0 || position >= tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }

        tagViews.remove(position);
        removeViewAt(position);

        // Tags after the removed one shift down by one so they match their indices again.
        for (int i = position; i < tagViews.size(); i++) {
            tagViews.get(i).setTag(i);
        }
    }

    private void setTagClickListener(TagView tv) {
        tv.setOnTagClickListener(onTagClickListener);
    }

    private void setInterestTagClickListener(InterestTagView tv) {
        tv.setOnTagClickListener(onInterestTagClickListener);
    }

    private void setInterestPopupClickListener(InterestTagViewPopup tv) {
        tv.setOnTagClickListener(onInterestPopupTagClickListener);
    }

    /**
     * Chooses where a released view lands from the last layout's slots: first the row whose top is
     * nearest the view's current top, then the slot in that row whose left is nearest its current
     * left. The view's own slot is the starting row candidate, and ties keep the earlier choice
     * because the comparisons are strict.
     */
    private int[] findSnapPosition(View view) {
        int childLeft = view.getLeft();
        int childTop = view.getTop();
        int newLeft = childPositions[((int) view.getTag()) * 2];
        int newTop = childPositions[((int) view.getTag()) * 2 + 1];

        int minDeltaY = Math.abs(childTop - newTop);
        for (int index = 0; index < childPositions.length / 2; index++) {
            if (Math.abs(childTop - childPositions[index * 2 + 1]) < minDeltaY) {
                newTop = childPositions[index * 2 + 1];
                minDeltaY = Math.abs(childTop - childPositions[index * 2 + 1]);
            }
        }

        // The first slot found in the chosen row seeds minDeltaX; later slots in that row replace
        // it only when strictly closer.
        int minDeltaX = 0;
        int sameYCount = 0;
        for (int index = 0; index < childPositions.length / 2; index++) {
            if (childPositions[index * 2 + 1] == newTop) { // found row
                if (sameYCount == 0) {
                    newLeft = childPositions[index * 2];
                    minDeltaX = Math.abs(childLeft - newLeft);
                } else {
                    if (Math.abs(childLeft - childPositions[index * 2]) < minDeltaX) {
                        newLeft = childPositions[index * 2];
                        minDeltaX = Math.abs(childLeft - newLeft);
                    }
                }
                sameYCount++;
            }
        }
        return new int[]{newLeft, newTop};
    }

    /**
     * Maps a slot's exact coordinates back to a child index; if several match the last wins, and
     * if none match the result is 0.
     */
    private int findIndexAt(int left, int top) {
        int index = 0;
        for (int i = 0; i < childPositions.length / 2; i++) {
            if (left == childPositions[i * 2] && top == childPositions[i * 2 + 1]) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Moves the view from fromIndex to toIndex in tagViews and among the children in the same way,
     * so both stay aligned: moving 0 to 2 in [A, B, C] gives [B, C, A] tagged 0, 1, 2.
     */
    private void moveTag(View childView, int toIndex, int fromIndex) {
        tagViews.remove(fromIndex);
        tagViews.add(toIndex, childView);
        for (View view : tagViews) {
            // indexOf finds each view's new index; every tag is renumbered, not only the moved
            // range.
            view.setTag(tagViews.indexOf(view));
        }
        removeViewAt(fromIndex);
        addView(childView, toIndex);
    }

    /**
     * Connects ViewDragHelper to this layout: decides capture, keeps the drag inside the padding,
     * and snaps and reorders on release.
     */
    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            tagViewState = state;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Stops ancestors from intercepting once capture is tried, even when dragEnabled is
            // false and capture is refused.
            requestDisallowInterceptTouchEvent(true);
            return dragEnabled;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the view inside the vertical padding; with max applied before min, bottomBound
            // wins if the bounds cross.
            int topBound = getPaddingTop();
            int bottomBound = getHeight() - child.getHeight() - getPaddingBottom();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int leftBound = getPaddingLeft();
            int rightBound = getWidth() - child.getWidth() - getPaddingRight();
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Ancestors may intercept touches again now that the drag is over.
            requestDisallowInterceptTouchEvent(false);
            int[] leftTop = findSnapPosition(releasedChild);
            int newIndex = findIndexAt(leftTop[0], leftTop[1]);
            // Read before moveTag, which renumbers the tags.
            int oldIndex = (int) releasedChild.getTag();
            moveTag(releasedChild, newIndex, oldIndex);
            // Animates the view to the snapped slot; invalidate makes computeScroll run to drive
            // that animation.
            viewDragHelper.settleCapturedViewAt(leftTop[0], leftTop[1]);
            invalidate();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper count movement on this axis past the touch slop
            // as a drag.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    }

    public float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public float dpToPx(Context context, float dp) {
        // The added 0.5 makes a later int cast round to the nearest pixel instead of truncating.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

}
