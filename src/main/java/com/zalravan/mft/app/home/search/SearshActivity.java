/*
 * A search screen that switches between a history list, a result list with a count, and a no-data
 * view. Typing shows the stored history. Pressing Enter or tapping a history entry saves the
 * keyword, trims history to ten, and calls doSearch, which checks the network and asks
 * SearchPresenter for results. onSearchResult shows the count and feeds SearchResultAdapter, and
 * pulling up raises page and searches again. initData must run before loadData, because loadData
 * attaches a listener to the adapter that initData creates.
 */
package com.zalravan.mft.app.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.classification.QuestionListActivity;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/*搜索界面*/
public class SearshActivity extends CommonActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.view_status)
    View mNotifyView; //修改HACK,右上角留空

    @BindView(R.id.searsh_button)
    ImageView searshButton;//搜索按钮

    @BindView(R.id.searsh_edittext)
    EditText mSearshEt;     //搜索框

    @BindView(R.id.cancle_view)
    TextView mCancleView;  //取消搜索文本

    @BindView(R.id.finish_tv)
    TextView mFinishTv;  //退出输入框

    @BindView(R.id.recycler)
    RecyclerView recycler; //搜索结果的RecyclerView


    @BindView(R.id.content_frame)
    LinearLayout contentFrame;   //搜索结果


    @BindView(R.id.listview)
    RecyclerView mListView;  //搜索历史

    @BindView(R.id.view_nodata)
    RelativeLayout viewNodata;  ////显示没有搜到的界面

    @BindView(R.id.num)
    TextView num;  ///显示搜到的条数

    private SearchResultAdapter resultAdapter;
    /**
     * This starts as the list the result adapter holds. onSearchResult later points this field at
     * each response's data, and the adapter's list is refilled from it through setData.
     */
    private List<SearchResult> resultList = new ArrayList<>();

    private String keyword;
    @BindView(R.id.refresh)
    PtrClassicFrameLayout mRefresh;
    //创建And使用数据库对象
    SearchHistoryDao historyDao;
    /**
     * Holds the latest queryHistory result, newest first. searchKeyword reads its size and tenth
     * entry to trim history.
     */
    private List<SearchHistoryItem> historyList; //存数据库数据
    private SearchHistoryAdapter historyAdapter;
    /*当前页数*/
    int page = AppConstants.defaultPageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated SearshActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRetry() {
        // Retry reruns the search only when the box holds non-blank text.
        keyword = mSearshEt.getText().toString().trim();
        if (!keyword.equals("")) {
            doSearch();
        }
    }

    @Override
    public void showNoData() {
        hideLoading();
        mListView.setVisibility(View.GONE);
        contentFrame.setVisibility(View.GONE);
        viewNodata.setVisibility(View.VISIBLE);
    }


    @Override
    protected void loadData() {
        // Only load-more does any work; pull-to-refresh does nothing. Each load adds one page size
        // S to page, so it goes from S to 2S, then 3S, and each new value is sent as the page
        // argument.
        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page += AppConstants.defaultPageSize;
                doSearch();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        resultAdapter.setOnItemClickListener(data -> {
            //点击搜索的item，获取文字
            String title = "";
            // Strips the red highlight tags, so <font color="#FF0000">tax</font> law becomes tax
            // law. A name without font leaves title empty.
            if (data.getClassName().contains("font")) {
                title = data.getClassName().replaceAll("<font color=\"#FF0000\">", "");
                title = title.replaceAll("</font>", "");
            }
            // Type 1 opens QuestionListActivity with the stored area code, the id as class code
            // and the cleaned title. Other types open QuestionDetailActivity.
            if (data.getType() == 1) {
                Intent intent = new Intent(SearshActivity.this, QuestionListActivity.class);
                intent.putExtra("areaCode", PrefsStore.getAdCode());
                intent.putExtra("classCode", data.getId());
                intent.putExtra("title", title);
                startActivity(intent);
            } else {
                // A null id only raises a toast; execution continues to the start call below.
                if (data.getId() == null) {
                    showToast(getString(R.string.id_null_pointer_exception));
                }
                QuestionDetailActivity.start(SearshActivity.this, title, data.getId());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //修改HACK版标题栏高度(右上角留空)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //小于19(4.4)则隐藏
            mNotifyView.setVisibility(View.GONE);
        } else {
            //大于19,则动态修改高度
            LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) mNotifyView.getLayoutParams();
            // Sizes the spacer to exactly the status bar height reported by the base activity.
            Params.height = getStatusBarHeight(getContext());
            mNotifyView.setLayoutParams(Params);
        }
        resultAdapter = new SearchResultAdapter(this, resultList);
        recycler.setAdapter(resultAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        // The listeners registered here use historyDao and historyAdapter, which are assigned
        // further down. That order works because the listeners run only on later user events,
        // after initData has finished.
        mSearshEt.addTextChangedListener(textWatcher);  //监听输入框
        mCancleView.setOnClickListener(view -> mSearshEt.setText("")); //取消搜索
        //完成，退出搜索

        mFinishTv.setOnClickListener(v -> {
            // Acts as a back step. With results showing, the first tap switches to history; with
            // history showing, the next tap closes the screen. With neither showing, it reloads
            // history and calls showResultList, which makes both lists visible.
            if (contentFrame.getVisibility() == View.GONE) {
                //搜索历史记录可见，退出，返回上一页
                if (mListView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    //查询搜索历史
                    historyList = historyDao.queryHistory();
                    historyAdapter.setData(historyList);
                    //搜索结果不可见,显示搜索历史
                    contentFrame.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    showResultList();
                }
            } else {
                //查询搜索历史
                historyList = historyDao.queryHistory();
                historyAdapter.setData(historyList);
                //搜索结果可见,最开始，搜索历史需要显示
                contentFrame.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        });
        mSearshEt.setOnKeyListener((v, keyCode, event) -> {
            //点击搜索按钮
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //获取当前输入的关键字
                keyword = mSearshEt.getText().toString().trim();
                if (keyword.equals("")) {
                    Toast.makeText(SearshActivity.this, getString(R.string.hint_search), Toast.LENGTH_SHORT).show();
                } else {
                    searchKeyword(keyword);
                }
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        });
        historyDao = new SearchHistoryDao(this);
        historyList = historyDao.queryHistory();
        //初始化历史记录列表
        mListView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        mListView.setAdapter(historyAdapter);
        // Puts the tapped keyword in the box with the cursor at its end, then searches it. The box
        // is filled first because doSearch reads the query from the box, not from keyword.
        historyAdapter.setOnHistoryClickListener(keyword -> {
            this.keyword = keyword;
            mSearshEt.setText(keyword);
            mSearshEt.setSelection(mSearshEt.getText().length());
            searchKeyword(SearshActivity.this.keyword);
        });
    }

    private void searchKeyword(String keyword) {
        //本地保存关键字,保存最近10个搜索历史
        if (historyList != null) {
            // With exactly ten saved entries, index 9 is the oldest one shown, since queryHistory
            // lists newest first. Deleting it keeps history at ten after the insert below.
            if (historyList.size() == 10) {
                //取出最后一个对象,
                // 通过下标取值[9]
                SearchHistoryItem lastObj = historyList.get(9);
                historyDao.deleteById(lastObj.id);
            }
        }
        // saveKeyword also removes an older copy of the same keyword, so that keyword moves to the
        // top.
        historyDao.saveKeyword(keyword);
        // A new keyword restarts paging at the first page size.
        page = AppConstants.defaultPageSize;
        //隐藏历史列表,显示结果并发起搜索
        mListView.setVisibility(View.GONE);
        showLoading();
        // showResultList makes the history list visible again after the line above hid it;
        // onSearchResult hides it once results arrive.
        showResultList();
        doSearch();
    }


    @Override
    public void showError(Throwable e) {
        hideLoading();
        // Any request failure shows the no-data view, the same as an empty result.
        mListView.setVisibility(View.GONE);
        contentFrame.setVisibility(View.GONE);
        viewNodata.setVisibility(View.VISIBLE);
    }

    private void showResultList() {
        mListView.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        viewNodata.setVisibility(View.GONE);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke rereads the database, so the history list matches what is stored.
            historyList = historyDao.queryHistory();
            historyAdapter.setData(historyList);
            //设置列表可见
            mListView.setVisibility(View.VISIBLE);
            //内容为空
            if (mSearshEt.getText().toString().equals("")) {
                //设置 取消 按钮 不可见
                mCancleView.setVisibility(View.INVISIBLE);
                showResultList();
            } else {
                //设置取消按钮可见
                mCancleView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void doSearch() {
        // When offline, no request is sent. The history list is hidden, one of two base-class
        // network error views is chosen depending on whether results are already listed, and
        // loading is hidden either way.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            mListView.setVisibility(View.GONE);
            if (resultList != null && resultList.size() > 0) {
                showNetErrorView();
            } else {
                showNetError();
            }
            hideLoading();
            return;
        }
        // Catalog is always 1. The query is read untrimmed from the box, unlike keyword, and page
        // is the running total set by searchKeyword or load-more.
        presenter.requestSearch(1, page, PrefsStore.getAdCode(), mSearshEt.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searsh;
    }

    @Override
    public void onSearchResult(ApiResult<List<SearchResult>> result) {
        hideLoading();
        mListView.setVisibility(View.GONE);
        // Replaces the field with the response list; showResults then refills the adapter from it.
        resultList = result.getData();
        //没有数据，错误视图隐藏，显示没有数据的视图
        if (result.getTotal() == 0 || resultList == null) {
            errorLayout.setVisibility(View.GONE);
            showNoData();
            return;
        }
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
            // Places the total in red between two string resources. With a total of 25, the markup
            // is the find text, then <font color='#FF0000'>25</font>, then the result text.
            String text = getString(R.string.find_sth) + "<font color='#FF0000'>" + result.getTotal() + "</font>" + getString(R.string.result);

        num.setText(Html.fromHtml(text));
        showResults();
    }

    public void showResults() {
        hideLoading();
        contentFrame.setVisibility(View.VISIBLE);
        // This check runs before setData. If the response has as many items as are already shown,
        // load-more is marked complete.
        if (resultList.size() == resultAdapter.getItemCount()) {
            mRefresh.loadMoreComplete();
        }
        resultAdapter.setData(resultList);
        // When page is past 15, scrolls to page minus one page size, the first row of the newest
        // page. With a page size of 10 and page 20, that is row 10.
        if (page > 15) {
            recycler.scrollToPosition(page - AppConstants.defaultPageSize);
        }
    }
}
