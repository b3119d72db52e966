/*
 * Shows the file messages of one conversation as a paged list, reading pages from the local
 * message store first and, once those run out, from the server, with a select mode for batch
 * download and delete. onRetry registers for download events, reads the conversation from the
 * intent, builds the adapter and loads the first local page. loadData dereferences that adapter,
 * so it relies on onRetry having run first. Each page is turned into FileItemInfo rows in the
 * shared fileItems buffer and appended to the adapter, while oldestMessageId and fromDateTime
 * carry the local and remote cursors between calls. The two hasMore flags pick the source of the
 * next pull, and finished downloads arrive through EventBus to refresh matching rows.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.DownloadFileTask;
import com.zalravan.mft.rongcloud.legalaidservices.chathistory.task.TaskQueue;
import com.zalravan.mft.util.FileNameUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.listener.ViewCallback;


import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout.Mode;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import io.rong.eventbus.EventBus;
import io.rong.imkit.activity.FilePreviewActivity;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 文件消息
 * <p>
 * 1. 从数据库获取文件消息——getHistoryMessages（分页从数据库获取）
 * 2. 从服务端获取文件消息——getRemoteHistoryMessages（分页从服务端获取）
 */
public class FileListActivity extends BaseActivity {

    /**
     * Log tag; every log in this activity goes through Log.e with it.
     */
    private final static String TAG = FileListActivity.class.getSimpleName();
    /**
     * Views bound by Butter Knife from activity_file_list; the loaders still check mRefresh for
     * null before touching it.
     */
    @BindView(R.id.recycler_file)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.ib_delete)
    ImageButton mIbDelete;
    @BindView(R.id.ib_download)
    ImageButton mIbDownload;
    @BindView(R.id.tv_bar_right)
    TextView mTvSelect;
    @BindView(R.id.container_bottom)
    LinearLayout mContainerBottom;
    /**
     * Created in onRetry and holds every row loaded so far across pages, while fileItems only
     * holds the latest page.
     */
    FileListAdapter adapter;

    /**
     * Compared with getCallBackType() of each FileMessageEvent in onEventMainThread; only
     * CALLBACK_SUCCESS changes the list, the other three values are only logged.
     */
    private final int CALLBACK_SUCCESS = 100;
    private final int CALLBACK_PROGRESS = 101;
    private final int CALLBACK_CANCEL = 102;
    private final int CALLBACK_ERROR = 103;

    /**
     * Object name passed to the local query so that it returns only file messages; the remote
     * query takes no such filter and filters by content type instead.
     */
    private String objectName = "RC:FileMsg";

    /**
     * Raw conversation type read from the intent, defaulting to PRIVATE; every query turns it back
     * into a ConversationType with setValue.
     */
    private int conversationType;
    private String targetId;
    private String targetUserName;
    private String targetUserPortraitUrl;

    /**
     * A page that comes back with exactly this many messages is taken to mean more may follow; for
     * example 10 of 10 keeps paging, while 7 of 10 ends that source.
     */
    private int localPageSize = 10;
    private int remotePageSize = 10;
    /**
     * Pick the source of the next load-more pull: local pages while hasMoreLocalMessages is true,
     * then remote pages while hasMoreRemoteMessages is true.
     */
    private boolean hasMoreLocalMessages = true;
    private boolean hasMoreRemoteMessages = true;

    /**
     * Counts non-empty pages loaded from either source; it is only written to the log.
     */
    private int cycleCount = 0;

    /**
     * Per-page buffer: each loader clears it, fills it with one page of rows and hands it to the
     * adapter, and its last entry supplies the next cursors.
     */
    private List<FileItemInfo> fileItems = new ArrayList<>();
    /**
     * True in normal mode; false while rows can be checked and the bottom download and delete bar
     * is visible.
     */
    boolean isNormalMode = true;

    /**
     * Message id of the last row of the latest local page, used as the starting point of the next
     * local query; it stays -1 until a local page has loaded.
     */
    private int oldestMessageId = -1;
    /**
     * Cursor for the remote query. It is 0 until a page has been loaded, then it is read from the
     * last loaded item's sent time.
     */
    private long fromDateTime = 0;

    /**
     * Balances the registration made in onRetry, so download events stop reaching this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each FileMessageEvent, which lets it update the adapter
     * directly.
     */
    public void onEventMainThread(final Event.FileMessageEvent event) {

        switch (event.getCallBackType()) {
            case CALLBACK_SUCCESS:
                Message message = event.getMessage();
                FileMessage fileMessage = (FileMessage) message.getContent();
                Log.e(TAG, "onEventMainThread -> success_callback, getLocalPath: " + fileMessage.getLocalPath());
                // Rows keep the message id in status, so a row is matched by comparing status with
                // the finished message's id and then refreshed with the file's new local path.
                for (FileItemInfo fileItemInfo : adapter.getItems()) {
                    if (fileItemInfo.getStatus() == message.getMessageId()) {
                        adapter.updateItem(fileItemInfo.getStatus(), message, fileMessage.getLocalPath().toString());
                    }
                }
                break;
            // Progress, cancel and error events are only logged; no row changes for them.
            case CALLBACK_PROGRESS:
                Log.e(TAG, "onEventMainThread -> progress_callback, progress: " + event.getProgress());
                break;
            case CALLBACK_CANCEL:
                Log.e(TAG, "onEventMainThread -> cancel_callback, " + event.getMessage().toString());
                break;
            case CALLBACK_ERROR:
                Log.e(TAG, "onEventMainThread -> error_callback, " + event.getErrorCode().getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Android only honors requestWindowFeature before content is set, so the title bar is
        // removed here, next to returning the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_file_list;
    }

    @Override
    protected void onRetry() {
        // The guard keeps a repeated onRetry from registering this activity a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With missing extras, targetId, targetUserName and targetUserPortraitUrl stay null and
        // conversationType falls back to PRIVATE.
        Intent intent = getIntent();
        if (null != intent) {
            conversationType = intent.getIntExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue());
            targetId = intent.getStringExtra("targetId");
            targetUserName = intent.getStringExtra("targetUserName");
            targetUserPortraitUrl = intent.getStringExtra("targetUserPortraitUrl");
        }

        Log.e(TAG, "mConversationType : " + conversationType);
        Log.e(TAG, "targetId : " + targetId);
        Log.e(TAG, "targetUserName : " + targetUserName);
        Log.e(TAG, "targetUserPortraitUrl : " + targetUserPortraitUrl);

        // A new adapter replaces any earlier one on each call; loadData later sets its click and
        // selection listeners.
        adapter = new FileListAdapter(this, null, mRecyclerView, Conversation.ConversationType.setValue(conversationType), targetId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // First local page; oldestMessageId is still -1 unless an earlier page already moved it.
        getHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, localPageSize);

    }

    /**
     * Sets both bottom buttons together, swapping icons and click state, so download and delete
     * are switched on or off as a pair.
     */
    void setDownloadDeleteEnabled(boolean enabled) {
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

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Toggles between modes: entering select mode shows the bottom bar and relabels the button
        // to cancel, and leaving hides the bar with INVISIBLE, which keeps its layout space.
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNormalMode) {
                    if (adapter != null) {
                        adapter.setSelectMode(true);
                    }
                    mTvSelect.setText(getString(R.string.cancel));
                    mContainerBottom.setVisibility(View.VISIBLE);
                    isNormalMode = false;
                } else {
                    if (adapter != null) {
                        adapter.setSelectMode(false);
                    }

                    mTvSelect.setText(getString(R.string.select));
                    mContainerBottom.setVisibility(View.INVISIBLE);
                    isNormalMode = true;
                }
            }
        });

        // throttleFirst passes the first tap and drops further taps within one second, so a quick
        // double tap starts a single download batch.
        RxView.clicks(mIbDownload).throttleFirst(1, TimeUnit.SECONDS).subscribe(ignored -> {
            // Storage write permission is requested on each tap; a denial only shows a toast, and
            // a missing network stops before any task is queued.
            getLoadingHelper().request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
                if (granted) {
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showToast(getString(R.string.net_work_err_toast));
                        return;
                    }
                    // Buttons are disabled while downloading. Only the handler passed to start
                    // and the selection listener turn them back on.
                    setDownloadDeleteEnabled(false);
                    showToast(getString(R.string.downloading2));
                    // Each checked row's message becomes one DownloadFileTask on a fresh queue,
                    // and start receives an OperationResultHandler bound to this activity.
                    TaskQueue taskQueue = new TaskQueue(1);
                    ArrayList<FileItemInfo> checkedList = adapter.getSelectedItems();
                    for (int i = 0; i < checkedList.size(); i++) {
                        taskQueue.enqueue(new DownloadFileTask(checkedList.get(i).getMessage()));
                    }
                    taskQueue.start(new OperationResultHandler(this));
                } else {
                    showToast(getString(R.string.permission_deny));
                }
            });
        });

        RxView.clicks(mIbDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(ignored -> {
            // Deletion is left to the adapter, which gets a SelectionResetHandler bound to this
            // activity.
            adapter.deleteMessages(new SelectionResetHandler(this));
        });

        adapter.setItemClickListener(new ViewCallback() {
            @Override
            public void accept(int position, View v) {
                List<FileItemInfo> files = adapter.getItems();
                // Opens the file preview with both the FileMessage content and the whole Message
                // of the tapped row.
                Intent intent = new Intent(FileListActivity.this, FilePreviewActivity.class);
                Message message = files.get(position).getMessage();
                intent.putExtra("FileMessage", message.getContent());
                intent.putExtra("Message", message);
                // getName() holds the local path string stored while loading, so Progress is 100
                // when FileNameUtils finds that file and 0 otherwise.
                String filename = files.get(position).getName();
                Log.e(TAG, "onItemClick -> fileLocalPath: " + filename);
                if (FileNameUtils.fileExists(filename)) {
                    Log.e(TAG, "onItemClick -> file Exist");
                    intent.putExtra("Progress", 100);
                } else {
                    Log.e(TAG, "onItemClick -> file not Exist");
                    intent.putExtra("Progress", 0);
                }
                startActivity(intent);
            }
        });

        // Any non-zero selection count enables both buttons; a count of zero disables them.
        adapter.setSelectionListener(selectedCount -> {
            setDownloadDeleteEnabled(selectedCount != 0);
        });


        // Load-more reads local pages until they run out, then remote pages; when both flags are
        // false no query is made.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMoreLocalMessages) {
                    getHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, localPageSize);
                } else if (hasMoreRemoteMessages) {
                    getRemoteHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, fromDateTime, remotePageSize);
                }
            }

            // Pull-down also reads the local page after oldestMessageId, so it continues from the
            // current cursor rather than restarting from the newest messages.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHistoryMessages(Conversation.ConversationType.setValue(conversationType), targetId, objectName, oldestMessageId, localPageSize);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right toolbar text toggles select mode the same way as the mTvSelect listener set in
        // loadData.
        ToolbarHelper.setupRightTextBar(this, getString(R.string.file), getString(R.string.select), v -> {
            if (isNormalMode) {
                if (adapter != null) {
                    adapter.setSelectMode(true);
                }
                mTvSelect.setText(getString(R.string.cancel));
                mContainerBottom.setVisibility(View.VISIBLE);
                isNormalMode = false;
            } else {
                if (adapter != null) {
                    adapter.setSelectMode(false);
                }
                mTvSelect.setText(getString(R.string.select));
                mContainerBottom.setVisibility(View.INVISIBLE);
                isNormalMode = true;
            }
        });
        // Buttons start disabled because nothing is selected yet.
        setDownloadDeleteEnabled(false);
        // Ties the pull header's last-update time to the application context.
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
    }


    /**
     * 从本地数据库拉取未获取的文件消息（有上限数量限制）
     */
    private void getHistoryMessages(Conversation.ConversationType type, String targetId, String clazz, int oldestMessageId, int messageCount) {
        // Each callback path hides the loading state, either directly or through the remote query
        // it starts.
        showLoading();
        Log.e(TAG, "=======================getHistoryMessages==================================");
        Log.e(TAG, "oldestMessageId: " + oldestMessageId);
        RongCloudManager.getInstance()
                .getHistoryMessages(type, targetId, clazz, oldestMessageId, messageCount, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onError(final RongIMClient.ErrorCode e) {
                        // A local error ends local paging but starts no remote query; fromDateTime
                        // is taken from the last row of the latest page, or 0 with none, so the
                        // next load-more reads the server from there.
                        Log.e(TAG, "getHistoryMessages -> onError: " + e);
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        hasMoreLocalMessages = false;

                        if (fileItems != null && fileItems.size() > 0) {
                            fromDateTime = fileItems.get(fileItems.size() - 1).getMessage().getSentTime();
                            Log.e(TAG, "getHistoryMessages -> onError > mFromOldestMessageId: " + FileListActivity.this.oldestMessageId);
                            Log.e(TAG, "getHistoryMessages -> onError > mFromDateTime: " + fromDateTime);
                        } else {
                            fromDateTime = 0;
                        }
                        hideLoading();
                    }

                    /**
                     * 如果本地没有更多消息，则调用 {@link #getRemoteHistoryMessages(Conversation.ConversationType, String, long, int)} 从远端拉取
                     */
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (null != messages && messages.size() > 0) {
                            Log.e(TAG, "messages.size(): " + messages.size());
                            int pageSize = messages.size();

                            // Example: with messageCount 10, a page of 10 gives true; a page of 7
                            // gives false, which below starts a remote query right after this
                            // page.
                            hasMoreLocalMessages = pageSize == messageCount;
                            Log.e(TAG, "mHasMoreLocalFileMessages: " + hasMoreLocalMessages);
                            ++cycleCount;
                            Log.e(TAG, "cycles: " + cycleCount);
                            // The buffer only holds this page; earlier rows already live in the
                            // adapter.
                            fileItems.clear();
                            for (Message message : messages) {
                                if (null != message) {
                                    MessageContent messageContent = message.getContent();
                                    if (null != messageContent) {
                                        // The cast relies on the local query having been limited
                                        // by objectName to file messages.
                                        FileMessage fileMessage = (FileMessage) messageContent;
                                        Uri localFileUri = fileMessage.getLocalPath();
                                        Uri fileUrl = fileMessage.getFileUrl();

                                        FileItemInfo info = new FileItemInfo();
                                        info.setMessage(message);
                                        // Messages sent by the other party take the name and
                                        // portrait from the intent; any other sender is treated as
                                        // the signed-in user from PrefsStore. With no stored user
                                        // both fields stay unset; an empty real name leaves the
                                        // name unset, while an empty image URL stores an empty
                                        // string.
                                        if (targetId.equals(message.getSenderUserId())) {
                                            info.setFileName(targetUserName);
                                            info.setFilePath(targetUserPortraitUrl);
                                        } else {
                                            User user = PrefsStore.getUser();
                                            if (null != user) {
                                                if (!TextUtils.isEmpty(user.getImageUrl())) {
                                                    info.setFilePath(user.getImageUrl());
                                                } else {
                                                    info.setFilePath("");
                                                }
                                                if (!TextUtils.isEmpty(user.getRealName())) {
                                                    info.setFileName(user.getRealName());
                                                }
                                            }
                                        }
                                        // Row fields are reused: status holds the message id,
                                        // downloadedBytes the received time, localPath the file
                                        // name, time the file size, name the local URI and remark
                                        // the remote URL, with each absent URI stored as an empty
                                        // string.
                                        info.setStatus(message.getMessageId());
                                        info.setDownloadedBytes(message.getReceivedTime());
                                        info.setSentTime(message.getSentTime());
                                        info.setLocalPath(fileMessage.getName());
                                        info.setTime(fileMessage.getSize());
                                        info.setMimeType(fileMessage.getType());
                                        info.setName((localFileUri != null) ? localFileUri.toString() : "");
                                        info.setRemark((fileUrl != null) ? fileUrl.toString() : "");
                                        info.setChecked(false);
                                        fileItems.add(info);

                                        Log.e(TAG, " \r\n");
                                        Log.e(TAG, "messageId: " + message.getMessageId());
                                        Log.e(TAG, "SentTime: " + message.getSentTime());
                                        Log.e(TAG, "SentTime: " + TimeUtils.formatDateTime(message.getSentTime()));
                                        Log.e(TAG, "RceivedTime: " + TimeUtils.formatDateTime(message.getReceivedTime()));
                                        Log.e(TAG, "ObjectName: " + message.getObjectName());
                                        Log.e(TAG, "message.getSenderUserId(): " + message.getSenderUserId());
                                        Log.e(TAG, "message.getTargetId(): " + message.getTargetId());
                                        Log.e(TAG, "fileName: " + fileMessage.getName());
                                        Log.e(TAG, "Size: " + fileMessage.getSize());
                                        Log.e(TAG, "fileType: " + fileMessage.getType());
                                        Log.e(TAG, "localPath: " + ((localFileUri != null) ? localFileUri.toString() : "localPath is null"));
                                        Log.e(TAG, "fileUrl: " + ((fileUrl != null) ? fileUrl.toString() : "fileUrl is null"));
                                        Log.e(TAG, " \r\n");
                                    }
                                }
                            }

                            // LOAD_MORE keeps the pull-up gesture available after every non-empty
                            // local page.
                            if (mRefresh != null) {
                                mRefresh.refreshComplete();
                                mRefresh.setMode(Mode.LOAD_MORE);
                            }

                            // Appends this page after the rows already shown.
                            adapter.addItems(fileItems);
                            if (fileItems != null && fileItems.size() > 0) {
                                // The last row feeds both cursors: its message id for the next
                                // local page and its sent time for a remote query.
                                FileListActivity.this.oldestMessageId = fileItems.get(fileItems.size() - 1).getStatus();
                                Log.e(TAG, "getHistoryMessages -> mFromOldestMessageId: " + FileListActivity.this.oldestMessageId);

                                fromDateTime = fileItems.get(fileItems.size() - 1).getMessage().getSentTime();
                                // When this page was short, remote paging starts at once from that
                                // sent time, so a local page of 7 of 10 is followed by a server
                                // page in the same pull.
                                if (!hasMoreLocalMessages) {
                                    Log.e(TAG, "getHistoryMessages -> 1111 mFromDateTime: " + fromDateTime);
                                    getRemoteHistoryMessages(Conversation.ConversationType.setValue(conversationType), FileListActivity.this.targetId, fromDateTime, remotePageSize);
                                }
                            }

                            hideLoading();
                        } else {
                            // An empty or null result ends local paging and moves to the server
                            // with the current fromDateTime, which is still 0 if no page was ever
                            // loaded; the remote callbacks complete the refresh and hide loading.
                            Log.e(TAG, "getHistoryMessages -> messages is null");
                            Log.e(TAG, "getHistoryMessages -> 2222 mFromDateTime: " + fromDateTime);
                            hasMoreLocalMessages = false;
                            getRemoteHistoryMessages(Conversation.ConversationType.setValue(conversationType), FileListActivity.this.targetId, fromDateTime, remotePageSize);
                        }
                    }
                });
    }

    /**
     * 从服务器端拉取历史消息（有上限数量限制）
     */
    private void getRemoteHistoryMessages(Conversation.ConversationType type, final String targetId, long dateTime, final int count) {
        // As with the local query, every callback path below hides the loading state.
        showLoading();
        Log.e(TAG, "=======================getRemoteHistoryMessages==================================");
        Log.e(TAG, "dateTime: " + dateTime);
        RongCloudManager.getInstance()
                .getRemoteHistoryMessages(type, targetId, dateTime, count, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onError(final RongIMClient.ErrorCode errorCode) {
                        // A remote error ends all paging: Mode.NONE turns off the pull gestures
                        // and the false flag stops later load-more queries; the empty view appears
                        // only if no rows were ever loaded.
                        Log.e(TAG, "getRemoteHistoryMessages -> onError: " + errorCode.getMessage());
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                            mRefresh.setMode(Mode.NONE);
                        }

                        hasMoreRemoteMessages = false;

                        if (adapter.getItemCount() == 0) {
                            showNoData();
                        }

                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (null != messages && messages.size() > 0) {
                            Log.e(TAG, "messages.size(): " + messages.size());
                            int pageSize = messages.size();

                            // Same full-page rule as the local query, applied to the raw page
                            // before filtering, so 10 of 10 messages keeps paging even when few of
                            // them are files.
                            hasMoreRemoteMessages = pageSize == count;
                            Log.e(TAG, "mHasMoreRemoteFileMessages: " + hasMoreRemoteMessages);
                            ++cycleCount;
                            Log.e(TAG, "cycles: " + cycleCount);

                            // The remote query returns every message type, so only non-null
                            // FileMessage contents are kept.
                            List<Message> list = new ArrayList<>();
                            for (Message message : messages) {
                                if (null != message) {
                                    MessageContent messageContent = message.getContent();
                                    if (null != messageContent) {
                                        if (messageContent instanceof FileMessage) {
                                            list.add(message);
                                        }
                                    }
                                }
                            }

                            Log.e(TAG, "file messages.size(): " + list.size());

                            // If a page held no file messages, paging continues from that page's
                            // last message while hasMoreRemoteMessages is true.
                            if (list.size() != 0) {
                                FileMessage fileMessage;
                                // Row building below matches the local loader, including the
                                // sender lookup and the reused fields.
                                fileItems.clear();
                                for (Message message : list) {

                                    fileMessage = (FileMessage) message.getContent();
                                    Uri localFileUri = fileMessage.getLocalPath();
                                    Uri fileUrl = fileMessage.getFileUrl();

                                    FileItemInfo info = new FileItemInfo();
                                    info.setMessage(message);
                                    if (targetId.equals(message.getSenderUserId())) {
                                        info.setFileName(targetUserName);
                                        info.setFilePath(targetUserPortraitUrl);
                                    } else {
                                        User user = PrefsStore.getUser();
                                        if (null != user) {
                                            if (!TextUtils.isEmpty(user.getImageUrl())) {
                                                info.setFilePath(user.getImageUrl());
                                            } else {
                                                info.setFilePath("");
                                            }
                                            if (!TextUtils.isEmpty(user.getRealName())) {
                                                info.setFileName(user.getRealName());
                                            }
                                        }
                                    }
                                    info.setStatus(message.getMessageId());
                                    info.setDownloadedBytes(message.getReceivedTime());
                                    info.setSentTime(message.getSentTime());
                                    info.setLocalPath(fileMessage.getName());
                                    info.setTime(fileMessage.getSize());
                                    info.setMimeType(fileMessage.getType());
                                    info.setName((localFileUri != null) ? localFileUri.toString() : "");
                                    info.setRemark((fileUrl != null) ? fileUrl.toString() : "");
                                    info.setChecked(false);
                                    fileItems.add(info);
                                    Log.e(TAG, " \r\n");
                                    Log.e(TAG, "messageId: " + message.getMessageId());
                                    Log.e(TAG, "SentTime: " + message.getSentTime());
                                    Log.e(TAG, "SentTime: " + TimeUtils.formatDateTime(message.getSentTime()));
                                    Log.e(TAG, "RceivedTime: " + TimeUtils.formatDateTime(message.getReceivedTime()));
                                    Log.e(TAG, "ObjectName: " + message.getObjectName());
                                    Log.e(TAG, "message.getSenderUserId(): " + message.getSenderUserId());
                                    Log.e(TAG, "message.getTargetId(): " + message.getTargetId());
                                    Log.e(TAG, "fileName: " + fileMessage.getName());
                                    Log.e(TAG, "Size: " + fileMessage.getSize());
                                    Log.e(TAG, "fileType: " + fileMessage.getType());
                                    Log.e(TAG, "localPath: " + ((localFileUri != null) ? localFileUri.toString() : "localPath is null"));
                                    Log.e(TAG, "fileUrl: " + ((fileUrl != null) ? fileUrl.toString() : "fileUrl is null"));
                                    Log.e(TAG, " \r\n");
                                }

                                // Pull-up stays enabled only while the server may hold more
                                // messages.
                                if (mRefresh != null) {
                                    mRefresh.refreshComplete();
                                    if (hasMoreRemoteMessages) {
                                        mRefresh.setMode(Mode.LOAD_MORE);
                                    } else {
                                        mRefresh.setMode(Mode.NONE);
                                    }
                                }

                                adapter.addItems(fileItems);
                                if (fileItems != null && fileItems.size() > 0) {
                                    // The remote cursor moves to the last file row's sent time,
                                    // not to the last message of the page; for a page of 10 whose
                                    // last file is the third message, fromDateTime becomes that
                                    // third message's sent time.
                                    fromDateTime = fileItems.get(fileItems.size() - 1).getMessage().getSentTime();
                                }
                                hideLoading();
                            } else {
                                // When the page was short, the cursor stays where it is and
                                // Mode.NONE ends paging.
                                if (hasMoreRemoteMessages) {
                                    fromDateTime = messages.get(messages.size() - 1).getSentTime();
                                }
                                if (mRefresh != null) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setMode(hasMoreRemoteMessages ? Mode.LOAD_MORE : Mode.NONE);
                                }

                                // The empty view appears only when no earlier page added rows.
                                if (adapter.getItemCount() == 0) {
                                    showNoData();
                                }

                                hideLoading();
                            }
                        } else {
                            // An empty or null page ends remote paging the same way as an error,
                            // turning off the pull gestures.
                            Log.e(TAG, "getRemoteHistoryMessages -> onSuccess：messages is null");
                            if (mRefresh != null) {
                                mRefresh.refreshComplete();
                                mRefresh.setMode(Mode.NONE);
                            }

                            hasMoreRemoteMessages = false;


                            if (adapter.getItemCount() == 0) {
                                showNoData();
                            }
                            hideLoading();
                        }
                    }
                });
    }
}
