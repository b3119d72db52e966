/*
 * Shows a conversation's image messages in a selectable grid. Pages come first from local chat
 * history and then from remote history. onRetry reads the conversation from the intent, builds the
 * adapter and thread pool, and fetches the first local page; loadData wires the back, select,
 * download, delete, item-click and pull-to-refresh handlers. Each pull fetches another local page
 * while hasMoreLocal holds, then remote pages while hasMoreRemote holds; oldestMessageId and
 * fromDateTime are the two cursors, moved after every page. isNormalMode drives the bottom bar,
 * and DownloadClickListener queues one DownloadPicTask per selected item.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture.picpreview.PicturePagerActivity;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import android.Manifest;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.DownloadPicTask;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskQueue;

/**
 * Fills in the BaseActivity hooks: getLayoutId gives the layout, initData sets the fixed UI state,
 * onRetry creates the adapter and starts loading, and loadData attaches the listeners.
 */
public class PictureListActivity extends BaseActivity {

    private static final String TAG = "PictureListActivity";

    @BindView(R.id.iv_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_bar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvSelect;

    @BindView(R.id.gridlist)
    GridView mGridView;
    @BindView(R.id.container_bottom)
    LinearLayout mContainerBottom;
    @BindView(R.id.ib_download)
    ImageButton mIbDownload;

    @BindView(R.id.ib_delete)
    ImageButton mIbDelete;

    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;

    /**
     * Message type filter passed to the local history query, so that query returns only image
     * messages.
     */
    private String objectName = "RC:ImgMsg";

    /**
     * Page size of the local query; a page of exactly this many messages is taken to mean more
     * local history may follow.
     */
    private int pageSize = 40;
    /**
     * Page size of the remote query; compared with the count of all returned messages, images or
     * not.
     */
    private int remotePageSize = 20;

    /**
     * Becomes false once a local page comes back short, empty or with an error, after which pulls
     * switch to remote history.
     */
    private boolean hasMoreLocal = true;
    /**
     * Becomes false once a remote page comes back short, empty or with an error; pulling is then
     * disabled through Mode.NONE.
     */
    private boolean hasMoreRemote = true;
    /**
     * Counts successful non-empty pages, local and remote together; it is only logged.
     */
    private int cycles = 0;

    /**
     * Scratch buffer for one page: cleared before each page is built, then handed to the adapter
     * and used to read the new cursors.
     */
    private List<MediaItemInfo> mediaItems = new ArrayList<>();

    PictureGridAdapter adapter;

    /**
     * true while the grid is browsed, false while items are being selected; flipped by the select
     * button and reset after a delete.
     */
    boolean isNormalMode = true;//普通模式

    /**
     * Local cursor: message id of the first item of the last local page after reversal, with -1
     * before any page has loaded.
     */
    private int oldestMessageId = -1;
    /**
     * Remote cursor: a sent time in milliseconds, taken from the first item of the last page, or 0
     * when nothing has been loaded.
     */
    private long fromDateTime = 0;

    /**
     * Shared with the adapter; created in onRetry and shut down in onDestroy.
     */
    private ExecutorService threadPool;

    /**
     * Int form of Conversation.ConversationType, turned back into the enum with setValue for every
     * query.
     */
    private int conversationType;
    private String targetId;

    private void shutdownAndAwaitTermination(ExecutorService pool) {
        // shutdownNow also interrupts tasks already running; the returned list of unstarted tasks
        // is ignored, so those tasks are dropped.
        pool.shutdownNow(); // Disable new tasks from being submitted
        // 立即关闭，关闭后产生的任务是不被执行的，在并且shutdownNow()会返回没执行的任务列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's background work once the activity is gone.
        shutdownAndAwaitTermination(threadPool);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // finishes the activity once.
        RxView.clicks(mBtnBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                });

        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering select mode: the adapter shows selection state, the title button
                // becomes "cancel" and the bottom bar appears.
                if (isNormalMode) {//普通模式
                    if (adapter != null) {
                        adapter.setSelectMode(true);
                    }
                    mTvSelect.setText(getString(R.string.cancel));
                    mContainerBottom.setVisibility(View.VISIBLE);
                    isNormalMode = false;
                } else {//选择模式
                    // Leaving select mode hides the bottom bar with INVISIBLE, so the bar keeps
                    // its layout space.
                    if (adapter != null) {
                        adapter.setSelectMode(false);
                    }
                    mTvSelect.setText(getString(R.string.select));
                    mContainerBottom.setVisibility(View.INVISIBLE);
                    isNormalMode = true;
                }
            }
        });


        // Download handling lives in DownloadClickListener, which needs the activity for
        // permissions, toasts and the adapter.
        mIbDownload.setOnClickListener(new DownloadClickListener(this));

        mIbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter removes the checked items and calls back when done; the callback
                // puts the screen back into normal mode with the buttons disabled.
                adapter.deleteSelected(new PictureGridAdapter.OnDeleteFinishedListener() {
                    @Override
                    public void onDeleteFinished() {
                        mTvSelect.setText(getString(R.string.select));
                        mContainerBottom.setVisibility(View.INVISIBLE);
                        updateBottomButtons(false);
                        isNormalMode = true;
                        if (adapter.getCount() == 0) {
                            Log.e(TAG, "no data");
                        }
                    }
                });


            }
        });


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the pager at the tapped position with the adapter's full item list. The
                // cast needs getItems() to return an ArrayList of Parcelable items, or it throws
                // ClassCastException.
                Intent intent = new Intent(PictureListActivity.this, PicturePagerActivity.class);
                intent.putExtra("index", position);
                intent.putParcelableArrayListExtra("allImgData", (ArrayList<? extends Parcelable>) adapter.getItems());
                startActivity(intent);


            }
        });

        // Uses adapter, so onRetry must have created it before this runs. The two bottom buttons
        // are enabled exactly when at least one item is selected.
        adapter.setSelectionListener(new PictureGridAdapter.OnGridSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int count) {
                updateBottomButtons(count != 0);
            }
        });

        // Only pull-to-refresh loads pages; onLoadMoreBegin is empty. Local history is drained
        // first and remote history is used only after hasMoreLocal turns false.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新
                if (hasMoreLocal) {
                    loadHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, pageSize);
                } else {
                    if (hasMoreRemote) {
                        loadRemoteHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, fromDateTime, remotePageSize);
                    }
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so this depends
        // on the layout id being read before that happens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_image_list;
    }

    @Override
    protected void onRetry() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to a private conversation when the extra is missing; targetId stays null
            // if its extra is absent.
            conversationType = intent.getIntExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue());
            targetId = intent.getStringExtra("targetId");
        }
        Log.e(TAG, "mConversationType : " + conversationType);
        Log.e(TAG, "targetId : " + targetId);

        // One thread per available processor, shared with the adapter.
        threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        // Grid cells are a third of the screen width and a fifth of its height; on a 1080×1920
        // display that gives 360×384.
        int w = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        int h = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 5;

        // The adapter starts with no items (null list); pages are added later through addItems.
        adapter = new PictureGridAdapter(PictureListActivity.this, null, mGridView, w, h, Conversation.ConversationType.setValue(conversationType), targetId, threadPool);
        mGridView.setAdapter(adapter);


        // First load starts at oldestMessageId -1 with a page of 40.
        loadHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, pageSize);
    }

    /**
     * Keeps the icons and the enabled state of download and delete in step, so a disabled button
     * also looks disabled.
     */
    void updateBottomButtons(boolean enabled) {
        if (enabled) {
            mIbDownload.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_download_enable));
            mIbDelete.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_delete_enable));
            mIbDownload.setEnabled(true);
            mIbDelete.setEnabled(true);
        } else {
            mIbDownload.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_download_disable));
            mIbDelete.setImageDrawable(getResources().getDrawable(R.mipmap.ic_img_delete_disable));
            mIbDownload.setEnabled(false);
            mIbDelete.setEnabled(false);
        }

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText(getString(R.string.classification_img));
        // Nothing is selected at start, so both action buttons begin disabled.
        updateBottomButtons(false);

        mRefresh.setLastUpdateTimeRelateObject(getAppContext());

    }


    /**
     * Fetches one page of local image history and appends it to the grid. When the page is short,
     * empty or fails, hasMoreLocal is cleared, and success paths move straight on to remote
     * history. Calls showLoading, and most paths call hideLoading later.
     */
    private void loadHistoryMessages(Conversation.ConversationType conversationType,
                                     String targetId, String objectName, int oldestMessageId,
                                     final int pageSize) {

        showLoading();

        Log.e(TAG, "=======================getHistoryMessages==================================");
        Log.e(TAG, "oldestMessageId: " + oldestMessageId);
        RongCloudManager.getInstance().getHistoryMessages(conversationType, targetId, objectName, oldestMessageId, pageSize, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {

                if (messages != null && messages.size() > 0) {
                    // The page is reversed before use, so mediaItems.get(0) afterwards is what
                    // supplies both cursors for the next page.
                    Collections.reverse(messages);
                    Log.e(TAG, "messages.size(): " + messages.size());
                    int size = messages.size();

                    // 40 messages keep hasMoreLocal true; 25 set it false and trigger the remote
                    // load further down.
                    hasMoreLocal = size == pageSize;
                    Log.e(TAG, "mHasMoreLocalImageMessages: " + hasMoreLocal);

                    cycles++;
                    Log.e(TAG, "cycles: " + cycles);

                    mediaItems.clear();

                    for (Message message : messages) {

                        if (message != null) {

                            MessageContent content = message.getContent();
                            if (content != null) {
                                // The objectName filter is what makes this cast hold; any other
                                // content type here would throw ClassCastException.
                                ImageMessage imageMessage = (ImageMessage) content;

                                Uri thumUri = imageMessage.getThumUri();
                                Uri localUri = imageMessage.getLocalUri();
                                Uri remoteUri = imageMessage.getRemoteUri();
                                String base64 = imageMessage.getBase64();

                                MediaItemInfo mediaItemInfo = new MediaItemInfo();
                                mediaItemInfo.setMessage(message);
                                // Field mapping used across this grid: type holds the message id,
                                // fileSize the received time, messageId the sent time, localPath
                                // and name the file paths of the thumbnail and local image,
                                // extension the remote URI text, url the base64 data.
                                mediaItemInfo.setType(message.getMessageId());
                                mediaItemInfo.setFileSize(message.getReceivedTime());
                                mediaItemInfo.setMessageId(message.getSentTime());
                                mediaItemInfo.setLocalPath(filePath(thumUri));
                                mediaItemInfo.setName(filePath(localUri));
                                mediaItemInfo.setExtension(remoteUri != null ? remoteUri.toString() : "");
                                mediaItemInfo.setUrl(TextUtils.isEmpty(base64) ? "" : base64);
                                mediaItemInfo.setSelected(false);
                                mediaItems.add(mediaItemInfo);

                                Log.e(TAG, " " + "\r\n");
                                Log.e(TAG, "messageId: " + message.getMessageId());
                                Log.e(TAG, "SentTime: " + message.getSentTime());
                                Log.e(TAG, "SentTime: " + TimeUtils.formatTime(message.getSentTime()));
                                Log.e(TAG, "RceivedTime: " + TimeUtils.formatTime(message.getReceivedTime()));
                                Log.e(TAG, "ObjectName: " + message.getObjectName());
                                Log.e(TAG, "thumUri: " + (thumUri != null ? thumUri.toString() : "thumUri is null"));
                                Log.e(TAG, "localUri: " + (localUri != null ? localUri.toString() : "localUri is null"));
                                Log.e(TAG, "remoteUri: " + (remoteUri != null ? remoteUri.toString() : "remoteUri is null"));
                                Log.e(TAG, " " + "\r\n");

                            }
                        }

                    }

                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                        // REFRESH mode keeps pull-down enabled for the next page.
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }

                    adapter.addItems(mediaItems);
                    mGridView.smoothScrollToPosition(mediaItems.size() - 1);

                    if (mediaItems != null && mediaItems.size() > 0) {
                        // The local cursor takes the message id of the first item, stored in its
                        // type field.
                        PictureListActivity.this.oldestMessageId = mediaItems.get(0).getType();
                        Log.e(TAG, "getHistoryMessages -> mFromOldestMessageId: " + PictureListActivity.this.oldestMessageId);

                        // The remote cursor takes that item's sent time, stored in its messageId
                        // field, so remote paging carries on from where the local pages stopped.
                        PictureListActivity.this.fromDateTime = mediaItems.get(0).getMessageId();

                        // A short local page chains straight into a remote fetch within the same
                        // pull, without waiting for another pull.
                        if (!hasMoreLocal) {
                            Log.e(TAG, "getHistoryMessages -> 1111 mFromDateTime: " + PictureListActivity.this.fromDateTime);
                            loadRemoteHistoryMessages(Conversation.ConversationType.setValue(PictureListActivity.this.conversationType), PictureListActivity.this.targetId, PictureListActivity.this.fromDateTime, PictureListActivity.this.remotePageSize);

                        }
                    }

                    hideLoading();


                } else {
                    Log.e(TAG, "getHistoryMessages -> messages is null");
                    Log.e(TAG, "getHistoryMessages -> 2222 mFromDateTime: " + PictureListActivity.this.fromDateTime);

                    // No local messages left: remote loading starts at once from the current
                    // fromDateTime, which stays 0 if nothing has loaded yet.
                    hasMoreLocal = false;

                    loadRemoteHistoryMessages(Conversation.ConversationType.setValue(PictureListActivity.this.conversationType), PictureListActivity.this.targetId, PictureListActivity.this.fromDateTime, PictureListActivity.this.remotePageSize);

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "getHistoryMessages -> onError: " + errorCode);

                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }

                // After a local error the next pull goes to remote history, provided hasMoreRemote
                // still holds; no remote load starts here.
                hasMoreLocal = false;

                if (mediaItems != null && mediaItems.size() > 0) {
                    // The remote cursor comes from whatever page is still in the buffer, or 0 when
                    // the buffer is empty.
                    PictureListActivity.this.fromDateTime = mediaItems.get(0).getMessageId();
                    Log.e(TAG, "getHistoryMessages -> onError > mFromOldestMessageId: " + PictureListActivity.this.oldestMessageId);
                    Log.e(TAG, "getHistoryMessages -> onError > mFromDateTime: " + PictureListActivity.this.fromDateTime);

                } else {
                    PictureListActivity.this.fromDateTime = 0;
                }

                hideLoading();

            }


        });

    }


    /**
     * Fetches one page of remote history from dateTime, keeps only ImageMessage contents and
     * appends them to the grid. The pull mode is set to REFRESH while more remote pages may exist
     * and to NONE once they are used up or an error occurs.
     */
    private void loadRemoteHistoryMessages(Conversation.ConversationType conversationType, String targetId, long dateTime, final int pageSize) {

        showLoading();

        Log.e(TAG, "=======================getRemoteHistoryMessages==================================");
        Log.e(TAG, "dateTime: " + dateTime);

        RongCloudManager.getInstance().getRemoteHistoryMessages(conversationType, targetId, dateTime, pageSize, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {

                if (messages != null && messages.size() > 0) {
                    Collections.reverse(messages);

                    Log.e(TAG, "messages.size(): " + messages.size());
                    int size = messages.size();

                    // Counts every returned message, not only images: 20 messages with 3 images
                    // keep hasMoreRemote true and add 3 items.
                    hasMoreRemote = size == pageSize;
                    Log.e(TAG, "mHasMoreRemoteImageMessages: " + hasMoreRemote);

                    cycles++;
                    Log.e(TAG, "cycles: " + cycles);

                    List<Message> imgMessages = new ArrayList<>();

                    for (Message message : messages) {
                        if (message != null) {

                            MessageContent content = message.getContent();
                            if (content != null) {
                                // Remote history is not filtered by type, so non-image messages
                                // are dropped here.
                                if (content instanceof ImageMessage) {
                                    imgMessages.add(message);
                                }
                            }
                        }
                    }

                    Log.e(TAG, "image messages.size(): " + imgMessages.size());
                    // A page with no images moves the cursor past it and keeps pulling on while
                    // hasMoreRemote is still true.
                    if (imgMessages.size() == 0) {
                        // The cursor moves to the first reversed message's sent time, so the next
                        // pull asks for the following page.
                        PictureListActivity.this.fromDateTime = messages.get(0).getSentTime();
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                            mRefresh.setMode(hasMoreRemote ? PtrFrameLayout.Mode.REFRESH : PtrFrameLayout.Mode.NONE);
                        }

                        hideLoading();
                        return;
                    }

                    // Built from imgMessages only, so the ImageMessage cast below always holds.
                    mediaItems.clear();

                    for (Message msg : imgMessages) {

                        ImageMessage imageMessage = (ImageMessage) msg.getContent();

                        Uri thumUri = imageMessage.getThumUri();
                        Uri localUri = imageMessage.getLocalUri();
                        Uri remoteUri = imageMessage.getRemoteUri();
                        String base64 = imageMessage.getBase64();

                        MediaItemInfo mediaItemInfo = new MediaItemInfo();
                        mediaItemInfo.setMessage(msg);
                        mediaItemInfo.setType(msg.getMessageId());
                        mediaItemInfo.setFileSize(msg.getReceivedTime());
                        mediaItemInfo.setMessageId(msg.getSentTime());
                        mediaItemInfo.setLocalPath(filePath(thumUri));
                        mediaItemInfo.setName(filePath(localUri));
                        mediaItemInfo.setExtension(remoteUri != null ? remoteUri.toString() : "");
                        mediaItemInfo.setUrl(TextUtils.isEmpty(base64) ? "" : base64);
                        mediaItemInfo.setSelected(false);
                        mediaItems.add(mediaItemInfo);

                        Log.e(TAG, " " + "\r\n");
                        Log.e(TAG, "messageId: " + msg.getMessageId());
                        Log.e(TAG, "SentTime: " + msg.getSentTime());

                        Log.e(TAG, "SentTime: " + TimeUtils.formatTime(msg.getSentTime()));
                        Log.e(TAG, "RceivedTime: " + TimeUtils.formatTime(msg.getReceivedTime()));
                        Log.e(TAG, "ObjectName: " + msg.getObjectName());
                        Log.e(TAG, "thumUri: " + (thumUri != null ? thumUri.toString() : "thumUri is null"));
                        Log.e(TAG, "localUri: " + (localUri != null ? localUri.toString() : "localUri is null"));
                        Log.e(TAG, "remoteUri: " + (remoteUri != null ? remoteUri.toString() : "remoteUri is null"));
                        Log.e(TAG, " " + "\r\n");

                    }


                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                        if (hasMoreRemote) {
                            mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                        } else {
                            mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                        }
                    }

                    adapter.addItems(mediaItems);
                    mGridView.smoothScrollToPosition(mediaItems.size() - 1);

                    if (mediaItems != null && mediaItems.size() > 0) {
                        // Moves the remote cursor to the first image's sent time, for the next
                        // remote pull.
                        PictureListActivity.this.fromDateTime = mediaItems.get(0).getMessageId();
                    }

                    hideLoading();


                } else {
                    Log.e(TAG, "getRemoteHistoryMessages -> onSuccess：messages is null");

                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                        // An empty remote page ends paging: the mode becomes NONE and
                        // hasMoreRemote is cleared.
                        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                    }

                    hasMoreRemote = false;
                    if (adapter.getCount() == 0) {
                        Log.e(TAG, "getRemoteHistoryMessages -> onSuccess：no data");
                    }


                    hideLoading();

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "getRemoteHistoryMessages -> onError: " + errorCode.getMessage());

                // A remote error also ends paging for this screen; the user can no longer pull.
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                    mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                }

                hasMoreRemote = false;

                if (adapter.getCount() == 0) {
                    Log.e(TAG, "getRemoteHistoryMessages -> onError：no data");
                }


                hideLoading();

            }
        });

    }

    /**
     * The path of a "file://" URI; a missing URI or one of another scheme gives "".
     */
    private static String filePath(Uri uri) {
        return uri != null && uri.toString().startsWith("file://") ? uri.toString().substring("file://".length()) : "";
    }



/**
 * Handles the download button. It asks for storage permissions, checks the network, then queues
 * one download task per selected item in a TaskQueue. The queue reports back through
 * PictureListActivityDownloadCallback.
 */
class DownloadClickListener implements View.OnClickListener {

    /**
     * Gives access to the helper, toasts, updateBottomButtons and the adapter.
     */
    final PictureListActivity activity;

    DownloadClickListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The request emits a boolean once the permission prompt is answered; true means both
        // storage permissions were granted.
        activity.getLoadingHelper().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {

                        // Without a network, nothing is queued and the buttons stay as they are.
                        if (!NetworkUtils.isNetworkConnected(activity)) {
                            activity.showToast(activity.getString(R.string.net_work_err_toast));
                            return;
                        }

                        // The buttons are disabled before queuing, so a second tap cannot queue
                        // the same downloads again.
                        activity.updateBottomButtons(false);
                        activity.showToast(activity.getString(R.string.downloading2));
                        TaskQueue mTaskQueue = new TaskQueue(1);
                        ArrayList<MediaItemInfo> selectedItems = activity.adapter.getSelectedItems();
                        for (int j = 0; j < selectedItems.size(); j++) {
                            // Each task gets the item's extension field, which holds the remote
                            // URI text, or "" when the message had no remote URI.
                            mTaskQueue.enqueue(new DownloadPicTask(activity, selectedItems.get(j).getExtension()));
                        }
                        mTaskQueue.start(new PictureListActivityDownloadCallback(this));

                    } else {
                        // Permission denied: only a toast is shown, and the selection and buttons
                        // stay as they were.
                        activity.showToast(activity.getString(R.string.permission_deny));
                    }
                });


    }
}
}
