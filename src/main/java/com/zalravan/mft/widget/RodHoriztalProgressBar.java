/*
 * Draws a pill-shaped progress bar: a light grey rounded track over the whole view, then an orange
 * rounded bar from the left edge whose length is progress/max of the width.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆头横向进度条：灰色底条上画出 progress/max 长度的橙色进度
 */
public class RodHoriztalProgressBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public RodHoriztalProgressBar(Context context) {
        super(context);
    }

    public RodHoriztalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Progress above max is drawn as full.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        paint.setColor(Color.parseColor("#E5E5E5"));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // With max <= 0 or progress <= 0 only the track is drawn, which also avoids dividing by
        // zero.
        if (max > 0 && progress > 0) {
            paint.setColor(Color.parseColor("#FC6401"));
            // Reuses rect from the track and moves only its right edge: width 300, progress 40,
            // max 100 gives 120; progress 150 is capped to 100, giving 300.
            rect.right = getWidth() * Math.min(progress, max) / (float) max;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
