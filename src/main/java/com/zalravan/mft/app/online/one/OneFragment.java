/*
 * Shows a four-column grid of online class entries for one category and reacts when an entry is
 * tapped. initView reads the "titleId" argument and wires the adapter with this fragment as its
 * tap callback. initData asks the presenter for the category's classes, which come back through
 * showClasses. A tap in accept stores the entry in selectedClass and asks the presenter again by
 * class code. showTopClasses then uses that stored entry to open either a list screen or a web
 * page. Both requests are skipped when the device is offline.
 */
package com.zalravan.mft.app.online.one;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.online.OnLineClassAdapter;
import com.zalravan.mft.app.online.OnLineItem;
import com.zalravan.mft.app.online.OnLineListActivity;
import com.zalravan.mft.app.online.OnlineListInfo;
import com.zalravan.mft.app.online.OnlineContract;
import com.zalravan.mft.app.online.OnlinePresenterImpl;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.listener.ViewCallback;

import java.io.Serializable;
import java.util.List;

public class OneFragment extends BaseMvpFragment<OnlinePresenterImpl> implements OnlineContract.View,ViewCallback {

    @BindView(R.id.recycler_one)
    RecyclerView mRecycler;
    private OnLineClassAdapter adapter;
    /**
     * Category id from the "titleId" argument; used only by the first load in initData.
     */
    private String categoryId;
    /**
     * Entry last chosen in accept; showTopClasses reads its name and URLs, so it must be set
     * before that callback arrives.
     */
    private OnlineListInfo.OnLineClassEntity selectedClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView(View view) {
        categoryId = getArguments().getString("titleId");
        // Four items per row, so ten classes fill rows of 4, 4 and 2.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Starts with no data; showClasses fills it once the presenter answers.
        adapter = new OnLineClassAdapter(getContext(), null);
        adapter.setCallback(this);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showTitles(List<OnLineItem> data) {
    }

    @Override
    public void showTopClasses(List<OnlineListInfo> onLineClass) {
        // A non-empty result opens the list screen with the whole list. Otherwise a web page opens
        // only when the entry has a detail URL, and nothing happens if it has none.
        if (onLineClass != null && onLineClass.size() > 0) {
            Intent intent = new Intent(getActivity(), OnLineListActivity.class);
            intent.putExtra("className", selectedClass.getClassName());
            intent.putExtra("data", (Serializable) onLineClass);
            getActivity().startActivity(intent);
        } else if (!TextUtils.isEmpty(selectedClass.getDetailURL())){
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", selectedClass.getClassName());
            intent.putExtra("secondUrl", selectedClass.getOnlineURL());
            intent.putExtra("isShare", true);
            intent.putExtra("secondBtn", getActivity().getString(R.string.online_processing));
            // The viewed URL is the detail URL, then the shared URL parameters, then a channelCode
            // pair; the share URL below is the same without the channelCode pair.
            intent.putExtra("url",selectedClass.getDetailURL()+ValidateUtils.getUrlParams() + "&channelCode=" + AppConstants.channelCode);
            intent.putExtra("shareUrl",selectedClass.getDetailURL()+ValidateUtils.getUrlParams());
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // When offline, the net error is shown and the host's loading indicator is hidden here,
        // since no response will arrive to hide it.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            ((BaseActivity) getActivity()).hideLoading();
            return;
        }
        // Category load, with the category id and a null class code.
        presenter.loadClasses(categoryId, PrefsStore.getAdCode(),null);
    }

    @Override
    public void accept(int position, View view) {
        // The entry is stored before the network check, so it is kept even when the request is
        // skipped.
        selectedClass = adapter.getData().get(position);
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showToast(getString(R.string.net_work_err_top));
            return;
        }
        // Drill-down load by class code, with a null category id.
        presenter.loadClasses(null, PrefsStore.getAdCode(), selectedClass.getClassCode());
    }

    @Override
    public void showClasses(List<OnlineListInfo> list) {
        ((BaseActivity) getActivity()).hideLoading();
        // Expects at least one element; only the first element's classes are shown.
        adapter.setData(list.get(0).getOnLineClass());
    }
}
