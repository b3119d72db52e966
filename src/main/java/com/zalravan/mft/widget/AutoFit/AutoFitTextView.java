package com.zalravan.mft.widget.AutoFit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字，放不下时缩小字号直到放下（最小为原字号的一半）
 */
public class AutoFitTextView extends TextView {
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, in px, before any fitting. fitText only lowers the current size, so this
        // stays the starting size.
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0 and fitText returns at once; onSizeChanged fits
        // the text once the width is known.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        TextPaint measurePaint = new TextPaint(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        String text = getText().toString();
        // Shrinks in 1px steps down to about half. For example, 40px stops at 20px at the
        // smallest, even if the text still overflows.
        while (size > maxTextSize / 2 && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        // Set in px to match the px sizes measured above.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
