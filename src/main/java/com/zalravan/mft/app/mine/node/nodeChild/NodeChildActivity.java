/*
 * Lists the notes of one note group passed in under "nodeGroup". Notes load in pages of ten
 * through the presenter, with pull-to-refresh and load-more. A tap opens the note's detail screen.
 * A delete goes to the presenter, and on success the note is removed locally and the group's count
 * drops by one. A DeleteMessage subscription set up in loadData finishes the screen when a message
 * asks for a reset. noteList is the one list shared with the adapter, so it is changed in place
 * and never replaced.
 */
package com.zalravan.mft.app.mine.node.nodeChild;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.node.DragRecyclerUtil;
import com.zalravan.mft.app.mine.node.childDetail.NodeChildDetailActivity;
import com.zalravan.mft.app.mine.node.deleteCallback.OnDeleteRequestListener;
import com.zalravan.mft.app.mine.node.nodeChild.adapter.NodeChildAdapter;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.NodeChild;
import com.zalravan.mft.model.NodeGroup;
import com.zalravan.mft.model.eventbus.DeleteMessage;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeChildActivity extends CommonActivity<NodeChildPresenterImpl> implements
        NodeChildContract.NodeChildView, SwipeItemClickListener,
        OnDeleteRequestListener {

    @BindView(R.id.noderecycleradapter_item_title)
    TextView nodeTitleTv;
    @BindView(R.id.nodechildactivity_note_num_tv)
    TextView nodeNumTv;
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    private Disposable disposable;
    private NodeChildAdapter adapter;
    private NodeGroup nodeGroup;
    @BindView(R.id.nodechildactivity_recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.nodechildactivity_refresh)
    PtrClassicFrameLayout refreshLayout;
    private List<NodeChild.NoteListBean> noteList = new ArrayList<>();
    /**
     * One-based page index; onRetry resets it to 1 and load-more raises it by one, stepped back
     * when that page does not load or comes back empty.
     */
    private int page = 1;
    private DragRecyclerUtil dragUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_child;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // showGroupInfo must run before any load, because loadNotes reads nodeGroup. dragUtil must
        // exist before setupRecyclerView hands it the adapter.
        ToolbarHelper.setupBarNoRight(NodeChildActivity.this, getString(R.string.mine_note),false,null);
        showGroupInfo();
        dragUtil = new DragRecyclerUtil(this);
        setupRecyclerView();

    }

    private void loadNotes() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            // Going offline steps the page back, so the next load-more asks for the same page
            // again. For example, page 3 falls back to 2, and the next pull asks for 3.
            if (page > 1) {
                page--;
            }
            showNetError();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request names the user, the group's content id, the one-based page, a fixed page
        // size of 10 and the channel code.
        map.put("userAccount", PrefsStore.getUser().getUserAccount());
        map.put("contentId", nodeGroup.getContentId());
        map.put("page", page);
        map.put("pageSize", 10);
        map.put("channelCode", AppConstants.channelCode);

        presenter.requestNoteList(map);
    }

    private void showGroupInfo() {
        // The group comes from the intent; the count shown here is later kept in step locally by
        // onDeleteResult.
        nodeGroup = getIntent().getParcelableExtra("nodeGroup");
        nodeTitleTv.setText(nodeGroup.getContentName());
        nodeNumTv.setText(nodeGroup.getNotesNum() + "个笔记");
    }

    private void setupRecyclerView() {
        // Only the first call wires the refresh handler and builds the adapter over noteList.
        // Later calls just refresh, because the adapter already holds the same list instance.
        if (adapter == null) {
            refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {
                    page++;
                    loadNotes();
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRetry();
                }
            });

            recyclerview.setSwipeItemClickListener(this);
            adapter = new NodeChildAdapter(getLayoutInflater(), noteList);
            dragUtil.setUp(recyclerview, adapter, this);
        } else {
            adapter.refresh();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // A failed load-more gives its page back, as the offline path does, and the refresh
        // indicator is always released.
        if (page > 1) {
            page--;
        }
        hideLoading();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onNotesLoaded(List<NodeChild.NoteListBean> notes) {
        // An empty first page closes the screen, so a group whose last note is gone does not stay
        // open as a blank list.
        if (page == 1) {
            if (notes == null || notes.size() == 0) {
                hideLoading();
                finish();
                return;
            }
            // Page 1 replaces the list in place and later pages append, so the adapter's reference
            // stays valid.
            noteList.clear();
        } else {
            // An empty later page steps the page back and still passes on below; a null list is
            // not added.
            if (notes == null || notes.size() == 0) {
                page--;
                refreshLayout.loadMoreComplete();
            }
        }
        if (notes != null) {
            noteList.addAll(notes);
        }
        setupRecyclerView();
        hideLoading();
        // refreshComplete runs for load-more results too, ending whichever indicator is active.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onDeleteRequest(int position) {
        deleteNote(position);
    }

    @Override
    public void onDeleteResult(int code,String msg, int position) {
        // Only 200 counts as success. The note is removed from noteList before the adapter is
        // told, so both agree on the positions that follow.
        if (code==200) {
            showToast("删除成功");
            RxBus.getInstance().post(new DeleteMessage(-1, "删除一个笔记"));
            noteList.remove(position);
            // Deleting the last note reloads page 1, which closes the screen if the server returns
            // no notes.
            if (noteList.size() == 0) {
                onRetry();
            } else {
                adapter.removeItem(position);

            }
            nodeGroup.setNotesNum(nodeGroup.getNotesNum() - 1);
            nodeNumTv.setText(nodeGroup.getNotesNum() + "个笔记");
        }else {
            // Codes 502 and 301 show the login-required dialog with the server's message. Other
            // failure codes change nothing but the loading state.
            if (code==502||code==301){
                DialogHelper.showLoginRequiredDialog(getActivity(),msg,getString(R.string.confirm),code);
            }
        }
        hideLoading();
    }

    private void deleteNote(int position) {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showToast("当前网络连接不可用");
            return;
        }
        showLoading();
        NodeChild.NoteListBean bean = noteList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", PrefsStore.getUser().getUserAccount());
        map.put("sid", PrefsStore.getUser().getSid());
        map.put("contentId", nodeGroup.getContentId());
        map.put("notesCode", bean.getNotesCode());
        // The position travels in the map under the key "postion". The presenter removes it under
        // that exact spelling before sending, so both must match.
        map.put("postion", position);
        map.put("channelCode", AppConstants.channelCode);
        presenter.requestDeleteNote(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The RxBus subscription from loadData is disposed so a destroyed activity gets no more
        // messages.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position is taken as an index into noteList, and the note is passed by Parcelable to
        // the detail screen.
        NodeChild.NoteListBean noteListBean = noteList.get(position);
        Intent intent = new Intent(NodeChildActivity.this, NodeChildDetailActivity.class);
        intent.putExtra("nodeChildBean", noteListBean);
        startActivity(intent);
    }

    @OnClick(R.id.iv_bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void loadData() {
        // Messages whose reset flag is set close this screen. Errors go to an empty consumer and
        // are ignored.
        disposable = RxBus.getInstance().subscribe(DeleteMessage.class, new Consumer<DeleteMessage>() {
            @Override
            public void accept(DeleteMessage deleteMessage) throws Exception {
                if (deleteMessage.getResetData()) {
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    protected void onRetry() {
        // Any refresh or reload starts again from page 1, and loadNotes then clears the list when
        // that page comes in.
        page = 1;
        loadNotes();
    }
}
