/*
 * Lists calculator entries passed in through the intent and opens the chosen entry's page in a web
 * screen. initData reads the title and the parcelable list; onRetry attaches an adapter only when
 * the list has items and otherwise shows the no-data state; loadData wires the click handler,
 * which indexes into the same list.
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
import com.zalravan.mft.app.webViewJs.InteractionWebJsActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.CalculatorMode;

import java.util.List;

/**
 * 查询列表
 */
@Deprecated
public class CalculatorListActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Null when the intent carries no 'data' extra; onRetry checks for that before building the
     * adapter.
     */
    private List<CalculatorMode> modes;
    private ListAdapter adapter;

    @Override
    protected void loadData() {
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Positions come from the adapter, which is only set when modes is non-empty, so this
            // lookup stays within the list.
            CalculatorMode mode = modes.get(position);
            if (!TextUtils.isEmpty(mode.getUrl())) {
                Intent intent = new Intent(this, InteractionWebJsActivity.class);
                intent.putExtra("url", mode.getUrl());
                intent.putExtra("title", mode.getName());
                startActivity(intent);
            } else {
                // An entry with an empty URL shows a notice instead of opening a page.
                showToast("该咨询正在建设中！");
            }
        });
    }

    @Override
    protected void onRetry() {
        if(modes!=null&&modes.size()>0){
            adapter = new CalculatorAdapter();
            listview.setAdapter(adapter);
        }else{
            showNoData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        modes = getIntent().getParcelableArrayListExtra("data");
        ToolbarHelper.setupBarNoRight(this, title, false, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator_list;
    }

    class CalculatorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return modes.size();
        }

        @Override
        public Object getItem(int position) {
            return modes.get(position);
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
            CalculatorMode mode = modes.get(position);
            ImageLoader.loadImage(CalculatorListActivity.this, modes.get(position).getIconUrl(), icon);
            title.setText(mode.getName());
            return view;
        }
    }
}
