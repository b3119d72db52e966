/*
 * Shows one note handed over as a Parcelable extra under "nodeChildBean", the key
 * NodeChildActivity uses when a note row is tapped. The screen has no presenter work and makes no
 * requests.
 */
package com.zalravan.mft.app.mine.node.childDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravan.mft.R;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.model.NodeChild;

public class NodeChildDetailActivity extends CommonActivity<NodeChildDetailPresenterImpl> implements NodeChildDetailContract.NodeChildDetailView {

    @BindView(R.id.nodechilddetailactivity_type_tv)
    TextView typeTv;
    @BindView(R.id.nodechilddetailactivity_rght_time)
    TextView time;
    @BindView(R.id.nodechilddetailactivity_quote)
    TextView quote;
    @BindView(R.id.nodechilddetailactivity_content)
    TextView content;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    private NodeChild.NoteListBean noteBean;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bar title is a fixed string; it does not come from the note.
        tvBarTitle.setText("我的笔记");
    }

    @OnClick(R.id.iv_bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onRetry() {

        // The note is read from the intent, so the screen shows whatever was parcelled when the
        // row was tapped, not fresh data.
        noteBean=getIntent().getParcelableExtra("nodeChildBean");
        typeTv.setText(noteBean.getQuoteType());
        time.setText(noteBean.getCreateTime());
        content.setText(noteBean.getNotesContent());
        // The quote line is shown only when the note has a non-empty quote name. Otherwise its
        // visibility is left as the layout sets it.
        if (!TextUtils.isEmpty(noteBean.getQuoteName())){
            quote.setText("引用: "+noteBean.getQuoteName());
            quote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_child_detail;
    }
}
