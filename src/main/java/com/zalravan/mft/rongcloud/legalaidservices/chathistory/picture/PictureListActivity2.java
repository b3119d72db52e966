/*
 * Shows the image messages of one chat conversation in a four-column grid, paging backward through
 * history: pages from the local store first, then pages from the server once the local store runs
 * out. onRetry reads the conversation from the intent, builds the adapter and the shared thread
 * pool, and fetches the first page. loadData then wires the listeners, and because it uses adapter
 * without a null check, onRetry must have run first. Each fetch rebuilds mediaItems as the current
 * page only, hands it to the adapter and moves the cursors (oldestMessageId for local,
 * fromDateTime for remote) to the page's first entry. Pull-to-refresh asks for the next older
 * page, and a select mode lets the user download or delete chosen images.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.decoration.GridSpaceDecoration;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture.picpreview.PicturePagerActivity;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.listener.ViewCallback;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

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
import io.reactivex.functions.Consumer;
import android.Manifest;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.DownloadPicTask;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskQueue;
import com.zalravan.mft.util.NetworkUtils;

/**
 * 图片
 */
public class PictureListActivity2 extends BaseActivity {
    private static final String TAG = "PictureListActivity2";
    /**
     * Object name passed to the local history query so that only image messages come back; the
     * local conversion loop casts every content to ImageMessage and relies on this filter.
     */
    private String                      objectName               = "RC:ImgMsg";
    /**
     * Created in onRetry; it accumulates every loaded item, while mediaItems holds only the latest
     * page.
     */
    PictureRecyclerAdapter adapter;
    @BindView(R.id.iv_back)
    ImageButton             mBtnBack;
    @BindView(R.id.tv_right)
    TextView                mTvSelect;
    @BindView(R.id.tv_bar_title)
    TextView mTvTitle;
    @BindView(R.id.recycler)
    RecyclerView          mRecyclerView;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.container_bottom)
    LinearLayout            mContainerBottom;
    @BindView(R.id.ib_download)
    ImageButton             mIbDownload;
    @BindView(R.id.ib_delete)
    ImageButton             mIbDelete;

    /**
     * Raw int form of the conversation type from the intent; each query turns it back into an enum
     * with ConversationType.setValue.
     */
    private int conversationType;
    private String targetId;

    /**
     * A page that returns exactly this many messages is taken to mean more may follow: 40 local
     * messages keep hasMoreLocal true, while 39 clear it.
     */
    private int pageSize = 40;
    private int remotePageSize = 20;
    /**
     * Each flag turns false once its source returns a short, empty or failed page; onRefreshBegin
     * reads both to pick the source to ask, and asks neither once both are false.
     */
    private boolean hasMoreLocal = true;
    private boolean hasMoreRemote = true;
    /**
     * Counts non-empty pages from either source; it is only logged.
     */
    private int cycleCount = 0;
    /**
     * Scratch list for the page being converted; it is cleared at the start of each non-empty
     * page, so it never holds the whole history.
     */
    private List<MediaItemInfo> mediaItems = new ArrayList<>();
    /**
     * True outside select mode; the tv_right button toggles it and a finished delete sets it back.
     */
    boolean inNormalMode = true;
    /**
     * Local paging cursor: the message id of the first item of the last local page, so the next
     * local query continues from there; -1 is sent on the first query.
     */
    private int oldestMessageId = -1;
    /**
     * Remote paging cursor, a sent time taken from the first item of the last page; it stays 0
     * while nothing has been loaded.
     */
    private long fromDateTime = 0L;
    /**
     * Fixed pool created in onRetry, shared with the adapter and shut down in onDestroy.
     */
    private ExecutorService executor;

    /**
     * shutdownNow stops new submissions, interrupts running tasks and drops queued ones without
     * waiting for them to end.
     */
    private void  shutdownAndAwaitTermination(ExecutorService pool) {
        pool.shutdownNow(); // Disable new tasks from being submitted
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shutdownAndAwaitTermination(executor);
    }

    @Override
    protected int getLayoutId() {
        // Android requires window features to be requested before content is added, so this call
        // must happen before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_image_list2;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {

        // throttleFirst ignores further clicks for one second after the first, so a double tap
        // finishes the screen only once.
        RxView.clicks(mBtnBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        // The adapter's select mode, the button label and the bottom bar's visibility all follow
        // inNormalMode and flip together.
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inNormalMode) {
                    if (adapter != null)
                        adapter.setSelectMode(true);
                    mTvSelect.setText(getString(R.string.cancel));
                    mContainerBottom.setVisibility(View.VISIBLE);
                    inNormalMode = false;
                } else {
                    if (adapter != null) {
                        adapter.setSelectMode(false);
                    }
                    mTvSelect.setText(getString(R.string.select));
                    // INVISIBLE hides the bar but keeps its space in the layout.
                    mContainerBottom.setVisibility(View.INVISIBLE);
                    inNormalMode = true;
                }
            }
        });

        mIbDownload.setOnClickListener(new DownloadClickListener(this));
        mIbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs after the adapter removes the selected items; it returns the screen to
                // normal mode and disables the buttons, since nothing is selected any more.
                adapter.deleteSelected(new PictureRecyclerAdapter.OnRecyclerDeleteFinishedListener() {
                    @Override
                    public void onDeleteFinished() {
                        mTvSelect.setText(getString(R.string.select));
                        mContainerBottom.setVisibility(View.INVISIBLE);
                        setBottomButtonsEnabled(false);
                        inNormalMode = true;
                        if (adapter.getItemCount() == 0) {
                            Log.e(TAG, "no data");
                        }
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new ViewCallback() {
           @Override
           public void accept(int position, View view) {
               // Opens the pager at the tapped position with every loaded item; the cast requires
               // getItems to return an ArrayList whose items are Parcelable.
               Intent intent = new Intent(PictureListActivity2.this, PicturePagerActivity.class);
               intent.putExtra("index", position);
               intent.putParcelableArrayListExtra("allImgData", (ArrayList<? extends Parcelable>) adapter.getItems());
               startActivity(intent);
           }
       });

        // The download and delete buttons are enabled exactly when at least one item is selected.
        adapter.setSelectionListener(new PictureRecyclerAdapter.OnRecyclerSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                if (selectedCount == 0) {
                    setBottomButtonsEnabled(false);
                } else {
                    setBottomButtonsEnabled(true);
                }
            }
        });

        // PtrDefaultHandler2 offers both pull directions, but only the refresh gesture does
        // anything here: it fetches the next older page.
        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Local pages are used until they run out, then remote ones; once both flags are
                // false a pull starts no query.
                if (hasMoreLocal) {
                    loadLocalHistory(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, pageSize);
                } else if (hasMoreRemote) {
                    loadRemoteHistory(Conversation.ConversationType.setValue(conversationType), targetId, fromDateTime, remotePageSize);
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing conversationType falls back to PRIVATE; a missing targetId, or no intent
            // at all, leaves targetId null.
            conversationType = intent.getIntExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue());
            targetId = intent.getStringExtra("targetId");
        }

        Log.e(TAG, "mConversationType : " + conversationType);
        Log.e(TAG, "targetId : " + targetId);


        //setup StaggeredGridLayoutManager
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(4,
                        StaggeredGridLayoutManager.VERTICAL);
        // Four columns in a vertical staggered grid.
        mRecyclerView.setLayoutManager(layoutManager);
        GridSpaceDecoration gridSpaceDecoration = new GridSpaceDecoration(4, 4, false);
        mRecyclerView.addItemDecoration(gridSpaceDecoration);
        // One thread per available core.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Cell size is a fraction of the screen in pixels: a 1080x1920 display gives cells 360
        // wide and 384 high.
        int pictureCellWidth = ((WindowManager) getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        int pictureCellHeight = ((WindowManager) getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 5;

        // Passed null for the initial items; each page arrives later through addItems.
        adapter = new PictureRecyclerAdapter(this, null, mRecyclerView, pictureCellWidth, pictureCellHeight, Conversation.ConversationType.setValue(conversationType), targetId, executor);
        mRecyclerView.setAdapter(adapter);
        // The first query sends oldestMessageId -1 and pageSize 40.
        loadLocalHistory(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, pageSize);

    }

    void setBottomButtonsEnabled(boolean enabled) {
        // Swaps both icons together with the enabled state, so the look of each button always
        // matches whether it can be tapped.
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
        // Both buttons start disabled because nothing is selected yet.
        setBottomButtonsEnabled(false);
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
    }

    /**
     * Fetches one page of local image messages from the cursor and converts them; when the page
     * comes back short, empty or failed, it hands over to loadRemoteHistory, so a single pull can
     * run both queries. On the empty-result path hideLoading is left to the chained remote call.
     */
    private void loadLocalHistory(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int pageSize) {
        showLoading();
        Log.e(TAG, "=======================getHistoryMessages==================================");
        Log.e(TAG, "oldestMessageId: " + oldestMessageId);

        RongCloudManager.getInstance().getHistoryMessages(type, targetId, objectName, oldestMessageId, pageSize, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e(TAG, "getHistoryMessages -> onError: " + e);
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                }
                // A local error counts as the end of local history, so the next pull goes to the
                // server, starting from the sent time of the first item of the last page (stored
                // in messageId), or from 0 if there is none.
                hasMoreLocal = false;

                if (mediaItems != null && mediaItems.size() > 0) {
                    fromDateTime = mediaItems.get(0).getMessageId();
                    Log.e(TAG, "getHistoryMessages -> onError > mFromOldestMessageId: " + PictureListActivity2.this.oldestMessageId);
                    Log.e(TAG, "getHistoryMessages -> onError > mFromDateTime: " + fromDateTime);
                } else {
                    fromDateTime = 0L;
                }

                hideLoading();
            }

            @Override
            public void onSuccess(final List<Message> messages) {
                if (messages != null && messages.size() > 0) {
                    // The page is reversed before conversion, and both cursors are then read from
                    // index 0 of the reversed order.
                    Collections.reverse(messages);
                    Log.e(TAG, "messages.size(): " + messages.size());
                    int size = messages.size();
                    // A full page means more may follow: 40 of 40 keeps it true, while 25 sets it
                    // false and triggers the remote fallback below.
                    hasMoreLocal = !(size != pageSize);
                    Log.e(TAG, "mHasMoreLocalImageMessages: " + hasMoreLocal);
                    cycleCount++;
                    Log.e(TAG, "cycles: " + cycleCount);

                    // Clears only the scratch page; items already handed to the adapter stay.
                    mediaItems.clear();
                    for (Message message : messages) {
                        if (message != null) {
                            MessageContent messageContent = message.getContent();
                            if (messageContent != null) {
                                ImageMessage imageMessage = (ImageMessage) messageContent;
                                Uri thumUri = imageMessage.getThumUri();
                                Uri localUri = imageMessage.getLocalUri();
                                Uri remoteUri = imageMessage.getRemoteUri();
                                String base64 = imageMessage.getBase64();
                                MediaItemInfo item = new MediaItemInfo();
                                item.setMessage(message);
                                // The item's fields carry message data under other names: type
                                // holds the message id, fileSize the received time, messageId the
                                // sent time, localPath the thumbnail path, name the local image
                                // path, extension the remote URI and url the base64 text; the
                                // cursors and the download listener read them in these roles.
                                item.setType(message.getMessageId());
                                item.setFileSize(message.getReceivedTime());
                                item.setMessageId(message.getSentTime());
                                item.setLocalPath(filePath(thumUri));
                                item.setName(filePath(localUri));
                                item.setExtension((remoteUri != null) ? remoteUri.toString() : "");
                                item.setUrl(TextUtils.isEmpty(base64) ? "" : base64);
                                item.setSelected(false);
                                mediaItems.add(item);

                                Log.e(TAG, " \r\n");
                                Log.e(TAG, "messageId: " + message.getMessageId());
                                Log.e(TAG, "SentTime: " + message.getSentTime());
                                Log.e(TAG, "SentTime: " + TimeUtils.formatTime(message.getSentTime()));
                                Log.e(TAG, "RceivedTime: " + TimeUtils.formatTime(message.getReceivedTime()));
                                Log.e(TAG, "ObjectName: " + message.getObjectName());
                                Log.e(TAG, "thumUri: " + ((thumUri != null) ? thumUri.toString() : "thumUri is null"));
                                Log.e(TAG, "localUri: " + ((localUri != null) ? localUri.toString() : "localUri is null"));
                                Log.e(TAG, "remoteUri: " + ((remoteUri != null) ? remoteUri.toString() : "remoteUri is null"));

                                Log.e(TAG, " \r\n");
                            }

                        }
                    }

                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                        // Once any local page arrives, the pull layout is set to refresh mode.
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                    adapter.addItems(mediaItems);
                    // Scrolls to position size minus one of the latest page, for example 39 after
                    // a 40-item page.
                    mRecyclerView.smoothScrollToPosition(mediaItems.size() - 1);

                    if (mediaItems != null && mediaItems.size() > 0) {
                        // Moves the local cursor to the message id stored in type.
                        PictureListActivity2.this.oldestMessageId = mediaItems.get(0).getType();
                        Log.e(TAG, "getHistoryMessages -> mFromOldestMessageId: " + PictureListActivity2.this.oldestMessageId);

                        fromDateTime = mediaItems.get(0).getMessageId();
                        // When this page was short, the remote query starts right away from the
                        // same item's sent time.
                        if (!hasMoreLocal) {
                            Log.e(TAG, "getHistoryMessages -> 1111 mFromDateTime: " + fromDateTime);
                            loadRemoteHistory(Conversation.ConversationType.setValue(conversationType), PictureListActivity2.this.targetId, fromDateTime, remotePageSize);
                        }

                    }

                    hideLoading();

                } else {
                    Log.e(TAG, "getHistoryMessages -> messages is null");
                    Log.e(TAG, "getHistoryMessages -> 2222 mFromDateTime: " + fromDateTime);
                    // An empty or null local page ends local paging and hands over to the server
                    // with the current fromDateTime, which is 0 when nothing has been loaded yet.
                    hasMoreLocal = false;
                    loadRemoteHistory(Conversation.ConversationType.setValue(conversationType), PictureListActivity2.this.targetId, fromDateTime, remotePageSize);
                }
            }
        });
    }


    /**
     * Fetches one page of server history before dateTime, keeps only the image messages and moves
     * fromDateTime further back; once the server has nothing more, the pull layout is set to NONE,
     * which stops further pulls.
     */
    private void loadRemoteHistory(Conversation.ConversationType type, String targetId, long dateTime, int pageSize) {
        showLoading();
        Log.e(TAG, "=======================getRemoteHistoryMessages==================================");
        Log.e(TAG, "dateTime: " + dateTime);

        RongCloudManager.getInstance().getRemoteHistoryMessages(type, targetId, dateTime, pageSize, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e(TAG, "getRemoteHistoryMessages -> onError: " + e.getMessage());
                if (mRefresh != null) {
                    mRefresh.refreshComplete();
                    mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                }
                // Any server error ends remote paging; with hasMoreLocal already false, later
                // pulls fetch nothing.
                hasMoreRemote = false;

                if (adapter.getItemCount() == 0) {
                    Log.e(TAG, "getRemoteHistoryMessages -> onError：no data");
                }

                hideLoading();
            }

            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() > 0) {
                    Collections.reverse(messages);
                    Log.e(TAG, "messages.size(): " + messages.size());
                    int size = messages.size();
                    // pageSize here is the method parameter, which every call site fills with
                    // remotePageSize, so 20 messages out of 20 keep paging and 12 end it; the
                    // count includes non-image messages because filtering happens afterwards.
                    hasMoreRemote = !(size != pageSize);
                    Log.e(TAG, "mHasMoreRemoteImageMessages: " + hasMoreRemote);
                    cycleCount++;
                    Log.e(TAG, "cycles: " + cycleCount);

                    // Server pages mix message types, so unlike the local path this one checks
                    // instanceof before casting.
                    List<Message> imageMessages = new ArrayList<>();
                    for (Message message : messages) {
                        if (message != null) {
                            MessageContent messageContent = message.getContent();
                            if (messageContent != null) {
                                if (messageContent instanceof ImageMessage) {
                                    imageMessages.add(message);
                                }
                            }
                        }
                    }
                    Log.e(TAG, "image messages.size(): " + imageMessages.size());

                    // A page with no images adds nothing but still moves the cursor, and keeps
                    // refresh on while hasMoreRemote is true.
                    if (imageMessages.size() != 0) {
                        // As on the local path, only the current page is rebuilt and then appended
                        // to the adapter.
                        mediaItems.clear();
                        for (Message message : imageMessages) {
                            ImageMessage imageMessage = (ImageMessage) message.getContent();
                            Uri thumUri = imageMessage.getThumUri();
                            Uri localUri = imageMessage.getLocalUri();
                            Uri remoteUri = imageMessage.getRemoteUri();
                            String base64 = imageMessage.getBase64();
                            MediaItemInfo item = new MediaItemInfo();
                            item.setMessage(message);
                            item.setType(message.getMessageId());
                            item.setFileSize(message.getReceivedTime());
                            item.setMessageId(message.getSentTime());
                            item.setLocalPath(filePath(thumUri));
                            item.setName(filePath(localUri));
                            item.setExtension((remoteUri != null) ? remoteUri.toString() : "");
                            item.setUrl(TextUtils.isEmpty(base64) ? "" : base64);
                            item.setSelected(false);
                            mediaItems.add(item);

                            Log.e(TAG, " \r\n");
                            Log.e(TAG, "messageId: " + message.getMessageId());
                            Log.e(TAG, "SentTime: " + message.getSentTime());
                            Log.e(TAG, "SentTime: " + TimeUtils.formatTime(message.getSentTime()));
                            Log.e(TAG, "RceivedTime: " + TimeUtils.formatTime(message.getReceivedTime()));
                            Log.e(TAG, "ObjectName: " + message.getObjectName());
                            Log.e(TAG, "thumUri: " + ((thumUri != null) ? thumUri.toString() : "thumUri is null"));
                            Log.e(TAG, "localUri: " + ((localUri != null) ? localUri.toString() : "localUri is null"));
                            Log.e(TAG, "remoteUri: " + ((remoteUri != null) ? remoteUri.toString() : "remoteUri is null"));

                            Log.e(TAG, " \r\n");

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
                        mRecyclerView.smoothScrollToPosition(mediaItems.size() - 1);

                        if (mediaItems != null && mediaItems.size() > 0) {
                            // Moves the remote cursor to the sent time of the first image on this
                            // page.
                            fromDateTime = mediaItems.get(0).getMessageId();
                        }
                        hideLoading();
                    } else {
                        if (messages.get(0) != null) {
                            fromDateTime = messages.get(0).getSentTime();
                        }
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                            mRefresh.setMode(hasMoreRemote ? PtrFrameLayout.Mode.REFRESH : PtrFrameLayout.Mode.NONE);
                        }
                        hideLoading();
                    }
                } else {
                    Log.e(TAG, "getRemoteHistoryMessages -> onSuccess：messages is null");
                    if (mRefresh != null) {
                        mRefresh.refreshComplete();
                        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
                    }
                    // An empty server page ends remote paging and turns off the pull gesture.
                    hasMoreRemote = false;

                    if (adapter.getItemCount() == 0) {
                        Log.e(TAG, "getRemoteHistoryMessages -> onSuccess：no data");
                    }

                    hideLoading();
                }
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
 * Handles the download button: once storage permissions are granted and the network is up, it
 * queues one download per selected item and starts the queue with a callback that holds this
 * listener.
 */
class DownloadClickListener implements View.OnClickListener{

    /**
     * Kept so the listener can reach the adapter, the toasts and the button state.
     */
    final PictureListActivity2 pictureActivity;

    DownloadClickListener(PictureListActivity2 activity){
        pictureActivity = activity;
    }
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // request emits whether the storage permissions were granted; a refusal only shows a
        // toast.
        pictureActivity.getLoadingHelper().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean consent) throws Exception {
                        if (consent) {
                            // With no network, no task is queued and the buttons keep their
                            // current state.
                            if (!NetworkUtils.isNetworkAvailable(pictureActivity)) {
                                pictureActivity.showToast(pictureActivity.getString(R.string.net_work_err_toast));
                                return;
                            }
                            // Both buttons are disabled before any task is queued.
                            pictureActivity.setBottomButtonsEnabled(false);
                            pictureActivity.showToast(pictureActivity.getString(R.string.downloading2));
                            // Built with 1; each selected item becomes one DownloadPicTask given
                            // its extension field, which holds the remote URI string, or an empty
                            // string when the message had none.
                            TaskQueue queue = new TaskQueue(1);
                            ArrayList<MediaItemInfo> selectedItems = pictureActivity.adapter.getSelectedItems();
                            for (int i = 0; i < selectedItems.size(); i++) {
                                queue.enqueue(new DownloadPicTask(pictureActivity, selectedItems.get(i).getExtension()));
                            }
                            // The callback receives this listener, and through its pictureActivity
                            // field it can reach the activity.
                            queue.start(new PictureListActivity2DownloadCallback(DownloadClickListener.this));
                        } else {
                            pictureActivity.showToast(pictureActivity.getString(R.string.permission_deny));

                        }
                    }
                });
    }
}
}
