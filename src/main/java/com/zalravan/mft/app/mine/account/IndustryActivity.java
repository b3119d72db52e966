/*
 * Lists industries so the user can pick one, then either saves the pick to the server or returns
 * it to the caller, depending on the "from" extra. initData reads the extras, sets up the toolbar
 * and installs an empty IndustryAdapter. loadData only attaches the click handler. The list itself
 * is fetched by loadIndustries, which here is reached through onRetry. An industry is keyed by the
 * string "parentId_firstChildId", built the same way in three places and compared with the
 * industryId extra to mark the current choice. Results go back with result code 1.
 */
package com.zalravan.mft.app.mine.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Action;

/**
 * @Package com.zalravan.mft.app.mine.account
 * @FileName IndustryActivity
 * @Description 选择行业
 */
public class IndustryActivity extends BaseActivity {

    /**
     * Log tag used by both request error handlers.
     */
    private final String tag = IndustryActivity.class.getSimpleName();
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private IndustryAdapter adapter;
    private List<IndustryInfo.IndustryBean> industries = new ArrayList<>();

    /**
     * A value of -1 means no row is selected, since the adapter ignores negative indexes; it
     * changes only when loadIndustries finds a matching key.
     */
    private int selectedIndex = -1;
    /**
     * "account" and "userinfo_additional" choose the two flows; any other value sets no toolbar
     * and makes clicks do nothing.
     */
    private String from;
    /**
     * The caller's current choice in "parentId_childId" form, compared by equals in both the click
     * handler and loadIndustries.
     */
    private String industryId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry;
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            industryId = intent.getStringExtra("industryId");
            // The account flow gets a plain toolbar with no right item, while the additional-info
            // flow gets the drawable backgrounds.
            if (from.equals("account")) {
                ToolbarHelper.setupBarNoRight(getActivity(), getString(R.string.choose_industry), false, null);
            } else if (from.equals("userinfo_additional")) {
                ToolbarHelper.setupBarWithDrawables(getActivity(),
                    getResources().getDrawable(R.drawable.shape_title_background2),
                    getResources().getDrawable(R.drawable.shape_title_background2),
                    getString(R.string.choose_industry), false, null);
            }
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and with selectedIndex still -1; rows arrive later
        // through updateData.
        adapter = new IndustryAdapter(this, mRecycler, selectedIndex, null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        adapter.setOnItemClickListener((position, view) -> {
            // selectItem must run before getSelectedIndustry, because the latter reads the
            // selection set that selectItem fills.
            adapter.selectItem(position);

            final IndustryInfo.IndustryBean industry = adapter.getSelectedIndustry();
            // Only the first child counts: a parent "3" whose first child is "12" gives "3_12".
            final String selectedIndustryId = industry.getIndustryId() + "_" + industry.getChildren().get(0).getIndustryId();
            if (from.equals("account")) {
                // A changed choice is saved to the server; picking the current one closes the
                // screen with no request.
                if (!industryId.equals(selectedIndustryId)) {
                    submitIndustry(industry);
                } else {
                    finish();
                }
            } else if (from.equals("userinfo_additional")) {
                // Here the whole bean goes back, which works because IndustryBean is Serializable;
                // an unchanged pick finishes without setResult.
                if (!industryId.equals(selectedIndustryId)) {
                    Intent intent = new Intent();
                    intent.putExtra("industryBean", industry);
                    setResult(1, intent);
                }
                finish();
            }

        });
    }

    @Override
    protected void onRetry() {
        // When offline, onRetry shows a toast and the net-error view and skips the fetch.
        if (!NetworkUtils.isNetworkConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            showNetError();
            return;
        }

        loadIndustries();
    }


    @SuppressLint("CheckResult")
    private void submitIndustry(final IndustryInfo.IndustryBean industry) {
        // Without a stored user, nothing happens, not even the loading indicator.
        User user = PrefsStore.getUser();
        if (user != null) {
            showLoading();
            final String industryId = industry.getIndustryId() + "_" + industry.getChildren().get(0).getIndustryId();
            // Sends the stored user's account and sid along with the combined key built just
            // above.
            ApiRequests.cancelRefund(user.getUserAccount(), user.getSid(), industryId)
                    .subscribe(apiResult -> {
                        hideLoading();
                        // On 200, the key and display name go back to the caller with result code
                        // 1.
                        if (200 == apiResult.getCode()) {
                            showToast(apiResult.getMsg());
                            // The display name is the parent name, then the space5 string, then
                            // the first child's name.
                            final String industryName = industry.getIndustryName() + getString(R.string
                                                                                                       .space5) + industry.getChildren().get(0).getIndustryName();
                            Intent intent = new Intent();
                            intent.putExtra("industryId", industryId);
                            intent.putExtra("industryName", industryName);
                            setResult(1, intent);
                            finish();
                        } else if (apiResult.getCode() == 502 || apiResult.getCode() == 301) {
                            DialogHelper.showLoginRequiredDialog(getActivity(), apiResult.getMsg(),
                                getString(R.string.confirm),apiResult.getCode());
                        } else {
                            // Any other code shows the server message and closes with no result
                            // set.
                            showToast(apiResult.getMsg());
                            finish();
                        }
                    }, throwable -> {
                        // On a failed request the error is logged, loading is hidden and the
                        // screen closes without a result.
                        Log.e(tag, "doUpdateIndustry throwable: " + throwable.getMessage());
                        hideLoading();
                        finish();
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void loadIndustries() {
        // Unlike onRetry, this check only shows a toast; no loading or error view appears.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        showLoading();
        // doFinally(...) registers hideLoading to run when the request finishes. It is added
        // before the result handler.
        ApiRequests.getAccountInfo()
                .doFinally((Action) this::hideLoading)
                .subscribe(response -> {
                    // A non-200 code, null data or an empty list all end in the no-data view.
                    if (response.getCode() == 200) {
                        industries = response.getData();
                        if (industries != null && industries.size() > 0) {
                            // Linear scan for the first match: with industryId "3_12" and keys
                            // "1_4", "3_12", selectedIndex becomes 1; with no match it keeps its
                            // previous value.
                            for (int i = 0; i < industries.size(); i++) {
                                String compareIndustryId =
                                    industries.get(i).getIndustryId() + "_" + industries.get(i).getChildren().get(0)
                                                                                         .getIndustryId();
                                if (compareIndustryId.equals(industryId)) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                            // updateData copies the items into the adapter's own list and replaces
                            // its selection with this index.
                            adapter.updateData(industries, selectedIndex);
                        } else {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                }, throwable -> {
                    // Failure shows the no-data view; hideLoading still runs through doFinally.
                    showNoData();
                    Log.e(tag, "doGetIndustry throwable: " + throwable.getMessage());
                });
    }

}
