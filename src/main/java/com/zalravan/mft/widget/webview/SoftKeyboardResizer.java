/*
 * Resizes an activity's first content child when the visible window area shrinks, so the content
 * stays above a soft keyboard. assistActivity creates an instance that is referenced only by a
 * global layout listener on that child. On each layout pass adjustContentHeight measures the
 * visible height and, only when it differs from the last one, sets the child's height and requests
 * a new layout.
 */
package com.zalravan.mft.widget.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleHeight;

    private SoftKeyboardResizer(Activity activity){
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.getChildCount();
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               adjustContentHeight();
            }
        });
        // The same LayoutParams object is edited on every adjustment; the cast relies on the child
        // sitting inside the content FrameLayout.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    //可见高度变化时，根据软键盘占用的高度调整内容高度
    private void adjustContentHeight(){
        int visibleHeight = computeVisibleHeight();
        if(visibleHeight != lastVisibleHeight){
            int totalHeight = contentView.getRootView().getHeight();
            // Before KITKAT, the top of the visible frame is subtracted from the root height.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                Rect baseRect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(baseRect);
                totalHeight -= baseRect.top;
            }
            int softKeyHeight = totalHeight - visibleHeight;
            // A drop of more than a quarter of the total height counts as a keyboard. With a total
            // of 2000 and a visible height of 1200, the drop is 800 > 500, so the height becomes
            // 1200; a visible height of 1900 gives 100, so the height returns to 2000.
            if(softKeyHeight > totalHeight/4){
                contentLayoutParams.height = totalHeight - softKeyHeight;
            }else{
                contentLayoutParams.height = totalHeight;
            }
            contentView.requestLayout();
            // Stored so that the layout pass triggered by requestLayout, seeing the same visible
            // height, changes nothing.
            lastVisibleHeight = visibleHeight;
        }
    }

    public static void assistActivity(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private int computeVisibleHeight() {
        Rect baseRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(baseRect);
        // totalHeight here is the top edge of the decor view's visible frame; on KITKAT and later
        // it is added to the visible height, so the height is counted from the top of the screen.
        int totalHeight = baseRect.top;

        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);

        int visibleHeight = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            visibleHeight = visibleRect.bottom - visibleRect.top + totalHeight;
        }else{
            visibleHeight = visibleRect.bottom - visibleRect.top;
        }
        return visibleHeight;
    }
}
