/*
 * Media controller that mirrors its own show and hide onto an optional action bar and onto extra
 * anchor views. A view passed to addAnchorView is made visible and the controller is shown. The
 * next hide sets each anchor GONE and drops the list, so a view must be added again to reappear.
 */
package com.zalravan.mft.widget.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements MediaControl {
    private ActionBar mActionBar;
    private ArrayList<View> anchorViews = new ArrayList<>();

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initController(context);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
        initController(context);
    }

    public AndroidMediaController(Context context) {
        super(context);
        initController(context);
    }

    private void initController(Context context) {
    }

    @Override
    public void hide() {
        super.hide();

        if (mActionBar != null)
            mActionBar.hide();

        for (View v : anchorViews) {
            v.setVisibility(GONE);
        }
        // After clearing, anchors are tracked only until the next hide.
        anchorViews.clear();
    }

    /**
     * Passing null detaches the bar. Otherwise the bar is set at once to match whether the
     * controller is showing.
     */
    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        mActionBar = actionBar;
        if (mActionBar == null) {
            return;
        }
        if (isShowing()) {
            mActionBar.show();
        } else {
            mActionBar.hide();
        }
    }

    @Override
    public void show() {
        super.show();

        if (mActionBar != null)
            mActionBar.show();

    }

    @Override
    public void addAnchorView(@NonNull View view) {
        anchorViews.add(view);
        view.setVisibility(VISIBLE);
        show();
    }
}
