/*
 * Hosts the home screen: it shows one of two child home fragments depending on the stored user's
 * role, passes the current district and adcode to whichever child is visible, and shows a cached
 * server push message in an image dialog. initView picks the child, subscribes to bus events and
 * registers the location listener. Location only starts when a LocationEvent arrives; the listener
 * then writes "AdCode", "District" and "location" into PrefsStore and pushes them to the child.
 * loadAppMsg caches the server message, and showAppMsgDialog later decides from its read flag and
 * user account whether to show it.
 */
package com.zalravan.mft.app.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.BooleanCallback;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.discovery2.AroundSthDetailsActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.mine.invitefriend.InviteFriendActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.AppMsgInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.model.eventbus.LawyerEvent;
import com.zalravan.mft.model.eventbus.LocationEvent;
import com.zalravan.mft.util.LocationHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.widget.LocationPopup;
import io.reactivex.disposables.Disposable;


/**
 * @Description: 首页fragment
 */

public class HomeFragment2 extends BaseFragment implements BooleanCallback {

    /**
     * Container the child fragments are added to, and the anchor the location-change popup is
     * centred on; filled in by HomeFragment2_ViewBinding.
     */
    @BindView(R.id.parent)
    FrameLayout parent;

    /**
     * Tags used to look up children already added to the activity's fragment manager, so switching
     * reuses existing instances instead of adding duplicates.
     */
    public static final String USER_FRAGMENT_TAG = "huser";
    public static final String LAWYER_FRAGMENT_TAG = "hlawyer";
    /**
     * Re-read from the fragment manager on every switchLoginFragment call; null until added, and
     * cast to the concrete child classes wherever they are used.
     */
    private Fragment userFragment;
    private Fragment lawyerFragment;

    private final String TAG = HomeFragment2.class.getSimpleName();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private RxBus rxBus;
    /**
     * Becomes true on the first listener callback, successful or not; the LocationEvent
     * subscription uses it to choose between starting location and replaying stored values.
     */
    public boolean locationReceived = false;
    /**
     * The host activity, only if it implements BooleanCallback; told once, after the first
     * loadAppMsg finishes.
     */
    private BooleanCallback visibilityListener;
    /**
     * Stays true until a load finishes with visibilityListener set; while true, loadAppMsg
     * notifies the host instead of showing the dialog itself.
     */
    private boolean isFirstLoad = true;

    /**
     * Kept as a field so the popup's dismiss listener can restore the alpha that was lowered when
     * it opened.
     */
    private WindowManager.LayoutParams windowParams;
    public LocationPopup locationPopup;

    private LocationHelper locationHelper;
    /**
     * Has three outcomes: null or server error, a fix type other than GPS or network, and a usable
     * fix. The first two fall back to the stored district, or to the whole-country default on
     * first run; only the third stops location.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Set before branching, so a failed attempt also counts as received and later
            // LocationEvents replay stored values.
            locationReceived = true;
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {  //定位没有开通或失败
                // An empty stored AdCode marks the first location attempt; otherwise the
                // previously stored district and adcode are reused.
                if (!PrefsStore.getStringValue("AdCode").equals("")) {  //非首次定位
                    updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                } else {   //首次定位
                    Log.e(TAG, ": 定位失败，展示全国数据");
                    // The first failure stores "000000" with the whole-country name, so later
                    // failures take the non-first branch.
                    PrefsStore.putString("AdCode", "000000");
                    PrefsStore.putString("District", getString(R.string.whole_country));
                    updateLocation(getString(R.string.whole_country), "000000");
                }

            } else {
                // Only GPS and network fix types count as success; every other type gets the same
                // fallback as a null location.
                if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                        && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {  //定位失败
                    if (!PrefsStore.getStringValue("AdCode").equals("")) {  //非首次定位
                        updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                    } else {   //首次定位
                        Log.e(TAG, ": 定位失败，展示全国数据");
                        PrefsStore.putString("AdCode", "000000");
                        PrefsStore.putString("District", getString(R.string.whole_country));
                        updateLocation(getString(R.string.whole_country), "000000");
                    }
                } else {   //DISTRICT:区县, AdCode:城市编码(6位长度)
                    // Listening and location both stop after the first usable fix, so the change
                    // popup cannot appear again from this request.
                    locationHelper.unregisterListener(locationListener);
                    locationHelper.stopLocation();
                    /**
                     *  百度地图获取区县的adcode
                     */
                    Log.d(TAG, "run: getAdCode: " + bdLocation.getAdCode());
                    Log.d(TAG, "run: getDistrict: " + bdLocation.getDistrict());
                    Log.d(TAG, "run: getProvince: " + bdLocation.getProvince());
                    Log.d(TAG, "run: getCity: " + bdLocation.getCity());

                    if (!PrefsStore.getStringValue("AdCode").equals("")) {  //非首次定位
                        // Compares the fix with PrefsStore.getAdCode(); a null adcode from the fix
                        // is treated as unchanged.
                        if (bdLocation.getAdCode() != null && !bdLocation.getAdCode().equals(PrefsStore.getAdCode())) {  //重新定位,位置发生改变
                            locationPopup = new LocationPopup(getContext());
                            TextView tvLocation = locationPopup.getContentView().findViewById(R.id.tv_location);
                            tvLocation.setText(bdLocation.getDistrict());
                            // Dims the window to 0.7 alpha while the popup is open; the dismiss
                            // listener sets it back to 1.
                            windowParams = getActivity().getWindow().getAttributes();
                            windowParams.alpha = 0.7f;
                            getActivity().getWindow().setAttributes(windowParams);
                            locationPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                            locationPopup.setOnDismissListener(() -> {
                                windowParams.alpha = 1f;
                                getActivity().getWindow().setAttributes(windowParams);
                            });

                            // Cancel keeps the stored location and pushes it to the visible child.
                            locationPopup.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                                locationPopup.dismiss();
                                updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                            });
                            // Confirm overwrites all three keys, then posts AreaEvent(true); the
                            // AreaEvent subscription reads them back and updates the child, so no
                            // direct updateLocation is needed here.
                            locationPopup.getContentView().findViewById(R.id.tv_confirm).setOnClickListener(view -> {
                                PrefsStore.putString("AdCode", bdLocation.getAdCode());
                                PrefsStore.putString("District", bdLocation.getDistrict());
                                // Joined with single spaces, e.g. province "A", city "B", district
                                // "C" gives "A B C".
                                PrefsStore.putString("location", bdLocation.getProvince()
                                        + " " + bdLocation.getCity() + " " + bdLocation.getDistrict());
                                locationPopup.dismiss();
                                RxBus.getInstance().post(new AreaEvent(true));
                            });
                        } else {  //未发生改变
                            Log.e(TAG, "run: 定位未更改");
                            updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                        }
                    } else {   //首次定位
                        // The first usable fix is stored and applied without asking the user.
                        Log.e(TAG, "run: 首次定位");
                        PrefsStore.putString("AdCode", bdLocation.getAdCode());
                        PrefsStore.putString("District", bdLocation.getDistrict());
                        PrefsStore.putString("location", bdLocation.getProvince()
                                + " " + bdLocation.getCity() + " " + bdLocation.getDistrict());
                        updateLocation(bdLocation.getDistrict(), bdLocation.getAdCode());

                        // On Android 10 and above an AreaEvent is also posted, which makes the
                        // subscription call updateLocation again with the same stored values.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            RxBus.getInstance().post(new AreaEvent(true));
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void initListener() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView(View view) {
        // Picks the child first, then subscribes, then registers the listener; initLocation does
        // not start location by itself.
        switchLoginFragment();

        subscribeEvents();

        initLocation();
    }

    @Override
    protected void initData() {
        loadAppMsg();
    }

    @SuppressLint("CheckResult")
    private void loadAppMsg() {
        // The user type comes from the stored user, or is 3 when no user is stored.
        ApiRequests.getAppMsg(PrefsStore.hasUser() ? PrefsStore.getUser().getUserType() : 3).doFinally(() -> {
            // doFinally runs after both success and error. The first load that has a host listener
            // only notifies the host and clears isFirstLoad; every later load shows the dialog
            // directly. Without a host listener isFirstLoad never clears.
            if (!isFirstLoad) {
                showAppMsgDialog();
            }
            if (visibilityListener != null && isFirstLoad) {
                isFirstLoad = false;
                visibilityListener.onResult(true);
            }
        }).subscribe(info -> {
            // Responses with any code other than 200 leave the cached message untouched.
            if (info.getCode() == 200) {
                //判空
                if (TextUtils.isEmpty(info.getData().getMessageId())) {
                    Log.e(TAG, "rsp Data is null");
                    PrefsStore.savePushMsg((AppMsgInfo.DataBean) null);
                    return;
                }
                AppMsgInfo.DataBean data = info.getData();

                if (TextUtils.isEmpty(data.getMessageId())) {
                    return;
                }

                // The cache is replaced only when it is empty or holds a different non-empty id.
                // With the same id, the existing read flag and account are kept, so a message
                // already handled is not shown again.
                AppMsgInfo.DataBean msgInLocal = PrefsStore.getPushMsg();
                if (msgInLocal == null) {
                    data.setRead(false);
                    if (PrefsStore.hasUser()) {
                        data.setUserAccount(PrefsStore.getUser().getUserAccount());
                    } else {
                        data.setUserAccount("");
                    }
                    PrefsStore.savePushMsg(data);
                } else {
                    if (!TextUtils.isEmpty(msgInLocal.getMessageId()) && !msgInLocal.getMessageId().equals(data.getMessageId())) {  //服务器更新了推送消息
                        data.setRead(false);
                        if (PrefsStore.hasUser()) {
                            data.setUserAccount(PrefsStore.getUser().getUserAccount());
                        } else {
                            data.setUserAccount("");
                        }
                        PrefsStore.savePushMsg(data);
                    }
                }

            }
        }, throwable -> Log.e(TAG, "getAppMsg >>>> throwable: " + throwable.getMessage()));
    }

    /**
     * Shows the cached message at most once per account. Logged-in users are tracked by account
     * and read flag; logged-out users only by read flag.
     */
    private void showAppMsgDialog() {
        AppMsgInfo.DataBean data = PrefsStore.getPushMsg();
        if (data == null) {
            return;
        }

        Log.e(TAG, "showAppMsgDialog >>>> local Msg: " + data.toString());
        if (PrefsStore.hasUser()) {  //已登录
            User user = PrefsStore.getUser();
            // An empty account means the message was cached without a user; it is bound to the
            // current user, and the dialog is skipped if the message was already read.
            if(TextUtils.isEmpty(data.getUserAccount())){   //首次获取推送消息
                data.setUserAccount(user.getUserAccount());
                PrefsStore.savePushMsg(data);
                if (data.isRead()) {   //已处理本地推送消息
                    return;
                }
            }else {
                if(data.getUserAccount().equals(user.getUserAccount())){  //同一账号
                    if (data.isRead()) {   //已处理本地推送消息
                        return;
                    }
                }else {
                    // A different stored account means the user changed, so the message is shown
                    // again for the new account.
                    data.setRead(false);   //账号已切换
                }
            }
            // Reached only when the message is unread for the current user; the account is saved
            // before the dialog opens.
            data.setUserAccount(user.getUserAccount());
            PrefsStore.savePushMsg(data);
            String imgUrl = data.getImgUrl();
            String nextAction = data.getNextAction();
            String dataId = data.getId();
            String title = data.getPushTitle();
            String url = data.getUrl();
            String fColumn = data.getType();

            // The first callback only marks the message read; the second dispatches on nextAction.
            DialogHelper.showImageDialog(getActivity(), imgUrl, () -> {
                data.setRead(true);
                PrefsStore.savePushMsg(data);
            }, () -> {
                // With an empty nextAction the second callback changes nothing, so the message
                // stays unread.
                if (!TextUtils.isEmpty(nextAction)) {
                    switch (nextAction) {
                        case "1":
                            break;
                        case "2":    //H5
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", title);
                            // Appends channelCode with "&" if the url already has a query and "?"
                            // otherwise, e.g. "p?a=1" becomes "p?a=1&channelCode=X" and "p"
                            // becomes "p?channelCode=X".
                            intent.putExtra("url", url.contains("?") ? url + "&channelCode=" + AppConstants.channelCode :
                                    url + "?channelCode=" + AppConstants.channelCode);
                            intent.putExtra("isShare", false);
                            startActivity(intent);
                            break;
                        case "3":    //原生
                            if (TextUtils.isEmpty(fColumn)) {
                                break;
                            }
                            switch (fColumn) {
                                case "1":    //活动->原详情
                                    Intent intent1 = new Intent(getActivity(), AroundSthDetailsActivity.class);
                                    // Long.valueOf throws NumberFormatException when the id is not
                                    // numeric.
                                    intent1.putExtra("id", Long.valueOf(dataId));
                                    if (PrefsStore.hasUser()) {
                                        intent1.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                                    } else {
                                        intent1.putExtra("userAccount", "");
                                    }
                                    startActivity(intent1);
                                    break;
                                case "2":      //新闻->新闻详情
                                    Intent intent2 = new Intent(getActivity(), NewsHotDetailsActivity.class);
                                    intent2.putExtra("id", Long.valueOf(dataId));
                                    intent2.putExtra("title", title);
                                    startActivity(intent2);
                                    break;
                                case "0":   //邀请
                                    Intent intent3 = new Intent(getActivity(), InviteFriendActivity.class);
                                    startActivity(intent3);
                                    break;
                            }

                            break;
                        case "4":
                            break;
                    }

                    // Any non-empty nextAction, including "1", "4" and unmatched values, marks the
                    // message read.
                    data.setRead(true);
                    PrefsStore.savePushMsg(data);
                }
            });

        } else { //未登录状态
            // Logged out, only the read flag decides; the account is cleared so a later login
            // re-binds it.
            if (data.isRead()) {   //已处理本地推送消息
                return;
            }
            data.setUserAccount("");
            PrefsStore.savePushMsg(data);

            String imgUrl = data.getImgUrl();
            String nextAction = data.getNextAction();
            String dataId = data.getId();
            String title = data.getPushTitle();
            String url = data.getUrl();
            String fColumn = data.getType();

            DialogHelper.showImageDialog(getActivity(), imgUrl, () -> {
                data.setRead(true);
                PrefsStore.savePushMsg(data);
            }, () -> {
                if (!TextUtils.isEmpty(nextAction)) {
                    // Marked read before dispatching; the invite case sets it back to false and
                    // opens login instead. The single save after the switch covers every case.
                    data.setRead(true);
                    switch (nextAction) {
                        case "1":
                            break;
                        case "2":    //H5
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url.contains("?") ? url + "&channelCode=" + AppConstants.channelCode :
                                    url + "?channelCode=" + AppConstants.channelCode);
                            intent.putExtra("isShare", false);
                            startActivity(intent);
                            break;
                        case "3":    //原生
                            if (TextUtils.isEmpty(fColumn)) {
                                break;
                            }
                            switch (fColumn) {
                                case "1":    //活动->原详情
                                    Intent intent1 = new Intent(getActivity(), AroundSthDetailsActivity.class);
                                    intent1.putExtra("id", Long.valueOf(dataId));
                                    if (PrefsStore.hasUser()) {
                                        intent1.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                                    } else {
                                        intent1.putExtra("userAccount", "");
                                    }
                                    startActivity(intent1);
                                    break;
                                case "2":      //新闻->新闻详情
                                    Intent intent2 = new Intent(getActivity(), NewsHotDetailsActivity.class);
                                    intent2.putExtra("id", Long.valueOf(dataId));
                                    intent2.putExtra("title", title);
                                    startActivity(intent2);
                                    break;
                                case "0":   //邀请
                                    data.setRead(false);
                                    Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                                    // The result is handled by onActivityResult under request code
                                    // 100.
                                    startActivityForResult(intent3, 100);
                                    break;
                            }
                            break;
                        case "4":
                            break;
                    }
                    PrefsStore.savePushMsg(data);
                }
            });
        }
    }


    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // All four subscriptions are registered under this fragment, so onDestroy can unregister
        // them with one call.
        rxBus = RxBus.getInstance();
        // A User event re-runs child selection, since login or role may have changed.
        Disposable disposable1 = rxBus.subscribe(User.class, evt -> {
                    switchLoginFragment();
                    Log.e(TAG, "isFragmentCreated: " + isFirstLoad);
                },
                throwable -> {
                });

        Disposable disposable2 = rxBus.subscribe(LocationEvent.class, evt -> {
                    // Before any listener callback this starts location; after one, it replays
                    // stored values. The error handler replays stored values too.
                    if (!locationReceived) {  //定位还没回调
                        requestLocation();
                    } else {
                        updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                    }
                },
                throwable -> {
                    updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                });


        // Reads values the posting code has already written to PrefsStore.
        Disposable disposable3 = rxBus.subscribe(AreaEvent.class, evt -> {
                    if (evt.isAreaChanged()) {
                        updateLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
                    }
                },
                throwable -> {
                });

        // Only the lawyer child reacts, and only when it is visible.
        Disposable disposable4 = rxBus.subscribe(LawyerEvent.class, evt -> {
                    if (evt.isRefresh()) {
                        refreshLawyerFragment();
                    }
                },
                throwable -> {
                });

        rxBus.register(this, disposable1);
        rxBus.register(this, disposable2);
        rxBus.register(this, disposable3);
        rxBus.register(this, disposable4);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The location client is shared through the application; the listener is removed after a
        // successful fix or when this fragment is destroyed.
        locationHelper = MyApplication.getInstance().dataManager;

        // Registers the listener and sets options; location is started only by requestLocation.
        locationHelper.registerListener(locationListener);
        LocationHelper.setOption(locationHelper.createDefaultOption());
    }

    @SuppressLint("CheckResult")
    private void requestLocation() {
        // Without a network, the whole-country default is stored and applied without asking for
        // permission.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            // The permission request emits whether coarse location was granted; location starts
            // only if it was.
            getLoadingDialog().request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                if (granted) {
                    locationHelper.startLocation();
                } else {
                    ToastUtils.show(R.string.permission_location_deny);
                    // Denial overwrites any previously stored location with the whole-country
                    // default.
                    PrefsStore.putString("AdCode", "000000");
                    PrefsStore.putString("District", getString(R.string.whole_country));
                    updateLocation(getString(R.string.whole_country), "000000");
                }
            });
        } else {
            PrefsStore.putString("AdCode", "000000");
            PrefsStore.putString("District", getString(R.string.whole_country));
            updateLocation(getString(R.string.whole_country), "000000");
        }
    }

    /**
     * Refreshes only children that are visible; hidden ones are skipped.
     */
    private void refreshChildFragments() {
        if (userFragment != null && userFragment.isVisible()) {
            ((HomeUserLoginFragment2) userFragment).refreshData();
        }

        if (lawyerFragment != null && lawyerFragment.isVisible()) {
            ((HomeLawyerLoginFragment2) lawyerFragment).refreshAds();
        }
    }

    private void refreshLawyerFragment() {
        if (lawyerFragment != null && lawyerFragment.isVisible()) {
            ((HomeLawyerLoginFragment2) lawyerFragment).refreshOrders();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives onResult(true) once, after the first message load.
        if (context instanceof BooleanCallback) {
            visibilityListener = (BooleanCallback) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rxBus and locationHelper are set in initView, so this depends on initView having run.
        rxBus.unregister(this);
        locationHelper.unregisterListener(locationListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again it re-selects the child, reloads the message (which now shows the
        // dialog directly), refreshes the visible child and re-sends the stored location to the
        // lawyer child.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switchLoginFragment();

            loadAppMsg();

            refreshChildFragments();

            updateLawyerLocation(PrefsStore.getStringValue("District"), PrefsStore.getStringValue("AdCode"));
        }
    }

    /**
     * 切换用户身份
     */
    public void switchLoginFragment() {
        // Uses the activity's fragment manager, so the tags are looked up across the activity, and
        // getActivity() must be non-null.
        fragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        userFragment = fragmentManager.findFragmentByTag(USER_FRAGMENT_TAG);
        lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_FRAGMENT_TAG);

        User data = PrefsStore.getUser();
        // A roleId equal to AppConstants.defaultPageType selects the lawyer child; no user or any
        // other role selects the user child. The other child is hidden, and the chosen one is
        // shown or added to parent.
        if (data != null && data.getRoleId() == AppConstants.defaultPageType) {
            if (userFragment != null) {
                fragmentTransaction.hide(userFragment);
            }
            if (lawyerFragment == null) {
                lawyerFragment = new HomeLawyerLoginFragment2();
                fragmentTransaction.add(R.id.parent, lawyerFragment, LAWYER_FRAGMENT_TAG);
            } else {
                fragmentTransaction.show(lawyerFragment);
            }
        } else {  //普通用户
            if (lawyerFragment != null) {
                fragmentTransaction.hide(lawyerFragment);
            }
            if (userFragment == null) {
                userFragment = new HomeUserLoginFragment2();
                fragmentTransaction.add(R.id.parent, userFragment, USER_FRAGMENT_TAG);
            } else {
                fragmentTransaction.show(userFragment);
            }
        }
        // Allows committing after state is saved, for example from a bus event, at the cost of the
        // change possibly being lost.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResult(boolean isCreated) {
        if (isCreated) {
            showAppMsgDialog();
        }
    }

    /**
     * Passes false as the third argument, while updateLocation passes true for the same child.
     */
    private void updateLawyerLocation(String title, String locationCode) {
        if (lawyerFragment != null && lawyerFragment.isVisible()) {
            ((HomeLawyerLoginFragment2) lawyerFragment).updateLocation(title, locationCode, false);
        }
    }

    /**
     * Forwards to each visible child; if neither is visible nothing happens.
     */
    private void updateLocation(String title, String locationCode) {
        if (userFragment != null && userFragment.isVisible()) {
            ((HomeUserLoginFragment2) userFragment).updateLocation(title, locationCode);
        }

        if (lawyerFragment != null && lawyerFragment.isVisible()) {
            ((HomeLawyerLoginFragment2) lawyerFragment).updateLocation(title, locationCode, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the login request started by the invite action. Result 101 marks the message
        // read, binds it to the now-stored user and opens the invite screen; 102 runs the dialog
        // check again. Both the cached message and the user must exist.
        if (requestCode == 100) {
            if (resultCode == 101) {
                AppMsgInfo.DataBean localMsg = PrefsStore.getPushMsg();
                localMsg.setRead(true);
                localMsg.setUserAccount(PrefsStore.getUser().getUserAccount());
                PrefsStore.savePushMsg(localMsg);
                Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                startActivity(intent);
            }else if(resultCode == 102){
                showAppMsgDialog();
            }
        }
    }

}
