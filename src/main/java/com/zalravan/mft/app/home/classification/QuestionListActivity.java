/*
 * Lists content items either for one class or for a scanned cartoon name, with pull-to-refresh and
 * load-more. initData reads the launch extras, creates the adapter and picks the toolbar, and
 * loadData wires the refresh handler and item taps. getData checks the network and chooses one of
 * three presenter loads. Each show callback then ends the refresh, keeps the returned list in
 * contents and replaces the adapter's rows. Every request asks for page 1 with a growing page
 * size, so each response replaces the whole list instead of appending to it.
 */
package com.zalravan.mft.app.home.classification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.app.home.search.SearshActivity;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 文章列表
 **/
public class QuestionListActivity extends CommonActivity<ArticleListPresenter> implements QuestionListContract.QuestionListView {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.error_net)
    TextView errorNet;


    private QuestionAdapter adapter;
    private String title;
    private String classCode;
    private String areaCode;
    /**
     * When set, the screen shows a scanned cartoon rather than a class code, which changes both
     * the toolbar title and the request made in getData.
     */
    private String cartoonName;
    //是否由分类跳转过来
    private boolean isFromClass;
    private boolean display;
    /**
     * Mirrors the rows last given to the adapter; item taps read the id and name from here, so it
     * is replaced together with the adapter's items.
     */
    private List<ClassGroup.ContentItem> contents;
    private final String tag = "QuestionListActivity";
    /**
     * Sent as the page size of a request for page 1: it grows by defaultPageSize on each load-more
     * and drops back on refresh. With a default of N, two load-mores ask for 3N items.
     */
    private int pageIndex = AppConstants.defaultPageSize;
   // 跳转来源标记
    private String flag = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        classCode = getIntent().getStringExtra("classCode");
        title = getIntent().getStringExtra("title");

        areaCode = getIntent().getStringExtra("areaCode");
        flag = getIntent().getStringExtra("flag");
        cartoonName = getIntent().getStringExtra("cartoonName");
        isFromClass = getIntent().getBooleanExtra("isFromClass", false);
        display =  getIntent().getBooleanExtra("display", false);

        Log.e(tag, "classCode: " + classCode + ", title: , areaCode: , cartoonName: , isFromClass: " + isFromClass);

        adapter =  new QuestionAdapter(this, null);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        if (isFromClass) {
            if (cartoonName != null){
                ToolbarHelper.setupBarNoRight(this, "", false, null);
            }else {
                ToolbarHelper.setupBarNoRight(this, title, true, new ToolbarHelper.OnActionListener() {
                    @Override
                    public void onActionClick(View v) {
                        ToastUtils.show((CharSequence) "test");
                    }
                });
            }
        } else {
            // Outside the class path all three branches add the menu button that opens
            // ClassificationActivity and differ only in title, which is empty only when
            // cartoonName is set and flag is null or display is true.
            if (flag != null && display == false){
                ToolbarHelper.setupRightBarWithOptions(this, title, R.mipmap.menu, view -> QuestionListActivity.this.startActivity(new Intent(this, ClassificationActivity.class)), false,null);
            } else if (cartoonName != null){
                ToolbarHelper.setupRightBarWithOptions(this, "", R.mipmap.menu, view -> QuestionListActivity.this.startActivity(new Intent(this, ClassificationActivity.class)), false,null);
            }else {
                ToolbarHelper.setupRightBarWithOptions(this, title, R.mipmap.menu, view -> QuestionListActivity.this.startActivity(new Intent(this, ClassificationActivity.class)), false,null);

            }
        }
    }

    @Override
    protected void loadData() {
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

        // Positions index into contents, which holds the same rows as the adapter, so the name and
        // id sent belong to the tapped row.
        adapter.setOnItemClickListener((i, view) -> QuestionDetailActivity.start(this, contents.get(i).getContentName(), contents.get(i).getContentId()));
    }


    public void getData() {
        // 在没有网络的情况下
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // During a pull the gesture is ended with refreshComplete and the inline error text is
            // shown; otherwise the full network-error view replaces the content.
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
            // With a cartoon name, a flag of exactly "HelloAR" picks the HelloAR request, and any
            // other flag, null included, picks the cartoon request.
            if (cartoonName == null) { // 普通跳转
                Log.e("111", "getData: 普通跳转");
                presenter.loadByClassCode(1, pageIndex, areaCode, classCode);
            } else {
                if ("HelloAR".equals(flag)){
                    presenter.loadByHelloAr(1, pageIndex, areaCode, cartoonName);
                }else {
                    Log.e("111", "getData: 从扫一扫跳转");
                    presenter.loadByCartoon(1, pageIndex, areaCode, cartoonName);

                }
            }
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        getData();
    }

    /**
     * Sets only title, cartoonName and areaCode. The opened screen therefore has no classCode,
     * isFromClass and display are false, and flag is null, which sends the toolbar through the
     * non-class branch.
     */
    public static void start(Activity activity, String title, String areaCode, String cartoonName) {
        Intent intent = new Intent(activity, QuestionListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cartoonName", cartoonName);
        intent.putExtra("areaCode", areaCode);
        activity.startActivity(intent);
    }

    //点击搜索栏，跳转到搜索页面
    @OnClick(R.id.searsh_tv)
    public void turn2Seach() {
        startActivity(new Intent(this, SearshActivity.class));
    }

    @Override
    public void showMoreContents(List<ClassGroup.ContentItem> contents) {
        if (refresh != null) {
            refresh.refreshComplete();
        }
        hideLoading();
        // An unchanged row count after a reload means nothing new came back, so load-more is
        // marked finished; for example, 20 rows before a request for 30 that again returns 20.
        if (this.contents != null && this.contents.size() == contents.size()) {
            refresh.loadMoreComplete();
        }
        this.contents = contents;
        adapter.replaceItems(contents);
    }

    @Override
    public void showContents(List<ClassGroup.ContentItem> contents) {
        if (refresh != null) {
            refresh.refreshComplete();
        }
        hideLoading();
        if (this.contents != null && this.contents.size() == contents.size()) {
            refresh.loadMoreComplete();
        }
        this.contents = contents;
        adapter.replaceItems(contents);
    }

    @Override
    public void showClassInfo(ClassGroup classInfo) {
        if (refresh != null) {
            refresh.refreshComplete();
        }
        hideLoading();
        if (this.contents != null && this.contents.size() == classInfo.getContents().size()) {
            refresh.loadMoreComplete();
        }
        this.contents = classInfo.getContents();
        adapter.replaceItems(classInfo.getContents());

        // Unlike the other two callbacks, this one also shows the class name in the bar title.
        tvBarTitle.setText(classInfo.getClassName());
    }
}
