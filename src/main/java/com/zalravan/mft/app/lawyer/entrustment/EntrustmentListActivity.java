/*
 * Lists the entrustment services a user can choose from and opens DrawnUpDocActivity for the
 * tapped one. initData creates an empty EntrustmentAdapter and attaches it to the recycler.
 * onRetry checks connectivity and calls loadServiceList, which fetches the list, keeps it in
 * services and copies it into the adapter, or shows an error layout. loadData registers the click
 * handler, which looks up the tapped entry in services by position and sends its fields as extras.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.lawyer.details.server.DrawnUpDocActivity;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.util.List;

public class EntrustmentListActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    EntrustmentAdapter adapter;
    private int pageNo = 1;

    /**
     * Holds the last successful response; click positions index into it, so it must stay in step
     * with what the adapter shows.
     */
    private List<ServiceInfo.DataBean> services;

    private void loadServiceList() {
        // When offline, the method shows the network error and makes no request.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        showLoading();
        ApiRequests.getServiceList(1)
                .subscribe(result -> {
                    hideLoading();
                    if (result.getCode() == 200) {
                        services = result.getData();
                        // A code-200 reply with an empty list shows error layout 3; any other code
                        // or a failed request shows layout 2.
                        if (services.size() != 0) {
                            // setData copies the entries into the adapter's own list, so services
                            // and the adapter hold separate lists with the same contents.
                            adapter.setData(services);
                        } else {
                            showErrorLayout(3);
                        }
                    } else {
                        showErrorLayout(2);
                    }
                }, throwable -> {
                    hideLoading();
                    showErrorLayout(2);
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.release_entrustment), false, null);

        // Passing null makes the adapter start with its own empty list until the first load fills
        // it.
        adapter = new EntrustmentAdapter(getActivity(), null);

        pageNo = 1;
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecycler.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        adapter.setOnItemClickListener((position, view) -> {
            Intent intent = new Intent(this, DrawnUpDocActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("title", services.get(position).getServiceName());
            intent.putExtra("lawyerAccount", "");
            // Appending "" turns the id into a String extra, for example 5 becomes "5".
            intent.putExtra("serveId", services.get(position).getServerId() + "");
            intent.putExtra("suggest_price", services.get(position).getPrice());
            intent.putExtra("strUnit", services.get(position).getPriceUnit());
            intent.putExtra("serIcon", services.get(position).getServiceIcon());
            intent.putExtra("serviceTitle", services.get(position).getServiceTitle());
            startActivity(intent);
        });
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        loadServiceList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrustment_list;
    }
}
