/*
 * Lists the entries under one class code, taken from the "classCode" extra and fetched with
 * getConsult1List(2, classCode). onRetry checks the network, makes the request and sets a new
 * adapter on each successful response. The click listener from loadData opens an entry that has a
 * URL in OPQuestionActivity, and shows a toast for the rest.
 */
package com.zalravan.mft.app.home.intelcons;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.Consult1Mode;
import com.zalravan.mft.util.NetworkUtils;


import java.util.List;

public class QASecondListActivity extends BaseActivity {

    private ListAdapter adapter;

    private List<Consult1Mode> items;

    /**
     * Read from the intent in initData and passed as the second argument of the request in
     * onRetry.
     */
    private String classCode;

    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected void initData(Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");
        classCode = getIntent().getStringExtra("classCode");

        ToolbarHelper.setupBarNoRight(this, title, false, null);

    }

    @Override
    protected void loadData() {

        listview.setOnItemClickListener((parent, view, position, id) -> {
            Consult1Mode mode = items.get(position);
            // TextUtils.isEmpty treats null and "" the same way, so both take the toast branch.
            if (!TextUtils.isEmpty(mode.getClassUrl())) {//打开指定地址的URL
                Intent i = new Intent(QASecondListActivity.this, OPQuestionActivity.class);
                i.putExtra("url", mode.getClassUrl());
                i.putExtra("title", mode.getClassName());
                startActivity(i);
            } else {
                showToast("该咨询正在建设中！");
            }
        });


    }

    @Override
    protected void onRetry() {
        showLoading();
        if (NetworkUtils.isConnected(getAppContext())) {

            ApiRequests.getConsult1List(2, classCode).subscribe(result -> {
                hideLoading();
                // items takes the response data whatever the response code is, and the adapter
                // built next reads its size.
                items = result.getData();

                adapter = new QASecondListAdapter();
                listview.setAdapter(adapter);
            }, throwable -> {
                hideLoading();
                showError(throwable);
            });
        } else {

            showErrorLayout(1);
            hideLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator_list;
    }

    /**
     * Reads the outer items field on every call, so it follows the latest response.
     */
    class QASecondListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the calculator_item row layout and inflates a new row for every position,
            // without reusing convertView.
            View v = getLayoutInflater().inflate(R.layout.calculator_item, null);
            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            TextView title = (TextView) v.findViewById(R.id.title);
            Consult1Mode c = items.get(position);
            ImageLoader.loadImage(getAppContext(), c.getClassIconUrl(),icon);
            title.setText(c.getClassName());
            return v;
        }
    }

}
