/*
 * Draws a row of step icons spaced evenly across the width, joining neighbours with a filled bar
 * up to the current step and a stroked line after it. onSizeChanged computes each icon's centre x,
 * and getComplectedXPosition shares those positions with the listener. onDraw calls the listener
 * first so it can place labels, then draws the connectors and icons. setStepNum(List) sets the
 * steps, picks the current index and recomputes positions at the present size.
 */
package com.zalravan.mft.widget.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalravan.mft.R;

import java.util.ArrayList;
import java.util.List;

public class StepViewIndicator extends View {
    /**
     * 指示器大小值,默认为40dp
     */
    private int indicatorSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    /**
     * Colours for the filled part and the unfinished stroke, reapplied to the paints on every
     * draw.
     */
    private int completedColor = ContextCompat.getColor(getContext(), R.color.color_FC6401);//设置完成时的颜色
    private int backgroundColor = ContextCompat.getColor(getContext(), R.color.background);//设置未完成时的颜色

    private Paint completedPaint;
    private Paint unfinishedPaint;

    private Path path;

    /**
     * Bar height, icon radius and initial spacing are fractions of indicatorSize. For example,
     * 40dp at density 2 is 80px, which gives a bar of 4, a radius of 22.4 and a spacing of 120.
     */
    private float barHeight;

    private float iconRadius;

    private float centerY;
    private float spacing;

    private float top;
    private float bottom;

    private int stepNum = 0;
    private List<StepItem> steps;

    private OnDrawListener drawListener;

    /**
     * Centre x of each icon, one entry per step, rebuilt in onSizeChanged.
     */
    private List<Float> complectedXPositions;

    public List<Float> getComplectedXPosition() {
        return complectedXPositions;
    }

    private int pendingPosition;

    public int getComplectingPosition() {
        return complectingPosition;
    }

    /**
     * Index of the step marked current. Segments starting at or before it are drawn filled.
     */
    private int complectingPosition;



    public StepViewIndicator(Context context) {
        this(context, null);
    }

    public StepViewIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        steps = new ArrayList<>();
        path = new Path();
        complectedXPositions = new ArrayList<>();
        completedPaint = new Paint();
        completedPaint.setAntiAlias(true);
        completedPaint.setColor(completedColor);
        completedPaint.setStyle(Paint.Style.FILL);
        completedPaint.setStrokeWidth(2);
        unfinishedPaint = new Paint();
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setColor(backgroundColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(6);
        barHeight = indicatorSize * .05F;
        iconRadius = indicatorSize * .28F;
        spacing = indicatorSize * 1.5F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs the listener before drawing so labels follow the current positions.
        if (drawListener != null) drawListener.onBeforeDraw();//执行回调，得到重绘坐标点
        unfinishedPaint.setColor(backgroundColor);
        completedPaint.setColor(completedColor);
        // One connector per neighbouring pair, so n icons give n - 1 segments.
        for (int i = 0; i < complectedXPositions.size() - 1; i++) {
            float startX = complectedXPositions.get(i);
            float stopX = complectedXPositions.get(i + 1);
            if (i <= complectingPosition) {
                // The filled bar reaches 10px into each icon's radius, so no gap shows at the
                // circle edge. With radius 20 it runs from startX + 10 to stopX - 10.
                canvas.drawRect(startX + iconRadius - 10, top, stopX - iconRadius + 10, bottom, completedPaint);
            } else {
                // Reset for each segment, so the path holds only this line and earlier ones are
                // not redrawn.
                path.reset();
                path.moveTo(startX + iconRadius, centerY);
                path.lineTo(stopX - iconRadius, centerY);
                canvas.drawPath(path, unfinishedPaint);
            }
        }
        for (int i = 0; i < complectedXPositions.size(); i++) {
            // Looks up each step's icon by index, matching positions to the steps list.
            Drawable drawable =  ContextCompat.getDrawable(getContext(),steps.get(i).getIconRes());
            float centerX = complectedXPositions.get(i);
            drawable.setBounds(new Rect((int) (centerX - iconRadius), (int) (centerY - iconRadius), (int) (centerX + iconRadius), (int) (centerY + iconRadius)));
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width falls back to twice indicatorSize only when unspecified, otherwise it takes the
        // full offered size. Height is indicatorSize, capped by the offered size.
        int desired = indicatorSize * 2;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? desired : widthSize;
        desired = indicatorSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? desired : Math.min(desired, heightSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reserves two icon widths of margin in total, then splits the rest between gaps. For
        // width 1000, radius 20 and 4 steps, spacing is (1000 - 80 - 160) / 3 = 253.33 and the
        // centres come out at 60, 353.33, 646.67 and 940.
        spacing = (getWidth() - iconRadius * 2 * 2 - stepNum * iconRadius * 2) / (stepNum - 1);
        centerY = getHeight() * .5F;
        top = centerY - barHeight / 2;
        bottom = centerY + barHeight / 2;
        complectedXPositions.clear();
        for (int i = 0; i < stepNum; i++) {
            complectedXPositions.add(((getWidth() - stepNum * iconRadius * 2 - (stepNum - 1) * spacing) / 2) + iconRadius + iconRadius * i * 2 + i * spacing);
        }

    }

    /**
     * 设置完成进度
     */
    public void setComplectingPosition(int position) {
        // setStepNum(List) overwrites this value whenever a step is marked current.
        complectingPosition = position;
        invalidate();
    }

    public void setOnDrawListener(OnDrawListener listener) {
        drawListener = listener;
    }

    /**
     * 设置显示步骤的条目
     */
    public void setStepNum(List<StepItem> list) {
        steps = list;
        stepNum = steps.size();
        if (steps != null && steps.size() > 0) {
            for (int i = 0; i < stepNum; i++) {
                // If several steps are marked current, the last one wins.
                if (steps.get(i).getStatus() == StepItem.STATUS_CURRENT)
                    complectingPosition = i;
            }
        }
        // Called directly because the view size may not change, yet positions must follow the new
        // step count.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    /**
     * 设置显示步骤的个数
     */
    public void setStepNum(int stepNum) {
        // Only the count changes. Positions follow it after the next onSizeChanged, and icons are
        // still read from the existing steps list.
        this.stepNum = stepNum;
        invalidate();
    }

    /**
     * Implemented by StepView to rebuild its labels at the start of each draw.
     */
    public interface OnDrawListener {
        void onBeforeDraw();
    }

}
