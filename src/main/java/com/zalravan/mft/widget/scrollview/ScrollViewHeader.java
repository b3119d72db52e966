/*
 * A pull-to-refresh header that inflates its own layout and switches its label, arrow and progress
 * bar as setState moves it between pulling, release and refreshing. The arrow flips with two
 * 180-degree rotations that keep their end angle. setTopMargin moves the header through
 * LinearLayout margins, so it has to sit inside a LinearLayout.
 */
package com.zalravan.mft.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;

public class ScrollViewHeader extends RelativeLayout {

    public static final int STATE_PULL = 0;//正在拖拽状态
    public static final int STATE_RELEASE = 1;//释放之后的状态
    public static final int STATE_REFRESHING = 2;//正在刷新状态
    /**
     * Duration in milliseconds, shared by both arrow rotations.
     */
    private final int animDuration = 180;//动画持续时间
    /**
     * Mirrors the last margin passed to setTopMargin. It is not read back from the layout params.
     */
    private int topMargin = 0;

    /**
     * Starts at 0, which is STATE_PULL, so a first setState(STATE_PULL) returns early and the
     * layout's own initial text stays.
     */
    private int state = 0;
    private TextView refreshText = null;
    private TextView refreshTime = null;
    private ProgressBar progressBar = null;
    private ImageView arrowView = null;
    private Animation rotateUpAnimation = null;
    private Animation rotateDownAnimation = null;

    public ScrollViewHeader(Context context) {
        super(context);
        // Skipped in layout-editor previews, so inflation and lookups only run on a device.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public void initView(Context context) {
        //设置动画
        rotateDownAnimation = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(animDuration);
        // Fill-after leaves the arrow pointing at its end angle, so it stays flipped while in
        // STATE_RELEASE until rotateDownAnimation turns it back from -180 to 0.
        rotateDownAnimation.setFillAfter(true);
        rotateUpAnimation = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(animDuration);
        rotateUpAnimation.setFillAfter(true);
        //设置布局
        setPadding(10,25,10,25);
        // With attachToRoot true the returned view is this header, so the lookups below search the
        // children just inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.scrollview_header, this, true);
        refreshText = ((TextView) view.findViewById(R.id.refresh_text));
        refreshTime = ((TextView) view.findViewById(R.id.refresh_time));
        progressBar = ((ProgressBar) view.findViewById(R.id.refresh_progress));
        arrowView = ((ImageView) view.findViewById(R.id.refresh_arrow));
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setState(int state) {
        // Ignores repeats, so a drag that keeps reporting the same state does not restart the
        // arrow animation each time.
        if (this.state == state) return;
        switch (state) {
            case STATE_PULL:
                refreshText.setText("下拉刷新");
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                // Rotates back only when coming from release. After refreshing, the arrow was
                // hidden with its animation cleared, so clearing again just shows it upright.
                if (this.state == STATE_RELEASE) arrowView.startAnimation(rotateDownAnimation);
                else if (this.state == STATE_REFRESHING) arrowView.clearAnimation();
                break;
            case STATE_RELEASE:
                refreshText.setText("松开刷新");
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                arrowView.startAnimation(rotateUpAnimation);
                break;
            case STATE_REFRESHING:
                refreshText.setText("正在加载...");
                progressBar.setVisibility(View.VISIBLE);
                // Cleared before hiding, so a kept fill-after angle does not reappear when the
                // arrow is shown again.
                arrowView.clearAnimation();
                arrowView.setVisibility(View.INVISIBLE);
                break;
        }

        // Stored even when the value matches no case, in which case the views were left unchanged.
        this.state = state;
    }

    public ScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public void setTopMargin(int margin) {
        // The cast needs the header to be already attached with LinearLayout params. Calling
        // setLayoutParams again afterwards makes the new margin take effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.topMargin = margin;
        this.topMargin = margin;
        setLayoutParams(lp);
    }

    public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initView(context);
        }
    }

}
