package com.zalravan.mft.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.mft.R;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Base activity: sets the content view from getLayoutId, binds the views, then runs the hooks
 * onPreCreate (before the content view), initViews, initData, initListener(s), onRetry (the load,
 * also run again from the error layout) and loadData. Shows a loading overlay, toasts and the
 * shared error layout.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Holds the activity's RxPermissions (see getLoadingHelper). It is created before initViews so
     * every hook can ask for permissions.
     */
    private RxPermissions loadingHelper;

    private View loadingView;

    /**
     * True exactly while loadingView is attached to the content frame.
     */
    private boolean loading;

    /** The error layout (err_layout) of this screen, found or added on first use. */
    protected View errorLayout;

    /** Whether the error layout is showing. */
    protected boolean errorShown;

    /** Error layout types: see showErrorLayout. */
    protected final int unknownErrorType = 2;
    protected final int removedErrorType = 4;

    /**
     * The order matters. onPreCreate runs before setContentView. Views are bound before initViews.
     * initData runs before the listeners, and onRetry and loadData run last, once everything is
     * set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate();
        setContentView(getLayoutId());
        // Null when the layout has no err_layout; showErrorLayout then adds one.
        errorLayout = findViewById(R.id.err_layout);
        ButterKnife.bind(this);
        loadingHelper = new RxPermissions(this);
        initViews();
        initData(savedInstanceState);
        initVideoView();
        initListener();
        initListeners();
        onRetry();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the overlay if it is still showing, and does nothing otherwise.
        hideLoading();
    }

    protected abstract int getLayoutId();

    /** Runs before the content view is set. */
    protected void onPreCreate() {
    }

    protected void initViews() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /** Sets up the screen's video view, after initData. */
    protected void initVideoView() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    /** Loads the screen's data; runs on creation and again when the error layout is tapped. */
    protected void onRetry() {
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public Context getAppContext() {
        return this;
    }

    /** The RxPermissions of this activity, for asking permissions. */
    public RxPermissions getLoadingHelper() {
        return loadingHelper;
    }

    @Override
    public void showLoading() {
        // The loading flag keeps a second call from stacking another overlay on the content view.
        if (loading) return;
        // The view is added last to the content frame, so it draws over everything else on the
        // screen.
        loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading_dialog, null);
        ImageView loadingImg = (ImageView) loadingView.findViewById(R.id.loading_dialog_img);
        loadingImg.setImageResource(R.drawable.loading);
        ViewGroup viewGroup = (ViewGroup) getWindow().findViewById(android.R.id.content);
        viewGroup.addView(loadingView);
        loading = true;
    }

    @Override
    public void hideLoading() {
        if (loading) {
            loading = false;
            ViewGroup viewGroup = (ViewGroup) getWindow().findViewById(android.R.id.content);
            viewGroup.removeView(loadingView);
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void startLoading() {
        showLoading();
    }

    @Override
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showShortToast(String msg) {
        showToast(msg);
    }

    /** A toast at the default position. */
    public void showToastDefault(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastResDefault(int resId) {
        showToastDefault(getString(resId));
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Shows the error layout: 1 network error and 2 unknown error (a tap hides it and retries),
     * 3 no data, 4 resource removed.
     */
    public void showErrorLayout(int errType) {
        // Searches the whole window first, since err_layout can sit anywhere in the decor view.
        View root = getWindow().getDecorView();
        if (errorLayout == null) {
            errorLayout = root.findViewById(R.id.err_layout);
        }
        if (errorLayout == null) {
            ViewGroup content = (ViewGroup) getWindow().findViewById(android.R.id.content);
            // The view is inflated against the content frame for its layout params but not
            // attached, then added on top.
            errorLayout = LayoutInflater.from(this).inflate(R.layout.err_center_layout2, content, false);
            content.addView(errorLayout);
        }
        ToolbarHelper.showErrorView(root, errType);
        errorShown = true;
        // Only network and unknown errors retry on tap. Other types clear the listener, so a tap
        // left from an earlier error does not retry.
        if (errType == 1 || errType == 2) {
            errorLayout.setOnClickListener(v -> {
                hideErrorLayout();
                onRetry();
            });
        } else {
            errorLayout.setOnClickListener(null);
        }
    }

    public void hideErrorLayout() {
        if (errorLayout == null) {
            errorLayout = findViewById(R.id.err_layout);
        }
        if (errorLayout != null) {
            // The layout is hidden rather than removed, and stays cached for the next error.
            errorLayout.setVisibility(View.GONE);
        }
        errorShown = false;
    }

    public void showContent() {
        hideErrorLayout();
    }

    public void hideErrorView() {
        hideErrorLayout();
    }

    public void hideNetErrorView() {
        hideErrorLayout();
    }

    @Override
    public void showNetError() {
        // Hides the overlay first so it does not cover the error layout.
        hideLoading();
        showErrorLayout(1);
    }

    public void showNetErrorView() {
        showNetError();
    }

    public void showNoNetwork() {
        showNetError();
    }

    public void showNetworkError() {
        showNetError();
    }

    @Override
    public void showNoData() {
        hideLoading();
        showErrorLayout(3);
    }

    public void showEmpty() {
        showNoData();
    }

    @Override
    public void showErrorText(String msg) {
        // showErrorLayout sets errorLayout first, so this lookup has a view to search.
        showErrorLayout(2);
        ((TextView) errorLayout.findViewById(R.id.error_unknow)).setText(msg);
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        // Timeouts and refused connections show the network error; everything else shows the
        // unknown error. Both retry on tap.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            showNetError();
        } else {
            showErrorLayout(2);
        }
    }

    public void showNetOrUnknownError(Throwable e) {
        showError(e);
    }

    public void handleError(Throwable e) {
        showError(e);
    }

    public void showViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /** Brightness of this window, 0 to 255. */
    public void setScreenBrightness(int brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Maps 0 to 255 onto 0 to 1, so 128 gives about 0.5. A negative value leaves brightness to
        // the system.
        lp.screenBrightness = brightness / 255f;
        getWindow().setAttributes(lp);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Falls back to 0 when the system has no status_bar_height dimen.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Makes every image of the page call imagelistener.openImage(src) when tapped; the activity
     * has to be added to the WebView as "imagelistener".
     */
    public void injectImageClickScript(WebView webView) {
        // Only images already in the page get the handler, so this has to run after the page has
        // loaded.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
                + "}})()");
    }
}
