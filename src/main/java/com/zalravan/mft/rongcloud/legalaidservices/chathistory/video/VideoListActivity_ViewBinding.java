/*
 * Looks up the seven views the activity declares by id, stores them in its fields, and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has a different type.
 * unbind may run only once: a second call throws IllegalStateException because the target
 * reference is cleared first.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target) {
        // Uses the whole window as the search root, so the content layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBtnBack'", ImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTvTitle'", TextView.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvSelect'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridlist, "field 'mGridView'", GridView.class);
        target.mContainerBottom = Utils.findRequiredViewAsType(source, R.id.container_bottom, "field 'mContainerBottom'", LinearLayout.class);
        target.mIbDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'mIbDownload'", ImageButton.class);
        target.mIbDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'mIbDelete'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind is caught by the check above.
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvSelect = null;
        target.mGridView = null;
        target.mContainerBottom = null;
        target.mIbDownload = null;
        target.mIbDelete = null;
    }
}
