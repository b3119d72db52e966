/*
 * Shows a grid of consult entries from getConsult3 and opens the one that is tapped. onRetry
 * checks the network, fetches the entries into items and sets a new adapter. The click listener
 * installed in loadData reads the same items list. An entry with a class URL opens
 * OPQuestionActivity; an entry without one opens QASecondListActivity with its class code.
 */
package com.zalravan.mft.app.home.intelcons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.Consult3Mode;
import com.zalravan.mft.util.NetworkUtils;


import java.util.List;

public class LegalOpinionActivity extends BaseActivity {

    private ListAdapter adapter;

    /**
     * Shared by the adapter and the click handler; stays null until a response with data arrives.
     */
    private List<Consult3Mode.DataBean> items;

    @BindView(R.id.listview)
    GridView listview;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        ToolbarHelper.setupBarNoRight(this, title, false, null);

    }

    @Override
    protected void loadData() {

        listview.setOnItemClickListener((parent, view, position, id) -> {
            Consult3Mode.DataBean mode = items.get(position);
            // getClassUrl has to be non-null here, since isEmpty is called on it; an empty string
            // takes the second branch.
            if (!mode.getClassUrl().isEmpty()) {
                String url = mode.getClassUrl();
                // The title is the text after "&name=". For "id=3&name=Lease", indexOf gives 4,
                // plus 6 is 10, which yields "Lease". Without that part, indexOf gives -1 and the
                // title starts at index 5.
                String title = url.substring(url.indexOf("&name=") + 6);
                Intent i = new Intent(LegalOpinionActivity.this, OPQuestionActivity.class);
                i.putExtra("title", title);
                i.putExtra("url", mode.getClassUrl());
                startActivity(i);
            } else {
                Intent i = new Intent(LegalOpinionActivity.this, QASecondListActivity.class);
                i.putExtra("classCode", mode.getClassCode());
                i.putExtra("title", mode.getClassName());
                startActivity(i);
            }

        });

    }

    @Override
    protected void onRetry() {

        showLoading();
        if (NetworkUtils.isConnected(getAppContext())) {

            ApiRequests.getConsult3(1, "000").subscribe(result -> {
                hideLoading();
                items = result.getData();
                // Only a null list shows the no-data view; an empty list still gets an adapter
                // with zero cells.
                if (items != null) {
                    adapter = new LegalOpinionAdapter();
                    listview.setAdapter(adapter);
                } else {
                    showNoData();
                }

            }, throwable -> {
                hideLoading();
                showError(throwable);
            });
        } else {

            // When offline, the error layout is shown and no request is made.
            showErrorLayout(1);
            hideLoading();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_list;
    }

    /**
     * Reads the outer items field on every call, so it reflects whichever list was stored last.
     */
    class LegalOpinionAdapter extends BaseAdapter{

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
            // A new cell is inflated on every call and convertView is ignored, so no cell is
            // reused.
            View v = getLayoutInflater().inflate(R.layout.qa_item, null);
            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            TextView title = (TextView) v.findViewById(R.id.title);
            Consult3Mode.DataBean mode = items.get(position);
            ImageLoader.loadImage(getAppContext(),mode.getClassIconUrl(),icon);
            title.setText(mode.getClassName());
            return v;
        }
    }

}
