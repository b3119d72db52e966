/*
 * Lists the bids on one order and, when allowed, lets the user pick one and hand it back to the
 * calling screen. initData reads the order number, two flags and an earlier chosen bid from the
 * intent, and attaches an empty adapter. onRetry fetches the bids, fills the adapter and marks a
 * selection. loadData installs the tap handler only when the "not" flag is true. A tap returns the
 * index and the loaded list and closes the screen.
 */
package com.zalravan.mft.app.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.io.Serializable;
import java.util.List;

public class BidActivity extends BaseActivity {
    @BindView(R.id.biddinglist)
    ListView biddinglist;

    private List<BidInfo.DataBean> bids;
    private BidAdapter bidAdapter;
    //订单序号
    private String orderNo;
    /**
     * Comes from the "not" extra, default true. When it is false, rows do nothing on tap.
     */
    private boolean showNotBid;
    //显示未选中
    private boolean showUnbid;
    //选中的投标身份
    private BidInfo.DataBean boundBid;

    @SuppressLint("CheckResult")
    private void loadBids() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiRequests.getBidList(orderNo)
                    .subscribe(result -> {
                        bids = result.getData();
                        bidAdapter.setData(bids);
                        // A bid passed in through bidded is marked first. Only when there is none,
                        // and unbid is false, is the first row marked instead, with true as the
                        // second argument.
                        if (null != boundBid) {
                            int position = -1;
                            for (int i = 0; i < bids.size(); i++) {
                                // There is no break, so the last row with the same real name wins.
                                // Names A, B, A with bound A give position 2, and no match leaves
                                // -1 for setSelection.
                                if (bids.get(i).getRealName().equals(boundBid.getRealName())) {
                                    position = i;
                                }
                            }
                            bidAdapter.setSelection(position, false);

                            bidAdapter.notifyDataSetChanged();
                        } else if (!showUnbid) {
                            bidAdapter.setSelection(0, true);
                            bidAdapter.notifyDataSetChanged();
                        }
                    }, this::showError);
        } else {
            showNetError();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "投标信息", false, null);
        orderNo = getIntent().getStringExtra("orderNo");
        // Both flags default to true when the extra is absent.
        showNotBid = getIntent().getBooleanExtra("not", true);
        showUnbid = getIntent().getBooleanExtra("unbid", true);
        boundBid = (BidInfo.DataBean) getIntent().getSerializableExtra("bidded");
        // The adapter starts with no data; loadBids supplies it once the request succeeds.
        bidAdapter = new BidAdapter(this, null);
        biddinglist.setAdapter(bidAdapter);
    }

    @Override
    protected void loadData() {
        if (showNotBid) {
            biddinglist.setOnItemClickListener((adapterView, view, i, l) -> {
                bidAdapter.setSelection(i, false);
                bidAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.putExtra("position", i);
                // Result code 2 carries the tapped index under position and the whole loaded list
                // under data.
                intent.putExtra("data", (Serializable) bids);
                setResult(2, intent);
                finish();
            });
        }
    }

    @Override
    protected void onRetry() {
        loadBids();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid;
    }
}
