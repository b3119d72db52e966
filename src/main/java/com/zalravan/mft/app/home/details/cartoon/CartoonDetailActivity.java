/*
 * Shows a cartoon's pictures one per page in a ViewPager, with a page counter, the current
 * picture's description, and share and close buttons. start packs the picture list, title and
 * share URL into the Intent, and onPreCreate reads them back. initData gives the list to
 * CartoonPagerAdapter, and loadData wires the listeners. onRetry and each page change call
 * showPage to refresh the counter and description. One ShareHelper opens the share menu, receives
 * every activity result and is released in onDestroy.
 */
package com.zalravan.mft.app.home.details.cartoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.share.ShareHelper;


import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 漫画详情界面
 */

public class CartoonDetailActivity extends BaseActivity {

    @BindView(R.id.viewpager_cartoon)
    ViewPager mViewpager;

    @BindView(R.id.iv_cartoon_detail_close)
    ImageView mClose;

    @BindView(R.id.iv_cartoon_detail_share)
    ImageView mShare;

    /**
     * Set from the Intent; initData, onRetry and showPage all read it, so it must be filled before
     * they run.
     */
    private List<CartoonResponse.CartoonPicture> pictures;

    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private ShareHelper shareHelper = new ShareHelper(this);
    private String title;
    private String shareUrl;

    @BindView(R.id.ll_cartoon_description)
    LinearLayout bottom;

    @BindView(R.id.fl_title_cartoon)
    FrameLayout frameLayout;
    /**
     * Starts true to match the description bar being shown at first.
     */
    private Boolean bottomVisible = true;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            // Every result is passed on, and ShareHelper decides what to do with it.
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
    }

    @Override
    protected void loadData() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RxView.clicks(mClose).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> onBackPressed());

        RxView.clicks(mShare).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            if (shareHelper != null) {
                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, title, shareUrl);
            }
        });

        // Taps on the pager toggle bottomVisible and apply it to the description bar.
        RxView.clicks(mViewpager).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            bottomVisible = !bottomVisible;
            if (bottomVisible) {
                bottom.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the bar but keeps its space, so the layout does not shift when
                // it toggles.
                bottom.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // This is an unchecked cast of the list that start wrote under "list".
        pictures = (List<CartoonResponse.CartoonPicture>) getIntent().getSerializableExtra("list");
        shareUrl = getIntent().getStringExtra("shareUrl");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        // An empty list shows the error layout and removes the description bar. Otherwise the
        // first page's counter and description are filled.
        if (pictures.size() == 0) {
            showErrorLayout(4);
            bottom.setVisibility(View.GONE);
        } else {
            showPage(0);
        }
    }

    /**
     * 启动方法
     *  @param activity
     * @param pictures
     */
    public static void start(Activity activity, List<CartoonResponse.CartoonPicture> pictures, String title, String shareUrl) {
        Intent intent = new Intent(activity, CartoonDetailActivity.class);
        // The key must match the one onPreCreate reads. The cast needs the list to be
        // serializable, and CartoonPicture is.
        intent.putExtra("list", (Serializable) pictures);
        intent.putExtra("title", title);
        // The cast picks the Serializable overload, but the stored value is still a String, so
        // getStringExtra reads it back.
        intent.putExtra("shareUrl", (Serializable) shareUrl);
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CartoonPagerAdapter adapter = new CartoonPagerAdapter(this, pictures);
        mViewpager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_detail;
    }

    private void showPage(int position) {
        // The counter is one-based: position 0 shows "1" against the list size, e.g. "1" and "8"
        // for eight pictures.
        tvCurrent.setText(Integer.toString(position + 1));
        tvTotal.setText(Integer.toString(pictures.size()));
        // A null or empty description hides the text view with GONE, so it takes no space.
        // Otherwise the view is shown with that text.
        if (TextUtils.isEmpty(pictures.get(position).getPicDiscription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(pictures.get(position).getPicDiscription());
        }
    }

}
