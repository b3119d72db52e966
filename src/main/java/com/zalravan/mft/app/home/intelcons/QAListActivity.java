/*
 * Shows a grid of CalculatorMode entries passed in the "data" extra, without making any request.
 * initData reads the list, and onRetry sets the adapter, or shows the no-data view when the extra
 * is missing. The click listener from loadData opens an entry's class URL in OPQuestionActivity,
 * or, when there is no URL, opens QASecondListActivity with the entry's class code.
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
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.CalculatorMode;

import java.util.List;

/**
 * 法律咨询的二级列表
 * */
public class QAListActivity extends BaseActivity {

    private ListAdapter adapter;

    private List<CalculatorMode> items;

    @BindView(R.id.listview)
    GridView listview;

    @Override
    protected void initData(Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");

        // Expects a Parcelable list under "data"; the value is null when the extra is missing.
        items = getIntent().getParcelableArrayListExtra("data");

        ToolbarHelper.setupBarNoRight(this, title, false, null);

    }

    @Override
    protected void loadData() {

       listview.setOnItemClickListener((parent, view, position, id) -> {
            CalculatorMode mode = items.get(position);
            // getClassUrl has to be non-null, since isEmpty is called on it; an empty string sends
            // the entry to QASecondListActivity.
            if (!mode.getClassUrl().isEmpty()) {
                String url = mode.getClassUrl();
                // The title is the text after "&name="; without that part, indexOf gives -1 and
                // the title starts at index 5.
                String title = url.substring(url.indexOf("&name=") + 6);
                Intent i = new Intent(QAListActivity.this, OPQuestionActivity.class);
                i.putExtra("title", title);
                i.putExtra("url", mode.getClassUrl());
                startActivity(i);
            } else {
                Intent i = new Intent(QAListActivity.this, QASecondListActivity.class);
                i.putExtra("classCode", mode.getClassCode());
                i.putExtra("title", mode.getName());
                startActivity(i);
            }

        });
    }

    @Override
    protected void onRetry() {

        // Only a null list shows the no-data view; an empty list gives an empty grid.
        if (items != null) {
            adapter = new QAListAdapter();
            listview.setAdapter(adapter);
        } else {
            showNoData();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_list;
    }

    /**
     * Reads the outer items field directly, so it always shows the list passed in the intent.
     */
    class QAListAdapter extends BaseAdapter {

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
            // A new cell is inflated for every position, and convertView is not reused.
            View v = getLayoutInflater().inflate(R.layout.qa_item, null);
            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            TextView title = (TextView) v.findViewById(R.id.title);
            CalculatorMode data = items.get(position);
            ImageLoader.loadImage(getAppContext(), data.getIconUrl(),icon);
            title.setText(data.getName());
            return v;
        }
    }

}
