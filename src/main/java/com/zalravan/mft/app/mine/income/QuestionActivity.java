/*
 * Shows a list of common questions in a RecyclerView backed by a QuestionAdapter. loadData does
 * nothing, so questions are requested only from onRetry when the network is available.
 * loadQuestions fills the adapter with the reply, shows the no-data view for an empty list and
 * shows a toast on error.
 */
package com.zalravan.mft.app.mine.income;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private QuestionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "常见问题", false, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list until loadQuestions replaces it.
        adapter = new QuestionAdapter(this, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Fetches through ApiRequests.getIncomeDetails with argument 0, typed as a list of
     * QuestionItem. The reply's data must not be null, since size() is called on it.
     */
    private void loadQuestions() {
        // success and error handlers for the questions request
        ApiRequests.getIncomeDetails(0)
                .subscribe(new Consumer<ApiResult<List<QuestionResponse.QuestionItem>>>() {
                    @Override
                    public void accept(ApiResult<List<QuestionResponse.QuestionItem>> response) {
                        List<QuestionResponse.QuestionItem> questions = response.getData();
                        if (questions.size() == 0) {
                            showNoData();
                        } else {
                            adapter.replaceItems(questions);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(getString(R.string.net_work_err_toast));
                    }
                });
    }

    @Override
    protected void onRetry() {
        // With no network the error view is shown and nothing is requested; otherwise the
        // questions are fetched again.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
        } else {
            loadQuestions();
        }
    }

}
