/*
 * Shows a list of groups whose children are filled in by three requests chained in order. onRetry
 * fetches the groups; loadQaCategories fetches category entries, and its doOnNext starts
 * loadConsultData, which fetches the tool, document and penal lists. Children are attached to the
 * GameMode whose name matches a string resource. Only loadConsultData builds the adapter, so the
 * list appears after that last request succeeds. Loading, no-data and error states go through
 * BaseActivity methods, and the RecyclerView is hidden on every failure path.
 */
package com.zalravan.mft.app.home.intelcons;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.CalculatorMode;
import com.zalravan.mft.model.Consult1Mode;
import com.zalravan.mft.model.GameMode;
import com.zalravan.mft.util.RequestBuilder;


import java.util.ArrayList;
import java.util.List;

public class IntelConsListActivity extends BaseActivity {

    /**
     * Top-level groups from getGameList; both later loads iterate this list and attach children to
     * these same objects, so it has to be set before either of them runs.
     */
    private List<GameMode> gameList;

    //智能工具
    private List<CalculatorMode> aiToolsList;

    //智算文书
    private List<CalculatorMode> aiDocList;

    //智算刑期
    private List<CalculatorMode> aiPenalList;

    //法律问答
    private List<CalculatorMode> qaList;

    /**
     * Stays null until loadConsultData builds it, so the setAdapter call in initData passes null.
     */
    private HomeIntelconsAdapter adapter;

    @BindView(R.id.listview)
    RecyclerView mRecycler;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        ToolbarHelper.setupBarNoRight(this, title, false, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetry() {
        // Made visible first because each failure path below hides it again.
        mRecycler.setVisibility(View.VISIBLE);
        showLoading();
        //获取游戏列表
        ApiRequests.getGameList(AppConstants.requestCode17).subscribe(result -> {
            // Only code 200 continues the chain; an empty group list shows the no-data view but
            // still goes on to load the categories.
            if (result.getCode() == 200) {
                gameList = result.getData();
                if (gameList == null || gameList.size() == 0) {
                    showNoData();
                    mRecycler.setVisibility(View.GONE);
                }

                //加载法律问题的分类信息
                loadQaCategories();

            } else {
                hideLoading();
                showErrorLayout(unknownErrorType);
                mRecycler.setVisibility(View.GONE);
            }

        }, throwable -> {
            hideLoading();
            showError(throwable);
            mRecycler.setVisibility(View.GONE);

        });
    }

    //加载法律问题的分类信息
    private void loadQaCategories() {

        // The doOnNext callback calls loadConsultData as soon as a category result arrives, so QA
        // children and consult children are attached in a fixed order.
        ApiRequests.getConsult1List(1,"000").doOnNext(result -> {
            //加载智能项目相关内容
            loadConsultData();
        }).subscribe(result -> {

            // A fresh list for each response, so a retry replaces the QA children rather than
            // appending to them.
            qaList = new ArrayList<>();
            // result.getData() is iterated only for a 200 result with non-null data.
            List<Consult1Mode> modes = result.getCode() == 200 && result.getData() != null ? result.getData() : new ArrayList<>();
            // Each category becomes a CalculatorMode carrying its name, code and icon, with
            // classUrl copied into both url and classUrl.
            for (Consult1Mode mode : modes) {
                CalculatorMode c = new CalculatorMode();
                c.setName(mode.getClassName());
                c.setUrl(mode.getClassUrl());
                c.setClassCode(mode.getClassCode());
                c.setIconUrl(mode.getClassIconUrl());
                c.setClassUrl(mode.getClassUrl());
                qaList.add(c);
            }

            // Only the first group whose name equals the ai_qa string receives these children.
            for (GameMode g : gameList) {
                if (getString(R.string.ai_qa).equals(g.getGameName())) {
                    g.setChildData(qaList);
                    break;
                }
            }

        }, throwable -> {
            hideLoading();
            showError(throwable);
            mRecycler.setVisibility(View.GONE);
        });

    }

    //获取咨询信息
    private void loadConsultData() {

        ApiRequests.getConsult2(RequestBuilder.buildParams(this)).subscribe(result -> {
            // Loading is hidden here, at the end of the chain, not when the categories arrive.
            hideLoading();
            // Without a 200 result and a non-empty main list, the three fields keep their earlier
            // values, which are null on the first load, and the matching groups receive those
            // values.
            if (result.getCode() == 200 && result.getData() != null && result.getData().size() > 0) {
                aiToolsList = result.getData();
                aiDocList = result.getDocData();
                aiPenalList = result.getPenalData();
            }

            // Groups are matched by display name against three string resources; groups with any
            // other name keep their existing children.
            for (GameMode g : gameList) {
                if (getString(R.string.ai_tools).equals(g.getGameName())) {
                    g.setChildData(aiToolsList);
                } else if (getString(R.string.ai_wenshu).equals(g.getGameName())) {
                    g.setChildData(aiDocList);
                } else if (getString(R.string.ai_xingqi).equals(g.getGameName())) {
                    g.setChildData(aiPenalList);
                }
            }

            // A new adapter is built on each success, from the gameList after all matching groups
            // have been filled.
            adapter = new HomeIntelconsAdapter(IntelConsListActivity.this,gameList);
            mRecycler.setAdapter(adapter);

        }, throwable -> {
            hideLoading();
            showError(throwable);
            mRecycler.setVisibility(View.GONE);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intel_cons_list;
    }


}
