/*
 * Base fragment that inflates the layout from getLayoutId and binds fields with ButterKnife, then
 * drives subclasses through preInit, initView, initData and initListener in onViewCreated.
 * initData runs when the view exists and the fragment is visible, either at view creation or later
 * through setUserVisibleHint. It runs again after each retry tap on the error layout. Error states
 * are shown in the fragment's own err_layout through ToolbarHelper.showErrorView codes 1 to 4, or
 * built as separate views by createErrorView. Page time is reported to MobclickAgent in onResume
 * and onPause.
 */
package com.zalravan.mft.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravan.mft.R;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.umeng.analytics.MobclickAgent;


import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseFragment extends Fragment implements BaseView{

    /**
     * True from onCreateView until onDestroyView; setUserVisibleHint checks it so that initData
     * never runs before the views exist.
     */
    private boolean viewCreated;

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Created in onViewCreated for the host activity and handed out by getLoadingDialog, so it is
     * null before the view is created.
     */
    private RxPermissions loadingDialog;

    /**
     * The view passed to onViewCreated; every error-layout method looks up err_layout,
     * error_unknow and imageview in it, so the layout needs those ids and the methods must not run
     * before onViewCreated.
     */
    private View rootView;
    /**
     * Short toast centred on screen, using the host activity as context.
     */
    @Override
public void showToast(@Nullable String hint) {
        Toast toast = Toast.makeText(getActivity(),hint,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * INVISIBLE keeps the icon's space in the layout while only the message shows.
     */
    @Override
    public void showErrorText(String str) {
        ((RelativeLayout)rootView.findViewById(R.id.err_layout)).setVisibility(View.VISIBLE);
        ((TextView)rootView.findViewById(R.id.error_unknow)).setText(str);
        ((ImageView)rootView.findViewById(R.id.imageview)).setVisibility(View.INVISIBLE);
    }

    public void showLongToast(@Nullable String hint) {
        Toast toast = Toast.makeText(getActivity(),hint,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
    /**
     * hint is a string resource id, resolved through getString before the toast is built.
     */
    public void showLongToastRes(@Nullable int hint) {
        Toast toast = Toast.makeText(getActivity(),getString(hint),Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
    public void showToastRes(@Nullable int hint) {
        Toast toast = Toast.makeText(getActivity(),getString(hint),Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * A null array and null entries are skipped.
     */
    protected void showViews(View... views) {
        if (null != views && views.length > 0) {
            for (View v : views) {
                if (null != v) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * GONE also removes the views from layout, unlike INVISIBLE.
     */
    protected  void hideViews(View... views){
        if (null != views && views.length > 0) {
            for (View v : views) {
                if (null != v) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void hideErrorLayout(){
        ((RelativeLayout)rootView.findViewById(R.id.err_layout)).setVisibility(View.GONE);
    }

    protected RxPermissions getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Reads the platform dimension status_bar_height; if the lookup returns id 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context){
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Both are no-ops here for subclasses to override; showError and dismissLoading reach them
     * through hideLoading.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}



    public void showUnknownErrorLayout() {
        // A tap on the layout hides it and reruns initData as a retry.
        ToolbarHelper.showErrorView(rootView, 2);//未知错误
        RelativeLayout rlErr = rootView.findViewById(R.id.err_layout);
        rlErr.setOnClickListener((view)-> {
            hideErrorLayout();
            initData();
        });
    }

    /**
     * No tap listener is set, so this state offers no retry.
     */
    public void showRemovedLayout() {
        ToolbarHelper.showErrorView(rootView, 4);//资源失效
    }

    /**
     * Values for createErrorView; they use the same numbers as the ToolbarHelper codes above, e.g.
     * getErrorView with an UnknownHostException calls createErrorView(1).
     */
    public int ERROR_NET = 1;
    public int ERROR_UNKNOWN = 2;
    public int ERROR_NO_DATA = 3;
    public int ERROR_REMOVED = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When getLayoutId returns 0, the default Fragment implementation supplies the view
        // instead.
        viewCreated = true;
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clears the ButterKnife bindings made in onViewCreated.
        unbinder.unbind();
    }

    /**
     * Fragment 统计时长
     */
    @Override
    public void onPause() {
        super.onPause();
        // Uses the runtime class name, so each subclass is reported as its own page, matching the
        // start call in onResume.
        MobclickAgent.onPageEnd(getClass().getName());
    }


    /**
     * Fragment 统计时长
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so that BaseMvpFragment has its presenter before initView and initData use
        // it.
        preInit();

        loadingDialog = new RxPermissions(getActivity());
        unbinder = ButterKnife.bind(this, view);
        // Assigned before initView so error-layout methods can already be called from initView.
        this.rootView = view;
        initView(view);

        // Below KitKat the optional view_status view is hidden; layouts without it are unaffected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View viewStatus = view.findViewById(R.id.view_status);
            if (viewStatus != null)
                viewStatus.setVisibility(View.GONE);
        }

        // getUserVisibleHint is true by default, so fragments not driven by visibility hints load
        // at once.
        if(getUserVisibleHint()){
            initData();
        }
        initListener();
    }

    protected void preInit() {}


    /**
     * Example: a fragment created off-screen skips initData in onViewCreated; when the hint later
     * turns true with viewCreated set, the load happens here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && viewCreated){
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void showNetError() {
        // Unlike showUnknownErrorLayout, this method tolerates a layout without err_layout and
        // returns without a retry listener.
        ToolbarHelper.showErrorView(rootView, 1);
        RelativeLayout rlErr = rootView.findViewById(R.id.err_layout);
        if (rlErr == null) {
            return;
        }
        rlErr.setOnClickListener((view) -> {
            hideErrorLayout();
            initData();
        });
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        // Timeouts and refused connections count as network errors; anything else, including
        // UnknownHostException, gets the unknown-error layout.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            showNetError();
        } else {
            showUnknownErrorLayout();
        }
    }

    /**
     * Unlike showError, this method also treats UnknownHostException as a network error; a null
     * error gives the unknown-error view.
     */
    public View getErrorView(Throwable err) {
        if (err != null) {
            if (err instanceof UnknownHostException || err instanceof SocketTimeoutException || err instanceof ConnectException) {
                return createErrorView(ERROR_NET);
            } else {
                return createErrorView(ERROR_UNKNOWN);
            }
        }
        return createErrorView(ERROR_UNKNOWN);
    }

    @Override
    public void showNoData(){
        ToolbarHelper.showErrorView(rootView, 3);
    }

    /** The no-data view with the given message. */
    public void showNoData(String msg) {
        // Applies code 3 first, then replaces its message; a layout without error_unknow keeps the
        // default text.
        showNoData();
        TextView tvErrMsg = rootView.findViewById(R.id.error_unknow);
        if (tvErrMsg != null) {
            tvErrMsg.setText(msg);
        }
    }

    public void showEmpty() {
        showNoData();
    }

    public void showNoNetwork() {
        showNetError();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void hideErrorView() {
        hideErrorLayout();
    }

    public void dismissLoading() {
        hideLoading();
    }


    /**
     * Inflates a fresh err_center_layout2 with no parent, so the caller must add it somewhere. The
     * local rootView shadows the field.
     */
    public View createErrorView(int errType) {
        View rootView = getLayoutInflater().inflate(R.layout.err_center_layout2 , null);
        RelativeLayout rlErr = (RelativeLayout)rootView.findViewById(R.id.err_layout);
        ImageView ivErr = (ImageView) rootView.findViewById(R.id.imageview);//错误图标
        TextView tvErrMsg = (TextView) rootView.findViewById(R.id.error_unknow);//错误消息
        rlErr.setVisibility(View.VISIBLE);
        // Retry only reruns initData and does not remove this view. Cases 3 and 4 drop the
        // listener, and other codes keep the layout's default icon and text.
        rlErr.setOnClickListener((view)-> {
            initData();
        });
        switch (errType) {
            case 1:
                ivErr.setImageResource(R.mipmap.neterr);
                tvErrMsg.setText(getResources().getString(R.string.net_work_err));
                break;
            case 2:
                ivErr.setImageResource(R.mipmap.unknowerr);
                tvErrMsg.setText(getResources().getString(R.string.unknow_err));
                break;
            case 3:
                ivErr.setImageResource(R.mipmap.nodata);
                tvErrMsg.setText(getResources().getString(R.string.nodata));
                rlErr.setOnClickListener(null);
                break;
            case 4:
                ivErr.setImageResource(R.mipmap.res_remove_err);
                tvErrMsg.setText(getResources().getString(R.string.res_removed));
                rlErr.setOnClickListener(null);
                break;
        }
        return rootView;
    }


    /**
     * Works on the fragment's own err_layout and returns it. Code 1 reloads on tap, code 2 hides
     * the layout and reloads at once, code 3 has no tap action, and other codes only make the
     * layout visible.
     */
    public View showErrorLayout(int errType) {
        RelativeLayout rlErr = rootView.findViewById(R.id.err_layout);
        rlErr.setVisibility(View.VISIBLE);
        TextView tvErrMsg = (TextView) rootView.findViewById(R.id.error_unknow);//错误消息
        ImageView ivErr = (ImageView) rootView.findViewById(R.id.imageview);//错误图标
        switch (errType) {
            case 1:
                tvErrMsg.setText("网络异常哦，请再刷新看看");
                ivErr.setImageResource(R.mipmap.neterr);
                rlErr.setOnClickListener((view)-> {
                    rlErr.setVisibility(View.GONE);
                    initData();
                });

                break;
            case 2:
                tvErrMsg.setText("加载失败，请点击重试");
                ivErr.setImageResource(R.mipmap.unknowerr);
                rlErr.setVisibility(View.GONE);
                initData();
                break;
            case 3:
                tvErrMsg.setText("暂无数据");
                ivErr.setImageResource(R.mipmap.nodata);
                rlErr.setOnClickListener(null);
                break;
        }
        return rlErr;
    }
}
