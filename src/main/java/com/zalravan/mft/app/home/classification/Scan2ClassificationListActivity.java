/*
 * Shows the class groups found for a scanned cartoon name in the current area, with
 * pull-to-refresh and load-more. initData picks the toolbar title, reads the cartoon name and
 * takes the area code from PrefsStore, and loadData wires the search bar and the refresh handler.
 * getData checks the network and asks the presenter for page 1 with a growing page size.
 * showClasses then ends the refresh and passes the whole result to the adapter.
 */
package com.zalravan.mft.app.home.classification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.search.SearshActivity;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 分类列表
 **/
public class Scan2ClassificationListActivity extends CommonActivity<SubClassifyPresenter> implements ClassifyContract.ClassifyView {

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.home_title_layout)
    LinearLayout home_title_layout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.error_net)
    TextView errorNet;


    @BindView(R.id.searsh_tv)
    TextView searshTv;

    private LinearLayoutManager layoutManager;

    ClassAdapter adapter;

    private String cartoonName;
    private String areaCode;
    private boolean display;
    private final String tag = Scan2ClassificationListActivity.class.getSimpleName();
    /**
     * Sent as the page size for page 1: reset to defaultPageSize on refresh and raised by it on
     * each load-more, so with a default of N the second load-more requests 3N groups.
     */
    private int pageIndex = AppConstants.defaultPageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_list2;
    }

    @Override
    protected void loadData() {
        searshTv.setOnClickListener(view -> {
            startActivity(new Intent(this, SearshActivity.class));
        });

        refresh.setPtrHandler(new PtrDefaultHandler2() {
            // 上拉加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex = pageIndex + AppConstants.defaultPageSize;
                getData();
            }

            // 下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = AppConstants.defaultPageSize;
                getData();
            }
        });
    }

    /**
     * 加载分类数据
     *
     */
    @SuppressLint("LongLogTag")
    public void getData() {
        // 在没有网络的情况下
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // During a pull the gesture is ended and the inline error text is shown; otherwise the
            // full network-error view is used.
            if (refresh.isRefreshing()) {
                errorNet.setVisibility(View.VISIBLE);
                if (refresh != null) {
                    refresh.refreshComplete();
                }
            } else {
                showNetErrorView();
            }

        } else { // 网络正常
            errorNet.setVisibility(View.GONE);
                Log.e(tag, "getData: 从扫一扫跳转");
                presenter.loadClasses(1, pageIndex, areaCode, cartoonName);
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
         display = getIntent().getBooleanExtra("display", false);
        System.out.println("display1111111" + display);
        // With display true the toolbar title is empty, and otherwise it is a fixed category
        // title; in both cases the menu button opens ClassificationActivity.
        if (display == true){
            ToolbarHelper.setupRightBarWithOptions(this, "", R.mipmap.menu, view -> Scan2ClassificationListActivity.this.startActivity(new Intent(this, ClassificationActivity.class)), false,null);

        }else {
            ToolbarHelper.setupRightBarWithOptions(this, "分类", R.mipmap.menu, view -> Scan2ClassificationListActivity.this.startActivity(new Intent(this, ClassificationActivity.class)), false,null);
        }
        cartoonName = getIntent().getStringExtra("cartoonName");
        // The area code comes from stored preferences, not from the launch intent.
        areaCode = PrefsStore.getAdCode();

        adapter = new ClassAdapter(this, null);
        recycler.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
    }

    @Override
    public void showClasses(List<ClassGroup> classes) {
        if (refresh != null) {
            refresh.refreshComplete();
        }
        hideLoading();
        // An empty result shows the empty state and leaves the adapter's old rows in place. A
        // result the same size as the adapter's current count means nothing new arrived, so
        // load-more is marked finished before the rows are replaced.
        if (classes.size() == 0) {
            showNoData();
        } else {
            if (classes.size() == adapter.getItemCount()) {
                refresh.loadMoreComplete();
            }
            adapter.replaceItems(classes);
        }

    }

}
