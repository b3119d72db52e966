package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 跑马灯文字：texts 依次从右向左滚过。用法 setTexts(..).setSpeed(..).setTextColor(..).setMode(..).prepare().start()
 */
public class MarqueeText extends View {
    /**
     * Mode 0 repeats the texts without end; any other mode scrolls them through once.
     */
    public static final int MODE_REPEAT = 0;

    /**
     * About 60 frames a second. At speed 5 the line moves about 312 px per second (5 * 1000 / 16).
     */
    private static final long FRAME_MILLIS = 16;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] texts = new String[0];
    private String line = "";
    private float speed = 1;
    private int mode = MODE_REPEAT;
    private float offset;
    private boolean running;

    public MarqueeText(Context context) {
        this(context, null);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setColor(Color.BLACK);
    }

    public MarqueeText setTexts(String[] texts) {
        this.texts = texts;
        return this;
    }

    /**
     * Pixels moved per frame, given as a number string such as "5".
     */
    public MarqueeText setSpeed(String speed) {
        // Float.parseFloat throws NumberFormatException on a non-number and NullPointerException
        // on null.
        this.speed = Float.parseFloat(speed);
        return this;
    }

    public MarqueeText setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public MarqueeText setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Joins the texts into one line, spaced apart, and puts it just off the right edge.
     */
    public MarqueeText prepare() {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            // Ten spaces go between texts, never before the first.
            if (sb.length() > 0) sb.append("          ");
            sb.append(text);
        }
        line = sb.toString();
        // Before layout getWidth() is 0, so the line then starts at the left edge instead of off
        // screen.
        offset = getWidth();
        return this;
    }

    public void start() {
        running = true;
        // Drops a pending frame, so repeated start() calls do not run two chains at double speed.
        removeCallbacks(frame);
        post(frame);
    }

    private Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stopped or detached; start() must be called again to resume.
            if (!running) return;
            offset -= speed;
            // The line has fully left the screen when offset is below minus its width. For a 300px
            // line that is offset < -300.
            if (offset < -paint.measureText(line)) {
                if (mode != MODE_REPEAT) {
                    running = false;
                    return;
                }
                // Repeat mode restarts from the right edge; other modes stop with the line off
                // screen.
                offset = getWidth();
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the font's ascent-to-descent span plus vertical padding, unless the parent
        // forces another size.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this centres the text vertically. For example, height 40, ascent
        // -14 and descent 4 give baseline 25.
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2;
        canvas.drawText(line, offset, baseline, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame chain so no posts outlive the view.
        running = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
