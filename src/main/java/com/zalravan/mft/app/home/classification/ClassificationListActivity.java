/*
 * Shows the classification groups for one class code and area as a pull-to-refresh list that also
 * loads more rows at the bottom. It reads the class code, the area code, the title and the origin
 * flag from the starting intent, and sets the toolbar to match. It then asks the class-list
 * presenter for rows, and showClassList receives them and replaces the adapter's content. Loading
 * more does not fetch a next page: it requests page 1 again with a larger size, and the whole
 * reply replaces what is shown.
 */
package com.zalravan.mft.app.home.classification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class ClassificationListActivity extends CommonActivity<ClassListPresenterImpl> implements ClassListContract.ClassListView {
    @BindView(R.id.error_net)
    TextView errorNet;
    @BindView(R.id.searsh_tv)
    TextView searshTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.home_title_layout)
    LinearLayout home_title_layout;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    private boolean fromClass;
    private String classCode, areaCode, pageTitle;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the number of rows requested from page 1, always a multiple of the default page size.
     */
    private int page = AppConstants.defaultPageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_list;
    }

    @Override
    protected void loadData() {
        searshTv.setOnClickListener(view->startActivity(new Intent(ClassificationListActivity.this, SearshActivity.class)));
        // onRefreshBegin resets the size to one page and onLoadMoreBegin grows it by one page. For example, with a
        // page size of 10, two loads give 20 and then 30.
        this.refresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = AppConstants.defaultPageSize;
                getData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                page += AppConstants.defaultPageSize;
                getData();
            }
        });
    }

    public void getData() {
        // When offline during a pull, the inline error bar is shown and the pull is ended. When
        // offline otherwise, the full network error state is shown.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
           if(this.refresh.isRefreshing()) {
               this.errorNet.setVisibility(View.VISIBLE);
               if(refresh != null){
                   this.refresh.refreshComplete();
                }
           }else{
               showNetError();
           }
        }else{
            this.errorNet.setVisibility(View.GONE);
            presenter.loadClassList(1, page, areaCode, classCode, "4");
        }
    }
    @Override
    protected void onRetry() {
        showLoading();
        getData();
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.classCode = getIntent().getStringExtra("classCode");
        // The area code is read under the key AdCode, which is the key ClassificationActivity uses
        // when it starts this screen.
        this.areaCode = getIntent().getStringExtra("AdCode");
        this.pageTitle = getIntent().getStringExtra("title");
        this.fromClass = getIntent().getBooleanExtra("isFromClass", false);
        // A null list gives the adapter an empty list of its own until the first reply arrives.
        this.adapter = new ClassAdapter(this, null);
        this.recycler.setAdapter(this.adapter);
        this.layoutManager = new LinearLayoutManager(this);
        this.recycler.setLayoutManager(this.layoutManager);
        if (TextUtils.isEmpty(this.pageTitle)) {
            pageTitle = getString(R.string.classificatoin);
        }
        // When opened from the classification screen, no right button is shown. When opened from
        // elsewhere, a menu button opens that classification screen.
        if (fromClass) {
            ToolbarHelper.setupBarNoRight(this, pageTitle, false, null);
        } else {
            ToolbarHelper.setupRightBarWithOptions(this, pageTitle, R.mipmap.menu, view -> {
                Intent intent = new Intent(this, ClassificationActivity.class);
                startActivity(intent);
            }, false, null);
        }
    }

    ClassAdapter adapter;
    @Override
    public void showClassList(List<ClassGroup> classGroups) {
        // The pull or load-more indicator is ended before the rows are shown, whatever the reply
        // holds.
        if(this.refresh != null) {
            this.refresh.refreshComplete();
        }
        hideLoading();
        // An empty reply shows the no-data state and leaves the current rows in place.
        if (classGroups.size() == 0) {
            showNoData();
        } else {
            // If a larger request returns the same number of rows as already shown, everything is
            // loaded, so loadMoreComplete() is called to end further loading.
            if (classGroups.size() == this.adapter.getItemCount()) {
               this.refresh.loadMoreComplete();
            }
            this.adapter.replaceItems(classGroups);
        }
    }
}
