/*
 * Shows two lists of calculator entries, compensation and penalty, both fetched in one request.
 * onRetry checks the network and shows the loading state. On a non-null reply it reveals both tabs
 * and gives each list either its own adapter or, when that list is null or empty, its own error
 * layout. loadData wires one click handler per list that opens the entry's URL in a web screen, or
 * shows a notice when the URL is empty. The two adapters differ only in the list they read.
 */
package com.zalravan.mft.app.home.intelcons;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.webViewJs.InteractionWebJsActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.CalculatorMode;
import com.zalravan.mft.model.Consult2Mode;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.RequestBuilder;

import java.util.List;

public class CompensationActivity extends BaseActivity {
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.listview2)
    ListView listview2;
    @BindView(R.id.err_layout1)
    RelativeLayout err_layout1;
    @BindView(R.id.err_layout2)
    RelativeLayout err_layout2;

    /**
     * Filled from getData() of the reply; read by the first list's click handler and adapter.
     */
    private List<CalculatorMode> compensationModes;
    private ListAdapter compensationAdapter;
    /**
     * Filled from getPenalData() of the reply; read by the second list's click handler and
     * adapter.
     */
    private List<CalculatorMode> penaltyModes;
    private ListAdapter penaltyAdapter;

    /**
     * Reveals both tabs; called only once a non-null reply arrives.
     */
    public void showTabs() {
        tab1.setVisibility(View.VISIBLE);
        tab2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        listview1.setOnItemClickListener((parent, view, position, id) -> {
            // Clicks can only happen once an adapter is set, which needs a non-empty list, so the
            // position always names an existing entry.
            CalculatorMode mode = compensationModes.get(position);
            if (!TextUtils.isEmpty(mode.getUrl())) {
                Intent intent = new Intent(this, InteractionWebJsActivity.class);
                intent.putExtra("url", mode.getUrl());
                intent.putExtra("title", mode.getName());
                startActivity(intent);
            } else {
                showToast("该咨询正在建设中！");
            }
        });
        listview2.setOnItemClickListener((parent, view, position, id) -> {
            CalculatorMode mode = penaltyModes.get(position);
            if (!TextUtils.isEmpty(mode.getUrl())) {
                Intent intent = new Intent(this, InteractionWebJsActivity.class);
                intent.putExtra("url", mode.getUrl());
                intent.putExtra("title", mode.getName());
                startActivity(intent);
            } else {
                showToast("该咨询正在建设中！");
            }
        });


    }

    @Override
    protected void onRetry() {
        showLoading();
        // Offline: shows the error layout with argument 1 and drops the loading state without
        // sending a request.
        if (!NetworkUtils.isConnected(getAppContext())) {
            showErrorLayout(1);
            hideLoading();
            return;
        }
        ApiRequests.getConsult2(RequestBuilder.buildParams(getActivity()))
                .subscribe(mode -> {
                    // Hidden first in both the result and error callbacks, so the overlay does not
                    // stay after a reply or a failure.
                    hideLoading();
                    if (mode != null) {
                        showTabs();
                        compensationModes = mode.getData();
                        penaltyModes = mode.getPenalData();
                        // Each list is judged on its own: a reply with three compensation entries
                        // and no penalty entries fills the first list and shows err_layout2 for
                        // the second.
                        if (compensationModes != null && compensationModes.size() > 0) {
                            compensationAdapter = new CompensationAdapter();
                            listview1.setAdapter(compensationAdapter);
                        } else {
                            err_layout1.setVisibility(View.VISIBLE);
                        }
                        if (penaltyModes != null && penaltyModes.size() > 0) {
                            penaltyAdapter = new PenaltyAdapter();
                            listview2.setAdapter(penaltyAdapter);
                        } else {
                            err_layout2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null reply shows the general no-data state and leaves the tabs as they
                        // were.
                        showNoData();
                    }
                }, error -> {
                    hideLoading();
                    // Request failures go to the base class's error display.
                    showError(error);
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "我要计算赔偿", false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensation;
    }

    class CompensationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return compensationModes.size();
        }

        @Override
        public Object getItem(int position) {
            return compensationModes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call, loading the icon from the entry's icon URL and the
            // title from its name.
            View view = getLayoutInflater().inflate(R.layout.calculator_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            TextView title = (TextView) view.findViewById(R.id.title);
            CalculatorMode mode = compensationModes.get(position);
            ImageLoader.loadImage(CompensationActivity.this, compensationModes.get(position).getIconUrl(), icon);
            title.setText(mode.getName());
            return view;
        }
    }

    class PenaltyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return penaltyModes.size();
        }

        @Override
        public Object getItem(int position) {
            return penaltyModes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same row building as the compensation adapter, but reading penaltyModes.
            View view = getLayoutInflater().inflate(R.layout.calculator_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            TextView title = (TextView) view.findViewById(R.id.title);
            CalculatorMode mode = penaltyModes.get(position);
            ImageLoader.loadImage(CompensationActivity.this, penaltyModes.get(position).getIconUrl(), icon);
            title.setText(mode.getName());
            return view;
        }
    }
}
