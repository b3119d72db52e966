/*
 * Lists the user's video consultation orders page by page and acts on a tapped order by its
 * status: it starts or resumes a video call, or opens the order's replays. requestVoipList is the
 * single loader. Refresh, resume and becoming visible reset pageNo to 1 before calling it, and the
 * first load uses pageNo's initial value of 1. Load-more increments pageNo first, and a failed
 * load above page 1 rolls it back. The fragment must be attached to a ConsultListActivity, whose
 * loading indicator it drives.
 */
package com.zalravan.mft.rongcloud.voipcall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.VoipListInfo;
import com.zalravan.mft.rongcloud.CallConfig;
import com.zalravan.mft.rongcloud.RongCloudManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class VoipListFragment extends BaseFragment {
    private final String TAG = VoipListFragment.class.getName();
    @BindView(R.id.recycler_consult)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_consult)
    PtrClassicFrameLayout mRefresh;

    private VoipListAdapter adapter;
    /**
     * Host activity saved in onAttach. It is cast to ConsultListActivity for the loading
     * indicator, so any other host throws ClassCastException.
     */
    private Context context;

    /**
     * Collects the items of every successful page response; refreshing does not clear it.
     */
    private List<VoipListInfo> voipList = new ArrayList<>();
    private int pageNo = 1;

    private boolean autoRefresh = true;

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            pageNo = 1;
            requestVoipList();
        }
    };

    /**
     * 跳转到视频重播页面
     */
    private void openReplay(String orderNo) {
        Intent intent = new Intent(getActivity(), VideoReplayActivity.class);
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
    }

    /**
     * 请求视频订单列表数据接口
     */
    @SuppressLint("CheckResult")
    private void requestVoipList() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())){
            showNetError();
            // Steps back a page so the next load-more asks for the same page again. For example, a
            // load-more that raised pageNo from 2 to 3 leaves it at 2.
            if (pageNo > 1) pageNo--;
            return;
        }
        ((ConsultListActivity) context).showLoading();

        // Requires a stored user, since getUser is read without checking hasUser.
        ApiRequests.getVoipList(PrefsStore.getUser().getUserAccount(), PrefsStore.getUser().getSid(), pageNo, AppConstants.defaultPageSize)
                .subscribe(result -> {
                    ((ConsultListActivity) context).dismissLoading();
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }

                    // Code 200 means success, codes 502 and 301 ask the user to log in, and any
                    // other code shows the server message.
                    if (result.getCode() == 200) {
                        List<VoipListInfo> list = result.getData();
                        voipList.addAll(list);
                        // Page 1 replaces the adapter's items, and later pages append to them. An
                        // empty later page ends the load-more indicator.
                        if (pageNo == 1) {
                            if (list.size() == 0) {
                                showNoData();
                            } else {
                                if (list.size() == 0) {
                                    mRefresh.loadMoreComplete();
                                }
                                adapter.setItems(list);
                            }
                        } else {
                            if (list.size() == 0) {
                                mRefresh.loadMoreComplete();
                            }
                            adapter.addItems(list);
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        // Stores enterOrder as true before showing the login dialog, which also
                        // receives the result code.
                        PrefsStore.putBoolean("enterOrder",true);
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                    // Non-success codes roll the page back too, so a retried load-more repeats the
                    // failed page.
                    if (result.getCode() != 200 && pageNo > 1) pageNo--;
                }, throwable -> {
                    ((ConsultListActivity) context).dismissLoading();
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                    }
                    // Request errors roll the page back in the same way before showing the toast.
                    if (pageNo > 1) pageNo--;
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @Override
    protected void initListener() {
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNo++;
                requestVoipList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestVoipList();
            }
        });

        adapter.setItemClickListener((position, view) -> {
            if (PrefsStore.hasUser()) {
                VoipListInfo info = adapter.getItem(position);
                // Status 3 starts a video call with the lawyer for this order, passing along the
                // order number and callTime.
                if (3 == info.getOrderStatus()) {
                    User user = PrefsStore.getUser();
                    RongCloudManager.getInstance().startSingleCall(getActivity(),
                            user.getUserAccount(),user.getNickName(),user.getImageUrl(),user.getSid(),
                            info.getUserAccount(), info.getLawyerName(), info.getImageUrl(), CallConfig.CallMediaType.CALL_MEDIA_TYPE_VIDEO,info.getOrderNo(),info.getCallTime());
                } else if (4 == info.getOrderStatus()) {
                    // Status 4 starts the call again only while callTime is below 1800 (30 * 60);
                    // at or above that, the tap does nothing.
                    if (info.getCallTime() < 30 * 60) {
                        autoRefresh = false;
                        User user = PrefsStore.getUser();
                        RongCloudManager.getInstance().startSingleCall(getActivity(),
                                user.getUserAccount(),user.getNickName(),user.getImageUrl(),user.getSid(),
                                info.getUserAccount(), info.getLawyerName(), info.getImageUrl(), CallConfig.CallMediaType.CALL_MEDIA_TYPE_VIDEO,info.getOrderNo(),info.getCallTime());

                    }
                } else if (6 == info.getOrderStatus()) {
                    // Status 6 opens the replay list for the order. Other statuses, and taps
                    // without a stored user, do nothing.
                    openReplay(info.getOrderNo());
                }
            }
        });


    }

    @Override
    protected void initData() {
        requestVoipList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible again reloads the list from page 1.
        if (!hidden) {
            pageNo = 1;
            requestVoipList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs onRefreshBegin, so every resume resets pageNo to 1 and reloads.
        mRefresh.autoRefresh();
    }

    @Override
    protected void initView(View view) {

        mRefresh.setLastUpdateTimeRelateObject(getContext());

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with a null list; requestVoipList fills it.
        adapter = new VoipListAdapter(getContext(), null);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voip_list;
    }

}
