/*
 * Lists the online classes of one category in a four-column grid and responds to taps on them.
 * initView reads the category id from the "titleId" argument and registers this fragment as the
 * adapter's callback. initData requests the category from the presenter, whose answer fills the
 * grid through showClasses. accept saves the tapped entry and requests it by class code.
 * showTopClasses uses the saved entry to open either a list screen or a web page. Each request is
 * dropped when there is no network.
 */
package com.zalravan.mft.app.online.two;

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

public class TwoFragment extends BaseMvpFragment<OnlinePresenterImpl> implements OnlineContract.View,ViewCallback {

    @BindView(R.id.recycler_two)
    RecyclerView mRecycler;
    private OnLineClassAdapter adapter;
    /**
     * Taken from the "titleId" argument; used only for the load in initData.
     */
    private String categoryId;
    /**
     * Saved by accept and used by showTopClasses for the title and URLs, so a tap must precede
     * that callback.
     */
    private OnlineListInfo.OnLineClassEntity selectedClass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    protected void initView(View view) {
        categoryId = getArguments().getString("titleId");
        // Four columns, so seven entries lay out as rows of 4 and 3.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Created without data; showClasses sets it later.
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
        // With any results the list screen opens with them all; without results the web page opens
        // only if the entry has a detail URL, else nothing happens.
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
            // Built as detail URL plus shared URL parameters plus a channelCode pair; the share
            // link drops only the channelCode pair.
            intent.putExtra("url",selectedClass.getDetailURL()+ValidateUtils.getUrlParams() + "&channelCode=" + AppConstants.channelCode);
            intent.putExtra("shareUrl",selectedClass.getDetailURL()+ValidateUtils.getUrlParams());
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Without network the error is shown and the host activity's loading indicator is hidden
        // here, as no presenter response will come.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            ((BaseActivity) getActivity()).hideLoading();
            return;
        }
        // First load uses the category id and a null class code.
        presenter.loadClasses(categoryId, PrefsStore.getAdCode(),null);
    }

    @Override
    public void accept(int position, View view) {
        // Checked before saving the tap, so an offline tap does not change selectedClass.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showToast(getString(R.string.net_work_err_top));
            return;
        }
        selectedClass = adapter.getData().get(position);
        // Asks for the tapped entry by class code, leaving the category id null.
        presenter.loadClasses(null, PrefsStore.getAdCode(), selectedClass.getClassCode());
    }

    @Override
    public void showClasses(List<OnlineListInfo> list) {
        ((BaseActivity) getActivity()).hideLoading();
        // Needs at least one element in the list; only the first element's classes reach the
        // adapter.
        adapter.setData(list.get(0).getOnLineClass());
    }
}
