/*
 * User-side home screen with a list of lawyers and a horizontal strip of free consults, each with
 * a placeholder image for when it is empty. initView sets up both lists, subscribes to AreaEvent
 * on RxBus and then triggers the first load by calling onHiddenChanged(false) itself. The same
 * call reloads on each area change and each time the fragment is shown. Loading is skipped when
 * there is no network, and results come back through showLawyers and showConsult, while onDestroy
 * drops the bus subscription.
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
import com.zalravan.mft.app.home.adapter.FreeConsultAdapter;
import com.zalravan.mft.app.home.adapter.LawyerAdapter;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.consult.LawyerPresenter;
import com.zalravan.mft.app.lawyer.LawyerListActivity;
import com.zalravan.mft.app.lawyer.consult.FreeConsultListActivity;
import com.zalravan.mft.base.BaseMvpFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;

@Deprecated
public class HomeUserLoginFragment extends BaseMvpFragment<LawyerPresenter> implements HomeContract.UserHomeView {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.consultrecyler)
    RecyclerView mConsultRecyler;
    @BindView(R.id.more1)
    TextView more1;
    @BindView(R.id.lawyer_nodata)
    ImageView lawyerNodata;
    @BindView(R.id.more2)
    TextView more2;
    LinearLayoutManager layoutManager;
    /**
     * Public adapters, created once in initView and refilled in place on each result.
     */
    public LawyerAdapter lawyerAdapter;
    public FreeConsultAdapter freeConsultAdapter;
    LinearLayoutManager consultLayoutManager;
    @BindView(R.id.nodata)
    ImageView nodata;
    private RxBus rxBus;
    /**
     * Page sent with the first consult request. Nothing here changes it, so it stays 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_user;
    }

    private void registerEvents() {
        rxBus = RxBus.getInstance();


        // Filed under this fragment so the unregister(this) in onDestroy releases it. The empty
        // error lambda does nothing with stream errors.
        Disposable areaEventDisposable = rxBus.subscribe(AreaEvent.class, areaEvent -> {
            if (areaEvent.isAreaChanged()) {
                // initData is empty here, so the reload runs as on the first show.
                onHiddenChanged(false);
            }
        }, throwable -> {
        });
        rxBus.register(this, areaEventDisposable);
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        lawyerAdapter = new LawyerAdapter(getActivity(), null);
        mRecycler.setAdapter(lawyerAdapter);
        mRecycler.setNestedScrollingEnabled(false);

        registerEvents();

        consultLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal layout, so consults are laid out side by side in one row.
        consultLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mConsultRecyler.setLayoutManager(consultLayoutManager);
        freeConsultAdapter = new FreeConsultAdapter(getActivity(), null);
        mConsultRecyler.setAdapter(freeConsultAdapter);
        // Placed after both adapters are set, since the results this load produces are written
        // into them.
        onHiddenChanged(false);

    }

    @Override
    protected void initListener() {
        more1.setOnClickListener(v -> startActivity(new Intent(getActivity(), FreeConsultListActivity.class)));
        more2.setOnClickListener(v -> startActivity(new Intent(getActivity(), LawyerListActivity.class)));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLawyers(List<LawyerInfo> lawyerInfos) {
        // An empty list shows the lawyer placeholder. Otherwise the adapter's data is replaced and
        // the list is shown.
        if (lawyerInfos.size() == 0) {
            lawyerNodata.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            lawyerNodata.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            lawyerAdapter.setData(lawyerInfos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxBus.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With no network this returns silently: unlike the lawyer screen, no error view is shown
        // and the old items stay.
        if (!hidden) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                return;
            }
            presenter.loadConsults(2, page, 2, PrefsStore.getStringValue("AdCode"), "", 0);
            // The second request asks for page 1 with 5 items, tagged with the app's channel code.
            Map<String, Object> map = new HashMap<>();
            map.put("page", 1);
            map.put("pageSize", 5);
            map.put("channelCode", AppConstants.channelCode);
            presenter.loadConsultsByParams(map);
            // Posting an AdvertisementBean on each show lets whatever listens for it react too.
            RxBus.getInstance().post(new AdvertisementBean());
        }

    }

    @Override
    public void showConsult(ConsultInfo info) {
        // Empty data shows the placeholder. Otherwise only status-0 consults reach the adapter, so
        // statuses 1, 1 give a visible but empty strip with the placeholder hidden.
        if (info.getData().size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            mConsultRecyler.setVisibility(View.GONE);
        } else {
            List<ConsultInfo.DataBean> data = new ArrayList<>();
            for (ConsultInfo.DataBean consultInfo : info.getData()) {
                if (consultInfo.getStatus() == 0) {
                    data.add(consultInfo);
                }
            }
            freeConsultAdapter.setData(data);
            mConsultRecyler.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
    }
}
