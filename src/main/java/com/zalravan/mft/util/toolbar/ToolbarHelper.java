package com.zalravan.mft.util.toolbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;

/**
 * Fills the title bar (layout title_bar: view_status, ll_actionBar, iv_bar_back, tv_bar_title,
 * iv_bar_right2, iv_bar_right, tv_bar_right) of a screen, and the shared error layout
 * (err_layout, imageview, error_unknow).
 */
public class ToolbarHelper {

    public interface OnActionListener {
        void onActionClick(View v);
    }

    public interface OnLeftClickListener {
        void onLeftClick(View v);
    }

    public interface OnRightClickListener {
        void onRightClick(View v);
    }

    public interface OnTitleClickListener {
        void onTitleClicked(View v);
    }

    /**
     * Title and back button (which finishes the activity); the right-hand views are hidden. With
     * showAction the action button (iv_bar_right2) is shown and calls actionListener.
     */
    public static void setupBarNoRight(Activity activity, String title, boolean showAction, OnActionListener actionListener) {
        View root = activity.getWindow().getDecorView();
        setupBar(root, title);
        // The default back action finishes the activity; setupLeftBar replaces this listener
        // afterwards.
        root.findViewById(R.id.iv_bar_back).setOnClickListener(v -> activity.finish());
        ImageView action = root.findViewById(R.id.iv_bar_right2);
        // setupBar has just hidden iv_bar_right2, so it stays hidden unless showAction is set.
        if (showAction) {
            action.setImageResource(R.mipmap.ic_my_note);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(v -> {
                // Checked at click time, so a null listener with showAction gives a button that
                // does nothing.
                if (actionListener != null) {
                    actionListener.onActionClick(v);
                }
            });
        }
    }

    public static void setupToolbar(Activity activity, String title, boolean showAction, OnActionListener actionListener) {
        setupBarNoRight(activity, title, showAction, actionListener);
    }

    public static void setupSimpleBar(Activity activity, String title) {
        setupBarNoRight(activity, title, false, null);
    }

    /** Bar with a right icon (none when rightIcon is 0) and the optional action button. */
    public static void setupRightBarWithOptions(Activity activity, String title, int rightIcon, View.OnClickListener rightListener,
                                                boolean showAction, OnActionListener actionListener) {
        setupBarNoRight(activity, title, showAction, actionListener);
        // With 0, iv_bar_right stays hidden as setupBar left it.
        if (rightIcon != 0) {
            ImageView right = activity.findViewById(R.id.iv_bar_right);
            right.setImageResource(rightIcon);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(rightListener);
        }
    }

    public static void setup(Activity activity, String title, int rightIcon, View.OnClickListener rightListener,
                             boolean showAction, OnActionListener actionListener) {
        setupRightBarWithOptions(activity, title, rightIcon, rightListener, showAction, actionListener);
    }

    public static void setupRightBar(Activity activity, String title, int rightIcon, View.OnClickListener rightListener) {
        setupRightBarWithOptions(activity, title, rightIcon, rightListener, false, null);
    }

    /** Bar with two right icons: the first on iv_bar_right, the second on iv_bar_right2. */
    public static void setupDoubleRightBar(Activity activity, String title, int rightIcon, int rightIcon2,
                                           View.OnClickListener rightListener, View.OnClickListener rightListener2) {
        setupRightBar(activity, title, rightIcon, rightListener);
        // Shown here only after setupRightBar has hidden it, so the second icon always appears.
        ImageView right2 = activity.findViewById(R.id.iv_bar_right2);
        right2.setImageResource(rightIcon2);
        right2.setVisibility(View.VISIBLE);
        right2.setOnClickListener(rightListener2);
    }

    /** Bar with a text button on the right. */
    public static void setupRightTextBar(Activity activity, String title, String rightText, OnRightClickListener listener) {
        setupBarNoRight(activity, title, false, null);
        TextView right = activity.findViewById(R.id.tv_bar_right);
        right.setText(rightText);
        right.setVisibility(View.VISIBLE);
        // A null listener leaves the text visible but inert.
        right.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });
    }

    public static void setupToolbar(Activity activity, String title, String rightText, OnRightClickListener listener) {
        setupRightTextBar(activity, title, rightText, listener);
    }

    /** Bar whose back button calls the listener instead of finishing. */
    public static void setupLeftBar(Activity activity, String title, OnLeftClickListener listener) {
        setupBarNoRight(activity, title, false, null);
        // Replaces the finish listener set just before. listener must not be null, because the
        // method reference throws at once on null.
        activity.findViewById(R.id.iv_bar_back).setOnClickListener(listener::onLeftClick);
    }

    public static void setupTitleClickBar(Activity activity, String title, OnTitleClickListener listener) {
        setupBarNoRight(activity, title, false, null);
        // listener must not be null, because the method reference throws at once on null.
        activity.findViewById(R.id.tv_bar_title).setOnClickListener(listener::onTitleClicked);
    }

    /** Bar with its own backgrounds for the action bar and the status bar strip. */
    public static void setupBarWithDrawables(Activity activity, Drawable barBackground, Drawable statusBackground,
                                             String title, boolean showAction, OnActionListener actionListener) {
        setupBarNoRight(activity, title, showAction, actionListener);
        // Runs after setupBarNoRight, so these backgrounds override the layout's own. A null
        // drawable removes the background.
        activity.findViewById(R.id.ll_actionBar).setBackground(barBackground);
        activity.findViewById(R.id.view_status).setBackground(statusBackground);
    }

    /** Bar of a tab page (a fragment's view): title only, no back button. */
    public static void setupViewBar(View view, String title) {
        setupBar(view, title);
        // The back button is hidden rather than given a listener, because a fragment view has no
        // activity to finish here.
        view.findViewById(R.id.iv_bar_back).setVisibility(View.GONE);
    }

    /** Sizes the status bar strip (view_status) inside the given view. */
    public static void setStatusBarHeight(View view) {
        adjustStatusBarHeight(view.findViewById(R.id.view_status));
    }

    /** Sizes the given status bar strip to the height of the status bar. */
    public static void adjustStatusBarHeight(View statusBarView) {
        // Returns early for layouts without view_status, which keep their own height.
        if (statusBarView == null) {
            return;
        }
        // The strip must already have layout params, i.e. it must sit in a layout. setLayoutParams
        // is called again so the new height is laid out.
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = BaseActivity.getStatusBarHeight(statusBarView.getContext());
        statusBarView.setLayoutParams(lp);
    }

    /**
     * Shows the error layout inside root: 1 network error, 2 unknown error, 3 no data, 4 resource
     * removed. Does nothing when root has no err_layout.
     */
    public static void showErrorView(View root, int errType) {
        View errLayout = root.findViewById(R.id.err_layout);
        // Returns early for screens whose layout has no error view.
        if (errLayout == null) {
            return;
        }
        ImageView ivErr = errLayout.findViewById(R.id.imageview);
        TextView tvErrMsg = errLayout.findViewById(R.id.error_unknow);
        // Shown before the type is checked, so any other errType shows the layout with the image
        // and text it already has.
        errLayout.setVisibility(View.VISIBLE);
        switch (errType) {
            case 1:
                ivErr.setImageResource(R.mipmap.neterr);
                tvErrMsg.setText(R.string.net_work_err);
                break;
            case 2:
                ivErr.setImageResource(R.mipmap.unknowerr);
                tvErrMsg.setText(R.string.unknow_err);
                break;
            case 3:
                ivErr.setImageResource(R.mipmap.nodata);
                tvErrMsg.setText(R.string.nodata);
                break;
            case 4:
                ivErr.setImageResource(R.mipmap.res_remove_err);
                tvErrMsg.setText(R.string.res_removed);
                break;
        }
    }

    /**
     * Every bar setup runs this first. It hides all right-hand views, so each variant shows only
     * the ones it needs.
     */
    private static void setupBar(View root, String title) {
        setStatusBarHeight(root);
        ((TextView) root.findViewById(R.id.tv_bar_title)).setText(title);
        root.findViewById(R.id.iv_bar_right).setVisibility(View.GONE);
        root.findViewById(R.id.iv_bar_right2).setVisibility(View.GONE);
        root.findViewById(R.id.tv_bar_right).setVisibility(View.GONE);
    }
}
