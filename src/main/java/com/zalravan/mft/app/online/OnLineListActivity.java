/*
 * Lists online items of one class and opens a tapped item's detail page in WebViewActivity.
 * initData reads the title and the list from the intent, then sets up the adapter and its click
 * handler. Rows are filled by showClasses, which onRetry calls with the list held in the static
 * onLineList field. The click handler adds the channel code to the detail URL before passing it on
 * with share and online-processing extras.
 */
package com.zalravan.mft.app.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.util.List;

public class OnLineListActivity extends BaseActivity {

    private String className;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Static, so the list outlives this activity instance and each newly opened one overwrites it.
     */
    private static List<OnlineListInfo> onLineList;
    private ClassAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        className = getIntent().getStringExtra("className");
        // Unchecked cast; the "data" extra must hold a list of OnlineListInfo.
        onLineList = (List<OnlineListInfo>) getIntent().getSerializableExtra("data");
        ToolbarHelper.setupBarNoRight(this, className, false, null);
        adapter = new ClassAdapter(this, null);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener((integer, view) -> {
            Intent intent = new Intent(OnLineListActivity.this, WebViewActivity.class);
            String detailURL = adapter.getData().get(integer).getDetailURL();
            String url;
            // Adds channelCode as one more query parameter: "a?b=1" becomes "a?b=1&channelCode=…"
            // and "a" becomes "a?channelCode=…".
            if (detailURL.contains("?")) {
                url = detailURL + "&channelCode=" + AppConstants.channelCode;
            } else {
                url = detailURL + "?channelCode=" + AppConstants.channelCode;
            }

            // The share link is the detail URL without the channel code.
            String shareUrl = adapter.getData().get(integer).getDetailURL();
            // Both branches put the same extras and start WebViewActivity whenever url is
            // non-empty, whatever the network state.
            if (TextUtils.isEmpty(url) || !NetworkUtils.isNetworkConnected(MyApplication.getInstance())) {
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("title", adapter.getData().get(integer).getContentTitle());
                    Log.e("getContentTitle", "getContentTitle: " + adapter.getData().get(integer).getContentTitle());
                    intent.putExtra("url", url);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("isShare", true);
                    intent.putExtra("secondUrl", adapter.getData().get(integer).getOnlineURL());
                    intent.putExtra("secondBtn", getString(R.string.online_processing));

                    startActivity(intent);
                }
            } else {
                Log.e("getContentTitle", "getContentTitle: " + adapter.getData().get(integer).getContentTitle());
                intent.putExtra("title", adapter.getData().get(integer).getContentTitle());
                intent.putExtra("url", url);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("isShare", true);
                intent.putExtra("secondUrl", adapter.getData().get(integer).getOnlineURL());
                intent.putExtra("secondBtn", getString(R.string.online_processing));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_line_list;
    }

    @Override
    protected void onRetry() {
        showClasses(onLineList);
    }

    public void showClasses(List<OnlineListInfo> beans) {
        // Shows the second entry's classes when more than one entry exists, otherwise the first;
        // the list must hold at least one entry.
        if (beans.size() > 1)
            adapter.updateData(beans.get(1).getOnLineClass());
        else
            adapter.updateData(beans.get(0).getOnLineClass());
    }

}
