/*
 * Hosts the app's main screen: a bottom radio group switches between four top-level fragments by
 * hiding every one found by tag and then showing or adding the checked one. On creation it looks
 * up the views, restores the stored user's IM session and call handling, and registers a private
 * "mainrefresh" receiver that runs that session setup again. Call callbacks keep an
 * interrupted-call record in PrefsStore and report call start, call id, talk time and order
 * closing to the server. When onResult receives true it checks for an update, which can download
 * and install an APK and then reports back to the last attached BooleanCallback fragment. onRetry
 * asks for location permission and syncs cartoon images into a JSON index, deleting image files no
 * longer listed.
 */
package com.zalravan.mft.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.discovery2.DiscoveryFragment;
import com.zalravan.mft.app.home.HomeFragment2;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.search.SearshActivity;
import com.zalravan.mft.app.lawyer.LawyerFragment;
import com.zalravan.mft.app.login.Register.UserInfoAdditionalActivity;
import com.zalravan.mft.app.mine.MineFragment;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.app.scan.ScanActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.CartoonList;
import com.zalravan.mft.model.UpdateInfo;
import com.zalravan.mft.rongcloud.CallConfig;
import com.zalravan.mft.rongcloud.CallSession;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.rongcloud.callback.CallEventListener;
import com.zalravan.mft.rongcloud.push.PushPermissionHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.dialog.LoadingDialog;
import com.zalravan.mft.util.storage.StorageUtils;
import com.zalravan.mft.common.takephoto.util.FileUriUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload2.RxDownload;

public class MainActivity extends BaseActivity implements BooleanCallback {

    /**
     * Assigned the running activity in initData and returned by getInstance.
     */
    private static MainActivity instance; // 首页主界面
    private final String TAG = MainActivity.class.getName();

    /* 首页主界面对应的顶层 Fragment tag */
    public static final String HOME_TAG = "home";
    /* 律师主界面对应的顶层 Fragment tag */
    public static final String LAWYER_TAG = "lawyer";
    /* 发现主界面对应的顶层 Fragment tag */
    public static final String DISCOVERY_TAG = "discovery2";
    /* 个人主界面对应的顶层 Fragment tag */
    public static final String MINE_TAG = "mine";

    /**
     * Taken in initData; the tab listener and onRestoreInstanceState look fragments up through it
     * by tag.
     */
    private FragmentManager fragmentManager;

    /**
     * Each child's tag must be one of the four tag constants; onRestoreInstanceState casts every
     * child to RadioButton and reads its tag as a String.
     */
    private RadioGroup bottomNavigation;

    private RadioButton homeRadio;

    private RadioButton lawyerRadio;

    private RadioButton discoveryRadio;

    private RadioButton mineRadio;


    /**
     * Clicks are throttled in loadData so only the first tap in each one-second window asks for
     * the camera.
     */
    private ImageView scanButton;
    /* 顶层Fragment */
    HomeFragment2 homeFragment;
    /**
     * Like homeFragment, these are reloaded from the fragment manager on every tab change, so each
     * stays null until its tab has been opened once.
     */
    LawyerFragment lawyerFragment;
    DiscoveryFragment discoveryFragment;

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    MainRefreshReceiver mainRefreshReceiver;

    private long lastBackPressTime = 0;
    // 通话时间
    private long callDuration = 0;
    // 是否首次检查用户地区信息
    private boolean isFirstCheck = true;

    /**
     * Created in initData; shows APK download progress and is dismissed on download error, on
     * completion and in onDestroy.
     */
    private LoadingDialog downloadDialog;

    /**
     * Assigned and configured in loadCartoonImages; downloadUpdate reuses this same instance, so
     * it relies on that method having run first.
     */
    private RxDownload downloader;

    /**
     * The last attached fragment that implements BooleanCallback; it is told true when there is no
     * update, when the check fails or when the user postpones, but not when the user chooses to
     * update now.
     */
    private BooleanCallback updateListener;

    /**
     * Asks the server for update data; a 200 code means an update is offered, any other code or an
     * error lets the listener continue at once.
     */
    @SuppressLint("CheckResult")
    private void checkUpdate() {
        ApiRequests.checkUpdate()
                .subscribe(response -> {
                    if (response.getCode() == HttpURLConnection.HTTP_OK) {
                        UpdateInfo.DataBean bean = response.getData();
                        // The update data is stored so it can be read again after this response is
                        // gone.
                        PrefsStore.savePushMsg(bean);
                        // Choosing to update now leads to confirmUpdateDownload; postponing hands
                        // control back through updateListener.
                        DialogHelper.showUpdateDialog(MainActivity.this, bean.getUploadInfo(), bean.getUpdateMethod(), getString(R.string.dialog_update_now), getString(R.string.dialog_update_lately), () -> {
                            // 立即升级
                            confirmUpdateDownload(bean);
                        }, () -> {
                            // 下次再说
                            if (updateListener != null) {
                                updateListener.onResult(true);
                            }
                        });
                    } else {
                        // A non-200 code clears the stored update data by saving null.
                        PrefsStore.savePushMsg((UpdateInfo.DataBean) null);
                        if (updateListener != null) {
                            updateListener.onResult(true);
                        }
                    }
                }, throwable -> {
                    // Network or parse failures are only logged, then treated like "no update" so
                    // the listener is not left waiting.
                    Log.e(TAG, "checkUpdate -> throwable: " + throwable.getMessage());
                    if (updateListener != null) {
                        updateListener.onResult(true);
                    }
                });
    }

    /**
     * Returns the activity stored by initData; the null branch creates one under a class-level
     * lock and checks again inside it, so two threads cannot both assign it.
     */
    public static MainActivity getInstance() {
        if (instance == null) {
            synchronized (MainActivity.class) {
                if (instance == null) {
                    instance = new MainActivity();
                }
            }
        }
        return instance;
    }

    /**
     * 验证用户状态
     */
    @SuppressLint("CheckResult")
    private void checkUserStatus() {
        // Runs on every onResume, and only when a user is stored locally; the server response
        // decides between the locked-account dialog, the region prompt and the login-required
        // dialog.
        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            ApiRequests.queryUser(user.getUserAccount(), user.getSid())
                    .subscribe(response -> {
                        if (response.getCode() == HttpURLConnection.HTTP_OK) {
                            User data = response.getData();
                            // Status 1 means the account is locked; confirming posts an empty User
                            // on RxBus for its subscribers to act on.
                            if (data.getStatus() == 1) {
                                // 账户被锁定
                                DialogHelper.showThreeTextDialog(getActivity(), null, getString(R.string.the_account_is_locked),
                                        "确定", () -> {
                                            RxBus.getInstance().post(new User());
                                        });
                            } else if (isFirstCheck){
                                // Cleared before the region test, so the region prompt is tried at
                                // most once per activity object even though this runs on each
                                // resume.
                                isFirstCheck = false;
                                // 验证用户是否选择过地区
                                if (TextUtils.isEmpty(data.getRegionCode())) {
                                    Intent intent = new Intent(this, UserInfoAdditionalActivity.class);
                                    intent.putExtra("userName", data.getUserAccount());
                                    startActivity(intent);
                                }
                            }
                        }else if(response.getCode()==HttpURLConnection.HTTP_BAD_GATEWAY||response.getCode()==HttpURLConnection.HTTP_MOVED_PERM){
                            DialogHelper.showLoginRequiredDialog(getActivity(),response.getMsg(),getString(R.string.confirm),response.getCode());
                        }
                    }, (Throwable throwable) -> {
                        // Errors are only printed; the user stays on the screen unchanged.
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * Configures the shared downloader (save folder, at most three downloads at once, up to ten
     * retries), fetches the cartoon list and, only if write-storage permission is granted, syncs
     * the local image set.
     */
    private void loadCartoonImages() {
        //设置下载路径
        downloader = RxDownload.getInstance(this);
        downloader.defaultSavePath(AppConstants.imagesDirPath)
                //配置下载最大数量
                .maxDownloadNumber(3)
                //配置失败最大重试次数
                .maxRetryCount(10);

        // The permission request is nested in the list subscription, so it is asked only after the
        // list has arrived; list errors are logged and nothing is synced.
        ApiRequests.getCartoonList()
                .subscribe(response -> getLoadingHelper().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        syncLocalTargets(response.getData());
                    }
                }), throwable -> Log.e(TAG, "getCartoonList -> throwable: " + throwable.getMessage()));
    }

    /**
     * Runs from initData and again on each "mainrefresh" broadcast; with no stored user it does
     * nothing.
     */
    private void initUserSession() {
        // 如果本地存有用户信息
        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            CrashReport.setUserId(user.getUserAccount());
            // 连接融云服务
            RongCloudManager.getInstance().connectRongIM(user.getToken());
            // 连接状态回调置空
            RongCloudManager.getInstance().setConnectionStatusCallback(null);
            // 注册呼叫监听
            registerCallListener();

            // 如果是律师，注册接听广播监听，否则发起通话
            if (AppConstants.defaultPageType == user.getRoleId()) {
                // Users whose role equals defaultPageType receive calls, so this activity is
                // registered to hear incoming calls instead of offering a redial.
                RongCloudManager.getInstance().registerReceivedCallListener(this);
            } else {
                CallSession callInfo = PrefsStore.getCallSession();
                // A redial is offered only when the stored session has an order code, was placed
                // by this same account and was marked as ended in error by the call callbacks.
                if (callInfo != null && !TextUtils.isEmpty(callInfo.getOrderCode())
                        && user.getUserAccount().equals(callInfo.getCallerAccount()) && callInfo.isCallError()) {
                    long time = callInfo.getDuration();
                    // Duration must lie in 0 to 1799 inclusive: a stored 600 shows the dialog,
                    // while 1800 or a negative value shows nothing.
                    if (time >= 0 && time < 1800) {
                        DialogHelper.showConfirmDialog(this, getString(R.string.video_service_abnormal_shutdown_whether_to_continue),
                                getString(R.string.continue_to_communicate), getString(R.string.donot_need), () -> {
                                    // 重新拨打视频咨询
                                    RongCloudManager.getInstance().startSingleCall(MainActivity.this, user.getUserAccount(), user.getNickName(), user.getImageUrl(),
                                            user.getSid(), callInfo.getTargetId(), callInfo.getTargetName(), callInfo.getTargetIconUrl(),
                                            CallConfig.CallMediaType.CALL_MEDIA_TYPE_VIDEO, callInfo.getOrderCode(), 0);
                                }, null);
                    }
                }
            }
        }
    }

    /**
     * Installs one listener for every call event; each callback branches on
     * CallConfig.getCallType() (0 or 1) and on the stored user's role, and the type 0 branches
     * share the PrefsStore call session and the callDuration counter with initUserSession and
     * addCallTime.
     */
    private void registerCallListener() {
        CallConfig.setCallEventListener(new CallEventListener() {
            @Override
            public void onCallStarted(long duration, String callId, String orderCode) {
                Log.e(TAG, "onAddCallTime ->");
                // Talk time is reported only for type 0 calls placed by a platformType user.
                if (CallConfig.getCallType() == 0) {
                    // 普通通话时报告通话时间
                    User user = PrefsStore.getUser();
                    if (user != null && AppConstants.platformType == user.getRoleId()) {
                        addCallTime(user, callId, orderCode, duration);
                    }
                }
            }

            @Override
            public void onMediaStateChanged(boolean isLower, boolean isSelfHung) {
                Log.e(TAG, "onFinish -> isLater: " + isLower + ", isAutoHangup: " + isSelfHung);
                User user = PrefsStore.getUser();
                if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                    RongCloudManager.getInstance().updateServiceStatus(user, 1);
                }
                int type = CallConfig.getCallType();
                if (type == 0) {
                    // 普通通话
                    if (user != null && AppConstants.platformType == user.getRoleId()) {
                        CallSession callInfo = PrefsStore.getCallSession();
                        if (callInfo != null) {
                            // Stores callDuration, which holds only the talk time not yet accepted
                            // by the server, because addCallTime resets it to 0 after each
                            // successful report.
                            callInfo.setDuration(callDuration);
                            // The error flag is what lets initUserSession offer to continue the
                            // call on the next start.
                            callInfo.setCallError(true);
                            PrefsStore.saveCallSession(callInfo);
                        }
                    }
                } else if (type == 1) {
                    // 咨询通话返回到咨询记录
                    if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                        returnToConsultList();
                    }
                }
            }

            @Override
            public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason, String orderCode, boolean isLater, boolean isSelfHung, long duration) {
                Log.e(TAG, "onCallDisconnected -> callSession == null: " + (rongCallSession == null) + ", reason: " + callDisconnectedReason + ", isLater："
                        + isLater + ", isAutoHangup： " + isSelfHung + ", mAddTime: " + duration);
                User user = PrefsStore.getUser();
                if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                    RongCloudManager.getInstance().updateServiceStatus(user, 1);
                }
                int type = CallConfig.getCallType();
                if (rongCallSession == null && type == 0 && user != null && AppConstants.platformType == user.getRoleId()) {
                    CallSession callInfo = PrefsStore.getCallSession();
                    callInfo.setDuration(duration);
                    callInfo.setCallError(true);
                    PrefsStore.saveCallSession(callInfo);
                }
                // With no reason, only the status update and the interrupted-session record above
                // apply.
                if (callDisconnectedReason != null) {
                    switch (callDisconnectedReason) {
                        case REJECT:
                            // A rejected type 0 call closes its order on the server, but only for
                            // defaultPageType users and only when isLater is false.
                            if (type == 0 && user != null && AppConstants.defaultPageType == user.getRoleId()) {
                                if (!isLater) {
                                    closeOrder(user, orderCode);
                                }
                            }
                            break;
                        // Local, remote, video-init and service failures are all handled as a
                        // network break: type 0 is saved as interrupted, type 1 returns to the
                        // consult list.
                        case NETWORK_ERROR:
                        case REMOTE_NETWORK_ERROR:
                        case INIT_VIDEO_ERROR:
                        case SERVICE_DISCONNECTED:
                            // 网络异常
                            if (type == 0) {
                                // 普通通话
                                if (user != null && AppConstants.platformType == user.getRoleId()) {
                                    CallSession callInfo = PrefsStore.getCallSession();
                                    callInfo.setDuration(duration);
                                    callInfo.setCallError(true);
                                    PrefsStore.saveCallSession(callInfo);
                                }
                            } else if (type == 1) {
                                // 咨询通话返回到咨询记录
                                if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                                    returnToConsultList();
                                }
                            }
                            break;
                        // Either side hanging up: a platformType user sees the completed-service
                        // toast only when isSelfHung is true; type 1 calls go back to the consult
                        // list.
                        case HANGUP:
                        case REMOTE_HANGUP:
                            // 挂断
                            if (type == 0) {
                                // 普通通话
                                if (user != null && AppConstants.platformType == user.getRoleId() && isSelfHung) {
                                    Toast.makeText(MainActivity.this, getString(R.string.toast_service_completed), Toast.LENGTH_LONG).show();
                                }
                            } else if (type == 1) {
                                // 咨询通话时
                                if (user != null && AppConstants.defaultPageType == user.getRoleId()) {
                                    // 挂断时返回到咨询记录
                                    returnToConsultList();
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onRemoteVideoReady(RongCallSession rongCallSession, SurfaceView remoteVideoSurfaceView, String orderCode) {
                Log.e(TAG, "onCallConnected -> ");
                User user = PrefsStore.getUser();
                if (CallConfig.getCallType() == 0 && user != null && AppConstants.platformType == user.getRoleId()) {
                    CallSession callInfo = PrefsStore.getCallSession();
                    if (callInfo != null) {
                        // Saving the call id keeps the stored session matched to this call for
                        // later error handling.
                        callInfo.setCallId(rongCallSession.getCallId());
                        PrefsStore.saveCallSession(callInfo);
                    }
                    reportVideoStart(user, orderCode);
                    reportCallId(user, rongCallSession.getCallId(), orderCode);
                }
            }
        });
    }

    /**
     * Finishes every stacked activity whose local class name is in the listed set, then opens the
     * consult list with isFromWait false and index 2.
     */
    private void returnToConsultList() {
        List<Activity> list = MyApplication.getInstance().getActivityStack();
        for (Activity activity : list) {
            String className = activity.getLocalClassName();
            if (className.equals("io.rong.imkit.tools.RongWebviewActivity")
                    || className.equals("io.rong.imkit.activity.FilePreviewActivity")
                    || className.equals("io.rong.imkit.activity.PicturePagerActivity")
                    || className.equals("io.rong.imkit.plugin.image.PictureSelectorActivity")
                    || className.equals("io.rong.imkit.activity.FileListActivity")
                    || className.equals("io.rong.imkit.activity.FileManagerActivity")
                    || className.equals("rongcloud.legalaidservices.ChatActivity")) {
                activity.finish();
            }
        }
        Intent intent = new Intent(this, ConsultListActivity.class);
        intent.putExtra("isFromWait", false);
        intent.putExtra("index", 2);
        startActivity(intent);
    }

    /**
     * Off Wi-Fi the user must confirm first, and then both write and read storage are requested;
     * on Wi-Fi only write storage is requested; a denial shows a toast and nothing is downloaded.
     */
    private void confirmUpdateDownload(UpdateInfo.DataBean bean) {
        if (!NetworkUtils.isWifiConnected(this)) {
            DialogHelper.showPromptDialog(MainActivity.this, getString(R.string.tip), getString(R.string.update_under_wifi_less), "0", getString(R.string.update_continue), getString(R.string.cancel), () -> {
                // 确定，继续升级
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                downloadUpdate(bean);
                            } else {
                                Toast.makeText(getAppContext(), R.string.permission_deny, Toast.LENGTH_SHORT).show();
                            }
                        });
            }, () -> {
                // 取消
            });
        } else {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            downloadUpdate(bean);
                        } else {
                            Toast.makeText(getAppContext(), R.string.permission_deny, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void downloadUpdate(UpdateInfo.DataBean bean) {
        // Progress is shown in the dialog; subscribing on the IO scheduler and observing on the
        // main thread lets the dialog text be changed safely from the callbacks.
        downloadDialog.show();
        // bean.getFileName() is the download source, saved under a fixed APK name in the app
        // directory; installApk later looks the file up by that same source.
        downloader.download(bean.getFileName(), "民法通.apk", StorageUtils.getAppDirPath(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    //下载进度监听
                    downloadDialog.setText(getString(R.string.downloading) + status.getPercent());
                }, throwable -> {
                    // A failed download only closes the dialog; no message is shown and the user
                    // can start again from the update dialog.
                    downloadDialog.dismiss();
                }, () -> {
                    downloadDialog.dismiss();
                    installApk(bean);
                });
    }

    /**
     * Asks before installing; choosing to install now finds the file saved for this download and
     * opens it with the package-archive MIME type.
     */
    private void installApk(UpdateInfo.DataBean bean) {
        DialogHelper.showPromptDialog(MainActivity.this, getString(R.string.tip), getString(R.string.download_already), "0", getString(R.string.install_now), getString(R.string.install_lately), () -> {
            // 立即安装
            File[] files = RxDownload.getInstance(getAppContext()).getRealFiles(bean.getFileName());
            // If no file is recorded for the source nothing happens; only a recorded but missing
            // file produces the toast.
            if (files != null) {
                File file = files[0];
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//7.0以上需要添加这个
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileUriUtils.getUriForFile(MainActivity.this, file), "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                } else {
                    showToast("文件不存在，请重新下载");
                }
            }
        }, null);
    }

    /**
     * Queues a background download for every cartoon, writes localTargets.json listing each name
     * with its expected local path, then deletes stray files; e.g. list a.png and b.png with the
     * folder holding a.png and c.png leaves a.png and removes c.png.
     */
    private void syncLocalTargets(List<CartoonList.DataBean> cartoons) {
        Log.e("image", "updateImages: " + cartoons.size());
        JSONObject root = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // The array is attached before it is filled; the root holds that same array object, so
            // entries added later still appear in the written JSON.
            root.put("images", array);
            for (int index = 0; index < cartoons.size(); index++) {
                // A per-iteration copy so the anonymous consumers can capture the index.
                int ii = index;
                downloader.serviceDownload(cartoons.get(ii).getCartoonPath())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                Log.e("image", "accept: 检测图片" + cartoons.get(ii).getCartoonName());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Log.e("image", "accept: 添加任务失败" + cartoons.get(ii).getCartoonName());
                            }
                        });
                JSONObject object = new JSONObject();
                object.put("name", cartoons.get(ii).getCartoonName());
                // The path is built from the file name that ValidateUtils.getFileName extracts
                // from the URL, the same name used by the cleanup below, so the index and the
                // deletion rule agree.
                object.put("image", AppConstants.imagesDirPath + File.separator + ValidateUtils.getFileName(cartoons.get(ii).getCartoonPath()));
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("root", "updateImages: " + root.toString());
        try {
            File file = new File(StorageUtils.getAppDirPath(this) + File.separator + "localTargets.json");
            // Creates missing parent folders first; an existing file is opened without append, so
            // it ends up holding only this run's list.
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(root.toString().getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on its own thread to keep directory scans and deletes off the main thread.
        new Thread(() -> {
            File path = new File(AppConstants.imagesDirPath);
            // listFiles returns null when the folder does not exist or cannot be read, in which
            // case nothing is deleted.
            if (path.listFiles() != null) {
                File[] files = path.listFiles();
                List<String> names = new ArrayList<>();
                for (CartoonList.DataBean bean : cartoons) {
                    names.add(ValidateUtils.getFileName(bean.getCartoonPath()));
                }
                for (File file1 : files) {
                    String name = file1.getName();
                    // Matching is by exact file name; any file in the folder whose name is not in
                    // the current list is deleted.
                    if (!names.contains(name)) {
                        file1.delete();
                    }
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Any exception in setup is printed and the remaining steps are skipped.
        try {
            // 初始化应用相关服务
            MyApplication.getInstance().initAll();
            // Stored here so getInstance returns this live activity.
            instance = this;
            downloadDialog = new LoadingDialog(this);
            fragmentManager = getSupportFragmentManager();
            homeRadio = findViewById(R.id.rb_home);
            // Each radio button carries its fragment's tag, which onRestoreInstanceState reads
            // back to pair tabs with fragments.
            homeRadio.setTag(HOME_TAG);
            lawyerRadio = findViewById(R.id.rb_lawyer);
            lawyerRadio.setTag(LAWYER_TAG);
            discoveryRadio = findViewById(R.id.rb_discovery2);
            discoveryRadio.setTag(DISCOVERY_TAG);
            mineRadio = findViewById(R.id.rb_mine);
            mineRadio.setTag(MINE_TAG);
            bottomNavigation = findViewById(R.id.rg_bottom_navigation);
            scanButton = findViewById(R.id.iv_scan);
            // 如果登录过并且没有退出，连接融云，注册来电通知监听
            initUserSession();

            mainRefreshReceiver = new MainRefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("mainrefresh");
            // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mainRefreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mainRefreshReceiver, intentFilter);
            }

            // When notifications are off, the user is asked once per creation; confirming hands
            // off to PushPermissionHelper, cancelling does nothing.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                DialogHelper.showConfirmDialog(this, getString(R.string.push_permission), getString(R.string.confirm), getString(R.string.cancel), new Runnable() {
                    @Override
                    public void run() {
                        PushPermissionHelper.requestPermission();
                    }
                }, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void reportVideoStart(User user, String orderCode) {
        try {
            ApiRequests.acceptOrder(user.getUserAccount(), user.getSid(), orderCode)
                    .subscribe(response -> {
                        if (response.getCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "startVideoInterface success");
                        } else {
                            Log.e(TAG, "startVideoInterface failure, code: " + response.getCode() + ", msg: " + response.getMsg());
                        }
                    }, throwable -> {
                        Log.e(TAG, "startVideoInterface throwable: " + throwable.getMessage());
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void reportCallId(User user, String callId, String orderCode) {
        // Sends the call id for the order; the outcome is only logged.
        ApiRequests.cancelSubscription(user.getUserAccount(), user.getSid(), callId, orderCode)
                .subscribe(response -> {
                    if (response.getCode() == HttpURLConnection.HTTP_OK) {
                        Log.d(TAG, "setCallIdInterface success");
                    } else {
                        Log.e(TAG, "setCallIdInterface failure, code: " + response.getCode() + ", msg: " + response.getMsg());
                    }
                }, throwable -> {
                    Log.e(TAG, "setCallIdInterface throwable: " + throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void closeOrder(User user, String orderCode) {
        try {
            // Closes the order on the server after a rejected call; the outcome is only logged.
            ApiRequests.removeRecord(user.getUserAccount(), user.getSid(), orderCode)
                    .subscribe(response -> {
                        if (response.getCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "closeOrderInterface success");
                        } else {
                            Log.e(TAG, "closeOrderInterface failure, code: " + response.getCode() + ", msg: " + response.getMsg());
                        }
                    }, throwable -> {
                        Log.e(TAG, "closeOrderInterface throwable: " + throwable.getMessage());
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void addCallTime(User user, String callId, String orderCode, long duration) {
        Log.e(TAG, "onAddCallTime -> time："  + duration + ", mAddTime: " + callDuration);
        callDuration += duration;
        try {
            // The total is turned into a string when the request is built, so a later change to
            // callDuration does not alter a request already sent.
            ApiRequests.performAction(user.getUserAccount(), user.getSid(), callId, String.valueOf(callDuration), orderCode)
                    .subscribe(response -> {
                        if (response.getCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "addCallTimeInterface success, time: " + callDuration);
                            callDuration = 0;
                        } else {
                            Log.e(TAG, "addCallTimeInterface failure, time: " + callDuration + ", code: " + response.getCode() + ", msg: " + response.getMsg());
                        }
                    }, throwable -> {
                        Log.e(TAG, "addCallTimeInterface throwable: " + throwable.getMessage() + ", time: " + callDuration);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checking a radio button triggers the group listener set in loadData, which swaps the visible
     * fragment.
     */
    public void selectLawyerTab() {
        lawyerRadio.setChecked(true);
    }

    public void selectMineTab() {
        mineRadio.setChecked(true);
    }

    public void selectDiscoveryTab() {
        discoveryRadio.setChecked(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the home fragment's location popup is showing, every touch is swallowed by
        // returning false before it reaches any view.
        if (homeFragment != null && homeFragment.locationPopup != null) {
            if (homeFragment.locationPopup.isShowing()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Any attached fragment that implements BooleanCallback replaces the previous listener, so
        // the last one attached receives the update results.
        if (fragment instanceof BooleanCallback) {
            updateListener = (BooleanCallback) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog left open by an unfinished download.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        // Pairs with the registration in initData.
        unregisterReceiver(mainRefreshReceiver);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重写返回键  当用户点击返回键，跳转到手机桌面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the launcher home screen instead of finishing, so this activity and its
            // fragments stay alive.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for analytics session tracking.
        MobclickAgent.onPause(this);
    }

    /**
     * 解决APP突然关闭时，重新打开后fragment重叠在一块的机制
     * 隐藏当前未选中的fragment
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        try {
            // Each tab gets its own transaction: a fragment whose radio is unchecked is hidden,
            // and transactions with nothing in them are still committed.
            int tabCount = bottomNavigation.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                RadioButton tabView = (RadioButton) bottomNavigation.getChildAt(i);
                String tag = (String) tabView.getTag();
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(tag);
                FragmentTransaction transaction = fm.beginTransaction();
                if (fragment != null && !tabView.isChecked()) {
                    transaction.hide(fragment);
                }
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session resumes first, then the account status is checked again on every
        // return to this screen.
        MobclickAgent.onResume(this);
        checkUserStatus();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // On every change, all four fragments are looked up by tag and hidden, then the checked
        // one is shown or, on first use, created and added under its tag, which keeps one instance
        // per tab.
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (group, checkedId) -> {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            homeFragment = (HomeFragment2) fragmentManager.findFragmentByTag(HOME_TAG);
            lawyerFragment = (LawyerFragment) fragmentManager.findFragmentByTag(LAWYER_TAG);
            discoveryFragment = (DiscoveryFragment) fragmentManager.findFragmentByTag(DISCOVERY_TAG);
            Fragment mineFragment = fragmentManager.findFragmentByTag(MINE_TAG);
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (lawyerFragment != null) {
                transaction.hide(lawyerFragment);
            }
            if (discoveryFragment != null) {
                transaction.hide(discoveryFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
            switch (checkedId) {
                case R.id.rb_home:  // 首页
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment2();
                        transaction.add(R.id.frame_container, homeFragment, HOME_TAG);
                    } else {
                        transaction.show(homeFragment);
                    }
                    break;
                case R.id.rb_lawyer:
                    if (lawyerFragment == null) {
                        lawyerFragment = new LawyerFragment();
                        transaction.add(R.id.frame_container, lawyerFragment, LAWYER_TAG);
                    } else {
                        transaction.show(lawyerFragment);
                    }
                    break;
                case R.id.rb_discovery2:
                    if (discoveryFragment == null) {
                        discoveryFragment = new DiscoveryFragment();
                        transaction.add(R.id.frame_container, discoveryFragment, DISCOVERY_TAG);
                    } else {
                        transaction.show(discoveryFragment);
                    }
                    break;
                case R.id.rb_mine:  // 我的
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.frame_container, mineFragment, MINE_TAG);
                    } else {
                        transaction.show(mineFragment);
                    }
                    break;
            }
            // Allows the commit even after state has been saved, so a tab change at that point
            // does not throw; the change may be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        };

        bottomNavigation.setOnCheckedChangeListener(onCheckedChangeListener);
        // The listener is set first so that checking home here runs it and adds the home fragment
        // on first show.
        homeRadio.setChecked(true);

        RxView.clicks(scanButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(empty -> {
                    // Camera permission is requested on each accepted tap; a refusal shows a
                    // toast, and a grant opens the scanner.
                    getLoadingHelper().request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (!aBoolean) {
                            showToastResDefault(R.string.permission_camera_deny);
                        } else {
                            startActivity(new Intent(getActivity(), ScanActivity.class));
                        }
                    });
                });
    }

    /**
     * The View argument is unused; a public method taking one View is the form a layout onClick
     * attribute needs.
     */
    public void turn2Search(View view) {
        startActivity(new Intent(this, SearshActivity.class));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        // Coarse and fine location are requested together; a refusal or error is only logged.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        getLoadingHelper().request(permissions).subscribe(aBoolean -> {
            if (!aBoolean) {
                Log.e(TAG, "request permission >>>> false");
            }
        }, throwable -> {
            Log.e(TAG, "request permission >>>> throwable: " + throwable.getMessage());
        });
        // Starts the image sync right away without waiting for the location answer.
        loadCartoonImages();
    }

    @Override
    public void onResult(boolean result) {
        // Only true starts the update check; false is ignored.
        if (result) {
            checkUpdate();
        }
    }

    /* 收到刷新广播时重新初始化用户会话 */
    private class MainRefreshReceiver extends BroadcastReceiver {
        @SuppressLint("CheckResult")
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive -> " + intent.getAction());
            // The filter already limits the receiver to this action; the check keeps any other
            // intent from re-running session setup.
            if ("mainrefresh".equals(intent.getAction())) {
                initUserSession();
            }
        }
    }
}
