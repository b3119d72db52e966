/*
 * Tab of ConsultListActivity that lists the user's legal service records. The list reloads on
 * initData, on every resume and whenever the tab is shown again. A response code of 200 fills both
 * the fragment's list and the adapter, and registers each record's account, name and avatar with
 * RongIM. Codes 502 and 301 show a login-required dialog, and other codes or errors show the
 * no-data view. Tapping a row first requests storage permission, then opens ChatHistoryActivity
 * for that account with chatting disabled.
 */
package com.zalravan.mft.rongcloud.legalaidservices;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.model.LegalServicesInfo;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.ChatHistoryActivity;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.EmptyRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ServicesListFragment extends BaseFragment {

    private final String TAG = ServicesListFragment.class.getSimpleName();
    ConsultListActivity consultActivity;
    @BindView(R.id.recycler)
    EmptyRecyclerView recycler;
    ServicesAdapter adapter;
    /**
     * List from the last successful load; the click handler indexes into it, and it holds the same
     * order as the adapter rows.
     */
    private List<LegalServicesInfo.DataBean> services = new ArrayList<>();

    @SuppressLint("CheckResult")
    private void loadServices() {


        // When offline, the network error view is shown and no request or loading indicator
        // starts.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            recycler.setEmptyView(showErrorLayout(ERROR_NET));
            return;
        }

        User user = PrefsStore.getUser();
        // With a null user, no loading indicator is started.
        if (user != null) {
            // Every showLoading here is matched by hideLoading in both the success and the error
            // handler.
            consultActivity.showLoading();
            ApiRequests.getLegalServices(user.getUserAccount(),user.getSid()).subscribe(legalServicesInfo -> {
                consultActivity.hideLoading();
                Log.d(TAG, "doGetLawyersServices data: " + (legalServicesInfo != null ? legalServicesInfo.toString() : "data is null"));
                if (200 == legalServicesInfo.getCode()) {
                    // Refilled on each success so that click positions map onto the newest data.
                    services.clear();
                    services.addAll(legalServicesInfo.getData());
                    // An empty result clears the adapter explicitly, because replaceServices
                    // ignores empty input and would leave stale rows.
                    if (services != null && services.size() > 0) {
                        adapter.replaceServices(services);

                        for (LegalServicesInfo.DataBean dataBean : services) {
                            UserInfo userInfo;
                            // Records without an avatar URL are registered with a null portrait.
                            if(!TextUtils.isEmpty(dataBean.getImageUrl())){
                                Uri uri = Uri.parse(dataBean.getImageUrl());
                                userInfo = new UserInfo(dataBean.getUserAccount(), dataBean.getUserName(), uri);
                            }else{
                                userInfo = new UserInfo(dataBean.getUserAccount(), dataBean.getUserName(), null);
                            }
                            // Each record's user is given to the user info provider and the IM
                            // cache, so the chat history screen can show names and avatars.
                            RongCloudManager.getInstance().setUserInfoProvider(userInfo);
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }

                    } else {
                        adapter.clearServices();
                        recycler.setEmptyView(showErrorLayout(ERROR_NO_DATA));
                    }
                } else if (legalServicesInfo.getCode() == 502 || legalServicesInfo.getCode() == 301) {
                    // Codes 502 and 301 set the "enterOrder" flag before the dialog, which
                    // receives the server message and the code.
                    PrefsStore.putBoolean("enterOrder", true);
                    DialogHelper.showLoginRequiredDialog(getActivity(), legalServicesInfo.getMsg(), getString(R.string.confirm), legalServicesInfo.getCode());

                } else {
                    recycler.setEmptyView(showErrorLayout(ERROR_NO_DATA));
                }
            }, throwable -> {
                // On request failure, the loading indicator is hidden and the no-data view is
                // shown; the list and adapter keep their previous contents.
                Log.e(TAG, "doGetLawyersServices throwable: " + throwable.getMessage());
                consultActivity.hideLoading();
                recycler.setEmptyView(showErrorLayout(ERROR_NO_DATA));
            });
        }
    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new ViewCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(int position, View view) {
                // Storage permission is requested on every tap; denial only shows a toast.
                new RxPermissions(getActivity()).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(getActivity(), ChatHistoryActivity.class);
                        // Guards against NO_POSITION (-1) or a position that no longer fits the
                        // list after a reload.
                        if (position < 0 || position >= services.size()) {
                            return;
                        }
                        LegalServicesInfo.DataBean dataBean= services.get(position);
                        intent.putExtra("targetId", dataBean.getUserAccount());
                        intent.putExtra("targetUserName", dataBean.getUserName());
                        intent.putExtra("targetUserPortraitUrl", dataBean.getImageUrl());
                        // Opens the history read-only by passing isChatAble as false.
                        intent.putExtra("isChatAble",false);
                        startActivity(intent);
                    } else {
                        showToastRes(R.string.permission_deny);
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {

        loadServices();
    }

    @Override
    protected int getLayoutId() {
        // The host is cast to ConsultListActivity here; loadServices relies on this field for its
        // loading indicator.
        consultActivity = (ConsultListActivity) getActivity();
        return R.layout.fragment_services_list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads each time the tab becomes visible again.
            loadServices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadServices();
    }

    @Override
    protected void initView(View view) {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list, and the no-data view is the default until a load
        // succeeds.
        adapter = new ServicesAdapter(getActivity(), null, recycler);
        recycler.setAdapter(adapter);
        recycler.setEmptyView(showErrorLayout(ERROR_NO_DATA));

    }


}
