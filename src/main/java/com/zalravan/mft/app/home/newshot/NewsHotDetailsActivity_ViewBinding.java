/*
 * Butter Knife binding that finds the title TextView, the WebView, the PinchImageView and its
 * RelativeLayout overlay by id and assigns them to the activity. unbind nulls all four fields so
 * the activity no longer holds the views.
 */
package com.zalravan.mft.app.home.newshot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.PinchImageView;

public class NewsHotDetailsActivity_ViewBinding implements Unbinder {
    private NewsHotDetailsActivity target;

    @UiThread
    public NewsHotDetailsActivity_ViewBinding(NewsHotDetailsActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before
        // binding, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsHotDetailsActivity_ViewBinding(NewsHotDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, naming the
        // field in the message. A layout missing img_plan therefore fails here rather than later.
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.imgPlan = Utils.findRequiredViewAsType(source, R.id.img_plan, "field 'imgPlan'", PinchImageView.class);
        target.imageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'imageRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsHotDetailsActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mWebView = null;
        target.imgPlan = null;
        target.imageRl = null;
    }
}
