/*
 * Lawyer-side home screen showing a short list of entrustments and a list of consult replies, each
 * with a placeholder image for when it is empty. initView sets up both lists with empty adapters
 * and subscribes to RxBus events. initData runs again on each LawyerEvent refresh, each AreaEvent
 * area change and each time the fragment is shown; it checks the network and asks the presenter
 * for both data sets, whose results come back through showEntrustments and showConsults. onDestroy
 * drops the bus subscriptions registered under this fragment.
 */
package com.zalravan.mft.app.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.adapter.EntrustAdapter;
import com.zalravan.mft.app.home.adapter.LoveReplyAdapter;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.consult.EntrustmentPresenter;
import com.zalravan.mft.app.lawyer.LawyerListActivity;
import com.zalravan.mft.app.lawyer.lovereply.list.LoveReplyActivity;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.model.eventbus.LawyerEvent;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

@Deprecated
public class HomeLawyerLoginFragment extends BaseMvpFragment<EntrustmentPresenter> implements
        HomeContract.LawyerHomeView {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.reply_recyler)
    RecyclerView mReplyRecyler;
    @BindView(R.id.more1)
    TextView more1;
    @BindView(R.id.more2)
    TextView more2;
    private LinearLayoutManager layoutManager;
    private EntrustAdapter entrustmentAdapter;
    LoveReplyAdapter consultReplyAdapter;
    @BindView(R.id.nodata1)
    ImageView nodata1;
    @BindView(R.id.nodata2)
    ImageView nodata2;
    private LinearLayoutManager replyLayoutManager;
    /**
     * Page sent with both entrustment requests. Nothing here changes it, so it stays 1.
     */
    private int page = 1;
    private RxBus rxBus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_lawyer;
    }

    /**
     * Both subscriptions are filed under this fragment, so the single unregister(this) in
     * onDestroy releases them. The empty second lambdas receive stream errors and do nothing with
     * them.
     */
    private void registerEvents() {
        rxBus = RxBus.getInstance();

        Disposable lawyerEventDisposable = rxBus.subscribe(LawyerEvent.class, lawyerEvent -> {
            if (lawyerEvent.isRefresh()) {
                initData();
            }
        }, throwable -> {
        });
        rxBus.register(this, lawyerEventDisposable);

        Disposable areaEventDisposable = rxBus.subscribe(AreaEvent.class, areaEvent -> {
            if (areaEvent.isAreaChanged()) {
                initData();
            }
        }, throwable -> {
        });
        rxBus.register(this, areaEventDisposable);
    }

    @Override
    protected void initView(View view) {

        layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets the list move with the surrounding scroll container
        // instead of scrolling on its own.
        mRecycler.setNestedScrollingEnabled(false);
        // Adapters start with no items and are filled later by showEntrustments and showConsults.
        entrustmentAdapter = new EntrustAdapter(getActivity(), null);

        consultReplyAdapter = new LoveReplyAdapter(getActivity(), null);

        mRecycler.setAdapter(entrustmentAdapter);
        mReplyRecyler.setAdapter(consultReplyAdapter);

        replyLayoutManager = new LinearLayoutManager(getContext());
        mReplyRecyler.setLayoutManager(replyLayoutManager);
        mReplyRecyler.setNestedScrollingEnabled(false);
        registerEvents();
    }

    /**
     * Assumes the host activity is MainActivity; any other host makes the cast throw.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).hideLoading();
    }

    @Override
    protected void initListener() {
        more1.setOnClickListener(v -> startActivity(new Intent(getActivity(), LawyerListActivity.class)));
        more2.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoveReplyActivity.class)));
    }

    @Override
    public void showConsults(List<ConsultInfo.DataBean> consultInfos) {
        // Empty input shows the placeholder. Otherwise only items with status 0 are passed on: for
        // statuses 0, 1, 0 the adapter gets two items, and if none is 0 the list stays visible but
        // empty.
        if (consultInfos.size() == 0) {
            nodata2.setVisibility(View.VISIBLE);
            mReplyRecyler.setVisibility(View.GONE);
        } else {
            nodata2.setVisibility(View.GONE);
            mReplyRecyler.setVisibility(View.VISIBLE);
            List<ConsultInfo.DataBean> data = new ArrayList<>();
            for (ConsultInfo.DataBean consultInfo : consultInfos) {
                if (consultInfo.getStatus() == 0) {
                    data.add(consultInfo);
                }
            }
            consultReplyAdapter.setItems(data);
        }
    }

    @Override
    protected void initData() {
        // Without a network, showNetError is called and no request is made.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
        } else loadHomeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxBus.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again. It reloads data and posts an AdvertisementBean on
        // the bus for whatever listens to it.
        if (!hidden) {
            initData();
            RxBus.getInstance().post(new AdvertisementBean());
        }
    }


    public void loadHomeData() {

        // The stored AdCode preference is the location filter, and both requests ask for 3 items
        // of the first page.
        String location = PrefsStore.getStringValue("AdCode");
        presenter.loadEntrustmentsByFilter(page, 3, location, "", 0, 0);
        presenter.loadEntrustments(page, 3);
    }

    @Override
    public void showEntrustments(List<EntrustmentInfo> entrustment) {
        // An empty list swaps in the nodata1 image. A non-empty one replaces the adapter's items
        // before the list is made visible.
        if (entrustment.size() == 0) {
            nodata1.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            nodata1.setVisibility(View.GONE);
            entrustmentAdapter.setEntrustments(entrustment);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }
}
