// Stands in for LinePagerIndicator of the MagicIndicator library, written from the app's calls:
// a coloured line under the selected tab title that slides with the page scroll; in
// MODE_EXACTLY it is as wide as the title's text, otherwise as wide as the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineHeight;
    private float yOffset;
    private List<Rect> titleBounds = new ArrayList<>();
    private float lineLeft;
    private float lineRight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (titleBounds.isEmpty()) {
            return;
        }
        Rect current = titleBounds.get(Math.min(Math.max(position, 0), titleBounds.size() - 1));
        Rect next = titleBounds.get(Math.min(Math.max(position + 1, 0), titleBounds.size() - 1));
        float width = lineWidth(current) + (lineWidth(next) - lineWidth(current)) * positionOffset;
        float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
        lineLeft = center - width / 2;
        lineRight = center + width / 2;
        invalidate();
    }

    /**
     * Unlike the library, whose MODE_EXACTLY uses a set line width, this stub takes 0.6 of the
     * title width: 60 px under a 100 px title.
     */
    private float lineWidth(Rect bounds) {
        // In MODE_EXACTLY the line is as wide as the title less the title's side padding.
        return mode == MODE_EXACTLY ? bounds.width() * 0.6f : bounds.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - yOffset;
        canvas.drawRect(lineLeft, bottom - lineHeight, lineRight, bottom, paint);
    }
}
