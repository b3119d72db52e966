/*
 * Lists the child ads of one parent ad and routes a tap to a web page, a video page, or another
 * instance of this screen for an ad that has children of its own. onRetry checks the network,
 * shows loading and fetches the list; a failed or empty reply shows the no-data view.
 */
package com.zalravan.mft.app.ad;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.adapter.AdLevelTwoAdapter;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.tbs.AdWebViewActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

/**
 * 广告位2: the ads under an ad that has next-level ads ("advertName" titles the screen, "advertId"
 * is the parent ad). A tap opens an ad the way the home feed does.
 */
public class AdActivity extends BaseActivity {

    private AdLevelTwoAdapter adapter;
    private long advertId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing; onRetry sends it as the parent id of the
        // requested ads.
        advertId = getIntent().getLongExtra("advertId", 0);
        ToolbarHelper.setupBarNoRight(this, getIntent().getStringExtra("advertName"), false, null);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; onRetry fills it through setNewData.
        adapter = new AdLevelTwoAdapter(null);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AdvertisementBean.DataBean ad = adapter.getData().get(position);
            Intent intent;
            // isNextAdvert 0 marks a leaf ad, which is opened by its type: 0 and 2 go to
            // AdWebViewActivity, 1 goes to AdVideoDetailsActivity, and each gets the id as "adId".
            // Any other value opens this screen again, one level down, with that ad as the parent.
            if (ad.getIsNextAdvert() == 0) {
                intent = new Intent();
                if (ad.getAdvertType() == 0 || ad.getAdvertType() == 2) {
                    intent.setComponent(new ComponentName(this, AdWebViewActivity.class));
                } else if (ad.getAdvertType() == 1) {
                    intent.setComponent(new ComponentName(this, AdVideoDetailsActivity.class));
                }
                intent.putExtra("adId", ad.getAdvertId());
            } else {
                intent = new Intent(this, AdActivity.class);
                intent.putExtra("advertName", ad.getAdvertName());
                intent.putExtra("advertId", ad.getAdvertId());
            }
            startActivity(intent);
        });
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showNetError();
            return;
        }
        showLoading();
        // Sends the stored "AdCode" with the parent id; a reply counts only with code 200 and at
        // least one ad, so code 200 with an empty list shows no data.
        ApiRequests.getAdvertisements(PrefsStore.getString("AdCode"), 0, advertId, 1, 20)
                .subscribe(result -> {
                    hideLoading();
                    if (result.getCode() == 200 && result.getData() != null && result.getData().size() > 0) {
                        adapter.setNewData(result.getData());
                    } else {
                        showNoData();
                    }
                }, this::showError);
    }
}
