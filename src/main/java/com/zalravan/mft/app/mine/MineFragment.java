/*
 * Runs the personal tab: it shows the stored user's profile, points, sign-in state, counts and
 * order-status shortcuts, a fixed six-entry menu and a two-column ad grid, and sends each tap to a
 * screen, or to login when no user is stored. Nearly every method reads the current user from
 * PrefsStore at call time rather than keeping a copy. reloadData first redraws the layout for the
 * stored user's role and then starts the network requests; their callbacks write views and save
 * fresh fields back to PrefsStore. RxBus events for User, PointsEvent and ConversatoinSizeEvent
 * trigger further updates, and the userLoaded flag lets onResume skip a reload when a User event
 * has already done one. Changing the avatar runs from the icon tap through the permission callback
 * and photo popup to the image picker, then onTakeSuccess and uploadAvatar.
 */
package com.zalravan.mft.app.mine;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.ad.AdActivity;
import com.zalravan.mft.app.ad.AdVideoDetailsActivity;
import com.zalravan.mft.app.home.adapter.AdvertisementAdapter;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.login.Register.UserInfoAdditionalActivity;
import com.zalravan.mft.app.mine.account.AccountActivity;
import com.zalravan.mft.app.mine.attention.MyAttentionListActivity;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.app.mine.download.DownloadActivity;
import com.zalravan.mft.app.mine.dynamic.MyDynamicActivity;
import com.zalravan.mft.app.mine.income.IncomeActivity;
import com.zalravan.mft.app.mine.invitefriend.InviteFriendActivity;
import com.zalravan.mft.app.mine.lawyer.Lawyer1Activity;
import com.zalravan.mft.app.mine.lawyer.Lawyer4Activity;
import com.zalravan.mft.app.mine.lawyer.Lawyer7Activity;
import com.zalravan.mft.app.mine.lawyer.bean.ImageInfo;
import com.zalravan.mft.app.mine.message.MessageListActivity;
import com.zalravan.mft.app.mine.node.NodeManagerActivity;
import com.zalravan.mft.app.mine.order.MyOrderActivity;
import com.zalravan.mft.app.mine.order.MyServerActivity;
import com.zalravan.mft.app.mine.point.MyPointActivity;
import com.zalravan.mft.app.mine.setting.SettingActivity;
import com.zalravan.mft.app.mine.setting.advice.AdviceActivity;
import com.zalravan.mft.app.tbs.AdWebViewActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.MineListItemMode;
import com.zalravan.mft.model.MineOrderMode;
import com.zalravan.mft.model.SignInInfo;
import com.zalravan.mft.model.UnreadOrderInfo;
import com.zalravan.mft.model.UserDataMode;
import com.zalravan.mft.model.UserScoreInfo;
import com.zalravan.mft.model.eventbus.ConversatoinSizeEvent;
import com.zalravan.mft.model.eventbus.PointsEvent;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.permission.PermissionUtils;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.common.takephoto.ImagePicker;
import com.zalravan.mft.common.takephoto.CropOptions;
import com.zalravan.mft.common.takephoto.TakePhotoImpl;
import com.zalravan.mft.common.takephoto.compress.CompressConfig;
import com.zalravan.mft.common.takephoto.util.ImageFileUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.utils.takephoto.mode.TImage;
import com.zalravan.mft.widget.CustomNestedScrollView;
import com.zalravan.mft.widget.MyGridLayoutManager;
import com.zalravan.mft.widget.popup.PhotoSelectPopup;





import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人和广告页面
 */
public class MineFragment extends BaseFragment implements PermissionUtils.PermissionCallback, ImagePicker.TakePhotoListener {
    private final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    /**
     * Created in initView. updateUserView replaces its list on every reload, so initView must run
     * before any reload; loadOrderUnreadNum then edits that same list in place.
     */
    private MineOrderAdapter orderAdapter;
    /**
     * Holds the six menu entries from buildMineListItems; its click handler switches on their
     * positions.
     */
    private MineListAdapter listAdapter;
    @BindView(R.id.recycler_order)
    RecyclerView recyclerOrder;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    /**
     * Created in initData with this fragment as both host and TakePhotoListener; onActivityResult
     * hands it every result except REQUEST_MESSAGE.
     */
    private ImagePicker imagePicker;
    /**
     * Set only in registerEvents. onDestroy calls unregister on it, so registerEvents must have
     * run before the fragment is destroyed.
     */
    private RxBus eventBus;
    /**
     * When the message list returns with this code, onActivityResult reruns initData, which
     * re-registers the bus events and reloads the ads.
     */
    private final int REQUEST_MESSAGE = 1010;
    @BindView(R.id.ll_container_msg_setting)
    LinearLayout llContainerMsgSetting;
    @BindView(R.id.iv_massage)
    ImageView ivMessage;
    @BindView(R.id.iv_msg_notify)
    ImageView ivMsgNotify;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_photo)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_caringIndex)
    TextView tvCaringIndex;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_signed_in)
    TextView tvSignedIn;
    @BindView(R.id.ll_ask)
    LinearLayout containerAsk;
    @BindView(R.id.ll_attention)
    LinearLayout containerAttention;
    @BindView(R.id.ll_incom)
    LinearLayout containerBtnIncome;
    @BindView(R.id.all_order)
    TextView tvAllOrder;
    @BindView(R.id.ll_dynamic)
    LinearLayout containerDynamic;
    @BindView(R.id.ll_container_income)
    LinearLayout containerIncome;
    @BindView(R.id.scroll_view)
    CustomNestedScrollView scrollView;
    /**
     * Background drawable of the top message/setting bar. initView starts it at alpha 0 and the
     * scroll callback raises it toward 255.
     */
    private Drawable msgSettingBackground;
    /**
     * Scroll distance in pixels at which the top bar becomes fully opaque, set to 12dp in
     * initData.
     */
    private int scrollThreshold;
    @BindView(R.id.parent)
    RelativeLayout parent;
    private ShareHelper shareHelper;
    /**
     * Request code for the points screen. onActivityResult does not test for it, so this result
     * goes to imagePicker like any other non-message code.
     */
    private final int REQUEST_POINTS = 100;
    @BindView(R.id.ll_points)
    LinearLayout containerPoints;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_ask_unread_num)
    TextView tvAskUnreadNum;
    @BindView(R.id.tv_ask_name)
    TextView tvAskName;

    /**
     * Set true when a User event reloads the page and cleared in onPause, so onResume reloads only
     * if no such event has come in since the last pause.
     */
    private boolean userLoaded = false;
    @BindView(R.id.mine_ad_recyler)
    RecyclerView mine_ad_recyler;
    private AdvertisementAdapter adAdapter;
    private MyGridLayoutManager adLayoutManager;
    /**
     * Starting list handed to adAdapter; loadAds later replaces the adapter's data with each
     * response list.
     */
    private List<AdvertisementBean.DataBean> adList = new ArrayList<>();
    /**
     * Rebuilt on each showPhotoPopup call; photoClickListener dismisses it before starting the
     * camera or gallery.
     */
    private PhotoSelectPopup photoPopup;

    @BindView(R.id.v_tag)
    ImageView ivVtag;

    /**
     * 根据 MsgJump 标记跳转到咨询列表
     */
    private void jumpToConsultIfNeeded() {
        // The flag is cleared before the activity starts, so one stored flag causes one jump even
        // though initView and onHiddenChanged both call this method.
        if (PrefsStore.getBoolean("MsgJump")) {
            Intent intent = new Intent();
            PrefsStore.putBoolean("MsgJump", false);
            intent.setComponent(new ComponentName(getActivity(), ConsultListActivity.class));
            startActivity(intent);
        }
    }

    /**
     * 签到处理，提交服务器，服务器处理返回
     */
    private void signIn() {
        // With no stored user, signing in is replaced by the login screen.
        if (PrefsStore.hasUser()) {
            // The network check comes before showLoading, so an offline tap shows only a toast and
            // no loading indicator is left on screen.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                showToast(getString(R.string.net_work_err_top));
                return;
            }
            showLoading();
            final User user = PrefsStore.getUser();

            // The request uses the account and sid stored with the user. The same final user
            // object is read later in both callbacks to pick which sign-in label to show.
            ApiRequests.getSignInInfo(user.getUserAccount(), user.getSid()).subscribe(new Consumer<SignInInfo>() {
                @Override
                public void accept(SignInInfo info) {
                    hideLoading();
                    // Code 200 means the sign-in worked: the score is reloaded, which sets the
                    // points text and the labels again, and the dialog shows the points earned and
                    // the run of consecutive days from the response.
                    if (info.getCode() == 200) {
                        //签到成功
                        loadUserScore(user.getUserAccount(), user.getSid());
                        // The signed-in label is shown only for the defaultPageType role, while
                        // the sign-in button is hidden for every role.
                        if (user.getRoleId() == AppConstants.defaultPageType) {
                            tvSignedIn.setVisibility(View.VISIBLE);
                        }
                        tvSignIn.setVisibility(View.GONE);
                        DialogHelper.showSignInDialog(getActivity(), getString(R.string.get_points) + info.getData().getSignScore()
                                        + getString(R.string.get_points2),
                                getString(R.string.sign_in_continuous) + info.getData().getSignDays() + getString(R.string.sign_in_continuous2), new DialogHelper.Action() {
                                    @Override
                                    public void call() {
                                    }
                                });
                    } else if (info.getCode() == 502 || info.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), info.getMsg(), getString(R.string.confirm), info.getCode());
                    } else {
                        showToast(info.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // On a request error the loading indicator is closed and the signed-in label
                    // hidden; the sign-in button is shown again for every role except
                    // platformType.
                    hideLoading();
                    showToast("");
                    tvSignedIn.setVisibility(View.GONE);
                    if (user.getRoleId() != AppConstants.platformType)
                        tvSignIn.setVisibility(View.VISIBLE);
                }
            });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 拍照、选图的尺寸参数
     */
    private CropOptions buildPickerConfig() {
        // Crop aspect is 1000 by 1001 and the output is 500 by 500 pixels; both camera and gallery
        // picks in photoClickListener use it.
        CropOptions.Builder cfgBuilder = new CropOptions.Builder();
        cfgBuilder.setAspectX(1000).setAspectY(1001);
        cfgBuilder.setOutputX(500).setOutputY(500);
        return cfgBuilder.create();
    }

    /**
     * 获取列表数据
     */
    private List<MineListItemMode> buildMineListItems() {
        // The order of the six entries matters: listAdapter's click handler maps positions 0 to 5
        // to certification, notes, downloads, invite, advice and account, so reordering here means
        // changing that switch too.
        List<MineListItemMode> itemModes = new ArrayList<>();
        MineListItemMode lawyerIdentification = new MineListItemMode(R.mipmap.ic_lawyer_identification, getString(R.string.lawyer_identification));
        MineListItemMode myNote = new MineListItemMode(R.mipmap.ic_my_note, getString(R.string.mine_note));
        MineListItemMode download = new MineListItemMode(R.mipmap.ic_download, getString(R.string.mine_download));
        MineListItemMode inviteFriend = new MineListItemMode(R.mipmap.ic_invite_friend, getString(R.string.invite_friend));
        MineListItemMode advice = new MineListItemMode(R.mipmap.ic_advice, getString(R.string.advice));
        MineListItemMode accountManage = new MineListItemMode(R.mipmap.ic_account_manage, getString(R.string.account_manage));
        itemModes.add(lawyerIdentification);
        itemModes.add(myNote);
        itemModes.add(download);
        itemModes.add(inviteFriend);
        itemModes.add(advice);
        itemModes.add(accountManage);
        return itemModes;
    }

    /**
     * 事件通知，登录成功，积分增加，未读信息发生变化
     */
    private void registerEvents() {
        // RxBus is a shared singleton, so the subscriptions below outlive a single call unless
        // they are registered under this fragment and later unregistered.
        eventBus = RxBus.getInstance();
        // initData runs again on return from the message list; the earlier subscriptions go first.
        eventBus.unregister(this);
        // Every User posted on the bus, including the empty User posted after the account-locked
        // dialog in refreshUserProfile, marks the page as loaded and redraws it from whatever user
        // PrefsStore now holds.
        Disposable userDis = eventBus.subscribe(User.class, new Consumer<User>() {
            @Override
            public void accept(User user) {
                userLoaded = true;
                reloadData();
            }
        }, new Consumer<Throwable>() {
            // An error on this stream clears userLoaded, so the next onResume reloads the page.
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, throwable.toString());
                userLoaded = false;
            }
        });
        // New point totals go through formatCount, so 1500 shows as "999+" and 25000 goes to
        // ValidateUtils.formatWan as 2.5.
        Disposable pointsDis = eventBus.subscribe(PointsEvent.class, new Consumer<PointsEvent>() {
            @Override
            public void accept(PointsEvent point) {
                tvPoints.setText(formatCount(point.getPoint()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // The event's number is passed to loadUserStats as the extra ask count added to the server
        // count; without a stored user it is dropped.
        Disposable number = eventBus.subscribe(ConversatoinSizeEvent.class, new Consumer<ConversatoinSizeEvent>() {
            @Override
            public void accept(ConversatoinSizeEvent event) {
                int num = event.getNum();
                if (PrefsStore.hasUser()) {
                    User user = PrefsStore.getUser();
                    loadUserStats(user.getUserAccount(), user.getSid(), user.getRoleId(), num);
                }
            }
        }, new Consumer<Throwable>() {
            // If the size stream fails, the stats still load, with 0 as the extra ask count.
            @Override
            public void accept(Throwable throwable) {

                if (PrefsStore.hasUser()) {
                    User user = PrefsStore.getUser();
                    loadUserStats(user.getUserAccount(), user.getSid(), user.getRoleId(), 0);
                }
            }
        });
        // All three disposables are registered under this fragment so that unregister(this), at
        // the next registerEvents call or in onDestroy, drops them together.
        eventBus.register(this, userDis);
        eventBus.register(this, pointsDis);
        eventBus.register(this, number);
    }

    /**
     * 加载用户数据、未读消息、积分、咨询数量
     */
    private void refreshUserInfo() {
        // Without a stored user no profile, message, score, badge or order request is sent; only
        // the ads load below.
        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            refreshUserProfile(user);
            checkUnreadMessages(user.getUserAccount());
            // loadUserStats is not called directly here; it runs only from the
            // ConversatoinSizeEvent subscription set up in registerEvents.
            RongCloudManager.getInstance().sendConversationListSize();
            loadUserScore(user.getUserAccount(), user.getSid());
            // Both branches feed the same updateAskUnreadBadge: the platformType role uses the
            // consult count and every other role uses the reply record total.
            if (AppConstants.platformType == user.getRoleId()) {
                loadConsultNum(user.getUserAccount(), user.getSid());
            } else {
                loadLawyerReplyNum(user.getUserAccount(), user.getSid());
            }
            loadOrderUnreadNum(user.getUserAccount(), user.getSid(), user.getUserType(), user.getRoleId());
        }
        // Ads load whether or not a user is stored, with the ad code saved under "AdCode".
        loadAds(PrefsStore.getStringValue("AdCode"), 1, 0);

    }

    /**
     * 刷新数据
     */
    @SuppressLint("CheckResult")
    private void reloadData() {
        // The role-specific layout and order list are set up first from the stored user, so
        // loadOrderUnreadNum, started inside refreshUserInfo, applies its counts to the list for
        // the right role.
        updateUserView();
        refreshUserInfo();
    }

    /**
     * 用户身份区分，更新头像，刷新View
     */
    private void updateUserView() {
        // Points are hidden first and shown again only in the non-platform branch, so the
        // platformType role and the logged-out state never show them.
        containerPoints.setVisibility(View.GONE);
        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(user.getUserAccount());
            tvLogin.setVisibility(View.GONE);

            ImageLoader.loadImage(getContext(), user.getImageUrl(), ivUserIcon, user.getSex());

            // The platformType role sees attention, the consult title and the four order entries
            // that start with waiting-for-payment.
            if (user.getRoleId() == AppConstants.platformType) {
                ivVtag.setVisibility(View.GONE);
                containerIncome.setVisibility(View.GONE);
                containerAttention.setVisibility(View.VISIBLE);
                tvAskName.setText(getString(R.string.mine_ask));
                orderAdapter.setNewData(buildOrderItems(AppConstants.platformType));
            } else {
                containerIncome.setVisibility(View.VISIBLE);
                ivVtag.setVisibility(View.VISIBLE);
                containerAttention.setVisibility(View.GONE);
                tvAskName.setText(getString(R.string.my_reply));
                orderAdapter.setNewData(buildOrderItems(AppConstants.defaultPageType));
                containerPoints.setVisibility(View.VISIBLE);
            }
        } else {
            // With no stored user every count shows the text_none string, both sign-in labels are
            // hidden and the avatar shows the default placeholder image.
            ivVtag.setVisibility(View.GONE);
            ivMsgNotify.setVisibility(View.INVISIBLE);
            tvUserName.setVisibility(View.GONE);
            containerIncome.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvSignedIn.setVisibility(View.GONE);
            tvSignIn.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_photo2);
            ImageLoader.loadImageWithOptions(getContext(), R.mipmap.ic_photo2, options, ivUserIcon);
            containerAttention.setVisibility(View.VISIBLE);
            tvAttention.setText(getString(R.string.text_none));
            tvAsk.setText(getString(R.string.text_none));
            tvDynamic.setText(getString(R.string.text_none));
            tvPoints.setText(getString(R.string.text_none));
            // The logged-out order grid uses the platformType entries, the same list initView
            // starts with.
            orderAdapter.setNewData(buildOrderItems(AppConstants.platformType));
        }
    }

    /**
     * 个人页面设置标题透明度变化
     * 点击消息、设置、头像、登录、签到、我的订单、我的积分等
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // Alpha grows in a straight line with the scroll offset and stops at 255. At 12dp equal to
        // 36px, y = 18 gives (18 / 36) * 255 = 127, y = 0 gives 0, and any y of 36 or more gives
        // 255.
        scrollView.setCallbacks(new CustomNestedScrollView.ScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                int alpha = y >= scrollThreshold ? 255 : (int) ((y * 1.0f / scrollThreshold) * 255);
                msgSettingBackground.setAlpha(alpha);
            }
        });
        // throttleFirst lets through the first tap in each one-second window, so a double tap does
        // not open two screens. The message list starts for a result so that returning from it
        // reruns initData.
        RxView.clicks(ivMessage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (PrefsStore.hasUser()) {
                    startActivityForResult(new Intent(getActivity(), MessageListActivity.class), REQUEST_MESSAGE);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        RxView.clicks(ivSetting).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        RxView.clicks(ivUserIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (PrefsStore.hasUser()) {
                    // With a user stored, the tap goes through PermissionUtils with this fragment
                    // as the callback, which leads to the photo popup; without one it opens login.
                    PermissionUtils.requestPermission(MineFragment.this, 0, new String[]{}, MineFragment.this);
                } else {
                    startActivity(new Intent(getActivity(), com.zalravan.mft.app.login.Login.LoginActivity.class));
                }
            }
        });
        RxView.clicks(tvLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                startActivity(new Intent(getActivity(), com.zalravan.mft.app.login.Login.LoginActivity.class));
            }
        });
        // Sign-in itself checks for a user and the network, so this handler only forwards the tap.
        RxView.clicks(tvSignIn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                signIn();
            }
        });
        // The signed-in label only repeats a toast; it does not contact the server.
        RxView.clicks(tvSignedIn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                showToast(getString(R.string.already_signed_in2));
            }
        });
        RxView.clicks(containerBtnIncome).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                startActivity(new Intent(getActivity(), IncomeActivity.class));
            }
        });
        // Attention, ask and dynamic all follow one pattern: the target screen when a user is
        // stored, login otherwise.
        RxView.clicks(containerAttention).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent();
                if (PrefsStore.hasUser()) {
                    intent.setComponent(new ComponentName(getActivity(), MyAttentionListActivity.class));
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                }
                startActivity(intent);
            }
        });
        RxView.clicks(containerAsk).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent();
                if (PrefsStore.hasUser()) {
                    intent.setComponent(new ComponentName(getActivity(), ConsultListActivity.class));
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                }
                startActivity(intent);
            }
        });
        RxView.clicks(containerDynamic).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent();
                if (PrefsStore.hasUser()) {
                    intent.setComponent(new ComponentName(getActivity(), MyDynamicActivity.class));
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                }
                startActivity(intent);
            }
        });
        // The points screen starts for a result with REQUEST_POINTS; the login fallback uses a
        // plain start.
        RxView.clicks(containerPoints).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent();
                if (PrefsStore.hasUser()) {
                    intent.setComponent(new ComponentName(getActivity(), MyPointActivity.class));
                    startActivityForResult(intent, REQUEST_POINTS);
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                    startActivity(intent);
                }
            }
        });
        // The "enterOrder" flag is set before opening the order screens. The platformType role
        // gets MyOrderActivity and every other role MyServerActivity, and index 0 opens the full
        // list.
        RxView.clicks(tvAllOrder).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                Intent intent = new Intent();
                if (PrefsStore.hasUser()) {
                    PrefsStore.putBoolean("enterOrder", true);
                    if (PrefsStore.getUser().getRoleId() == AppConstants.platformType)
                        intent.setComponent(new ComponentName(getActivity(), MyOrderActivity.class));
                    else
                        intent.setComponent(new ComponentName(getActivity(), MyServerActivity.class));
                    intent.putExtra("index", 0);
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                }

                startActivity(intent);
            }
        });
        // Grid position i maps to tab index i + 1 for positions 0 to 2. Position 3 differs by role
        // because buildOrderItems puts waiting-for-comment there for platformType (index 4) and
        // no-bid for the other list (index 5).
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                Log.e(TAG, "onItemClick >>>> " + i);
                Intent intent = new Intent();
                if (PrefsStore.hasUser()) {
                    User user = PrefsStore.getUser();
                    if (user.getRoleId() == AppConstants.platformType)
                        intent.setComponent(new ComponentName(getActivity(), MyOrderActivity.class));
                    else
                        intent.setComponent(new ComponentName(getActivity(), MyServerActivity.class));
                    switch (i) {
                        case 0:
                            intent.putExtra("index", 1);
                            break;
                        case 1:
                            intent.putExtra("index", 2);
                            break;
                        case 2:
                            intent.putExtra("index", 3);
                            break;
                        case 3:
                            if (user.getRoleId() == AppConstants.platformType)
                                intent.putExtra("index", 4);
                            else
                                intent.putExtra("index", 5);
                            break;
                        default:
                            break;
                    }
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                }
                startActivity(intent);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                // The user is read before the hasUser check, so it can be null; only the invite
                // case uses this variable and it tests for null.
                User user = PrefsStore.getUser();
                Intent intent = new Intent();
                // Set when the share menu is shown instead, so that no activity is started for
                // that tap.
                boolean is = false;
                if (PrefsStore.hasUser()) {
                    switch (i) {
                        case 0:
                            //律师认证
                            //审核 0->初始化 1->待审核 2->审核通过 3->重新认证 4->认证失败
                            int verifyStatus = PrefsStore.getUser().getIdentificationStatus();
                            //区分是从订单页面进入还是从我的页面进入律师认证页面
                            PrefsStore.putBoolean("enterOrder", true);
                            // Statuses 0 and 1 open the pending-review page, 2 and 4 open the page
                            // that shows the submitted details, and 3 clears the stored image URLs
                            // and names before restarting at the first certification step.
                            switch (verifyStatus) {
                                case 0:
                                case 1:
                                    //待审核
                                    intent.setComponent(new ComponentName(getActivity(), Lawyer4Activity.class));
                                    break;
                                case 2:
                                case 4:
                                    //认证成功或失败   查看认证信息
                                    intent.setComponent(new ComponentName(getActivity(), Lawyer7Activity.class));
                                    break;
                                case 3:
                                    //重新认证
                                    //防止之前的展示出来
                                    PrefsStore.putString("selfImgUrl", null);
                                    PrefsStore.putString("", null);
                                    PrefsStore.putString("", null);
                                    PrefsStore.putString("licenseImgUrl", null);
                                    PrefsStore.putString("selfImgName", null);
                                    PrefsStore.putString("id1Name", null);
                                    PrefsStore.putString("id2Name", null);
                                    PrefsStore.putString("licenseImgName", null);
                                    intent.setComponent(new ComponentName(getActivity(), Lawyer1Activity.class));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 1:
                            //律师文档
                            intent.setComponent(new ComponentName(getActivity(), NodeManagerActivity.class));
                            break;
                        case 2:
                            //下载
                            intent.setComponent(new ComponentName(getActivity(), DownloadActivity.class));
                            break;
                        case 3:
                            // The platformType role gets the share menu, and only if shareHelper
                            // was created in initView; every other role opens
                            // InviteFriendActivity.
                            if (user != null && user.getRoleId() == AppConstants.platformType) {
                                //邀请好友
                                if (shareHelper != null) {
                                    shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, "",
                                            "https://app.example//fzps/invitation/t/invitation_2_t.html");
                                }
                                is = true;
                            } else
                            intent.setComponent(new ComponentName(getActivity(), InviteFriendActivity.class));
                            break;
                        case 4:
                            intent.setComponent(new ComponentName(getActivity(), AdviceActivity.class));
                            break;
                        case 5:
                            intent.setComponent(new ComponentName(getActivity(), AccountActivity.class));
                            break;
                        default:
                            break;
                    }
                } else {
                    intent.setComponent(new ComponentName(getActivity(), LoginActivity.class));
                }
                if(!is)
                startActivity(intent);
            }
        });

        /**
         * 广告点击跳转
         */
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // An advert with isNextAdvert of 0 opens directly by advertType: 0 and 2 in the
                // web view, 1 in the video details page. Any other value opens AdActivity with the
                // advert's name and id.
                if (adAdapter.getData().get(position).getIsNextAdvert() == 0) {
                    if (adAdapter.getData().get(position).getIsNextAdvert() == 0) {
                        Intent intent = new Intent();
                        switch (adAdapter.getData().get(position).getAdvertType()) {
                            case 0:
                            case 2:
                                intent.setComponent(new ComponentName(getActivity(), AdWebViewActivity.class));
                                break;
                            case 1:
                                //视频广告
                                intent.setComponent(new ComponentName(getActivity(), AdVideoDetailsActivity.class));
                                break;
                            default:
                                break;
                        }
                        intent.putExtra("", adAdapter.getData().get(position).getAdvertId());
                        startActivity(intent);
                    }
                }
                else {
                    Intent intent = new Intent(getActivity(), AdActivity.class);
                    intent.putExtra("advertName", adAdapter.getData().get(position).getAdvertName());
                    intent.putExtra("advertId", adAdapter.getData().get(position).getAdvertId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化数据：注册事件并加载广告
     */
    @Override
    protected void initData() {
        // Converts 12dp to pixels once; the scroll callback divides by this value.
        scrollThreshold = DensityUtil.dpToPx(getContext(), 12);
        // The picker must exist before any activity result comes back, because onActivityResult
        // forwards non-message results to it.
        imagePicker = new TakePhotoImpl(this, this);
        // Subscribes to the bus; because the earlier subscriptions are removed first, running
        // initData again does not double the handlers.
        registerEvents();
        // Ads load here and again in every refreshUserInfo call, so a reload fetches them once
        // more.
        loadAds(PrefsStore.getStringValue("AdCode"), 1, 0);
    }

    @Override
    public void showPhotoPopup() {
        // A fresh popup is made on each call with the take-photo and gallery labels and shown at
        // the bottom centre of the root layout; photoClickListener handles its buttons.
        photoPopup = new PhotoSelectPopup(getActivity(), photoClickListener, true,
                getString(R.string.takephoto), getString(R.string.gallery));
        photoPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the message-list result reruns initData; every other request code, including
        // REQUEST_POINTS, goes to the image picker, and the base class is called after in both
        // cases.
        if (requestCode == REQUEST_MESSAGE) {
            initData();
        } else {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTakeFail(TImage tImage, String path) {

    }

    public void onTakePhotoDismissed() {

    }

    @Override
    public void onTakeSuccess(TImage tImage) {
        // The compressed local file is shown at once, before the upload, using the stored user's
        // sex to pick the default image, so a user must be stored.
        ImageLoader.loadImage(getContext(), tImage.getCompressPath(), ivUserIcon, PrefsStore.getUser().getSex());
        File f = new File(tImage.getCompressPath());
        // The file goes up as a multipart/form-data body; the server's URL replaces the local one
        // in uploadAvatar.
        uploadAvatar(RequestBody.create(MediaType.parse("multipart/form-data"), f));
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onDestroy() {
        // Drops every bus subscription registered under this fragment and releases the share SDK
        // before the base class is destroyed.
        eventBus.unregister(this);
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, only the network data and the pending consult jump are
        // refreshed; updateUserView does not run here.
        if (!hidden) {
            refreshUserInfo();
            jumpToConsultIfNeeded();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume reload, unless a User event arrives before it
        // and sets the flag again.
        userLoaded = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils matches the result to the request made from the avatar tap and calls
        // back into this fragment.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // A User event since the last pause has already reloaded the page, so the reload is
        // skipped to avoid a second round of requests.
        if (!userLoaded) {
            reloadData();
        }
    }

    /**
     * 上传用户新的头像
     */
    @SuppressLint("CheckResult")
    public void uploadAvatar(RequestBody body) {
        // The user object is read once and captured, so the success callback updates and saves
        // that same instance.
        final User user = PrefsStore.getUser();
        // The avatar upload goes through getImageList with the account, 0, no name, the stored sid
        // and the file body.
        ApiRequests.getImageList(user.getUserAccount(), 0, null,
                PrefsStore.getUser().getSid(), body).subscribe(new Consumer<ApiResult<List<ImageInfo.DataBean>>>() {
            @Override
            public void accept(ApiResult<List<ImageInfo.DataBean>> result) {
                // On 200 the first returned image URL becomes the user's avatar, is saved to
                // PrefsStore and is pushed into the RongIM user cache with the account and
                // nickname, so chat views pick up the new picture.
                if (result.getCode() == 200) {
                    user.setImageUrl(result.getData().get(0).getImageUrl());
                    PrefsStore.saveUser(user);
                    io.rong.imlib.model.UserInfo info = new io.rong.imlib.model.UserInfo(user.getUserAccount(),
                            user.getNickName(), Uri.parse(user.getImageUrl()));
                    RongIM.getInstance().refreshUserInfoCache(info);
                } else if (result.getCode() == 502 || result.getCode() == 301) {
                    DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                } else {
                    showToast(getString(R.string.upload_failed_check_net));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                showToast(getString(R.string.upload_failed_check_net));
            }
        });
    }

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap sets compression to at most 100 * 1024 = 102400 bytes and 500 pixels and
            // drops the original, before either picker starts.
            CompressConfig compressConfig;
            CompressConfig.CompressConfigBuilder builder =
                    new CompressConfig.CompressConfigBuilder();
            compressConfig = builder.setMaxSize(100 * 1024).setMaxPixel(500).setKeepOriginal(false).create();
            imagePicker.enableCompress(compressConfig, false);
            // The output file is named by the current time in milliseconds inside the photo
            // directory, and its folder is created if it does not exist, so each pick writes a new
            // file.
            File file = new File(ImageFileUtils.getPhotoDir(getActivity()), System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            // The popup closes before the camera or gallery opens; a tap on any other view only
            // closes it.
            photoPopup.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    imagePicker.pickFromCaptureWithCrop(imageUri, buildPickerConfig());
                    break;
                case R.id.btn_pick_photo:
                    imagePicker.pickFromGalleryWithCrop(imageUri, buildPickerConfig());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 根据新消息的接口开关设置，设置接口是否圈圈显示
     */
    @SuppressLint("CheckResult")
    private void checkUnreadMessages(String userAccount) {
        // The red dot is visible only when the server reports unread messages; INVISIBLE keeps its
        // layout space. Errors are only printed, leaving the dot as it was.
        ApiRequests.getMessageRead(userAccount).subscribe(resultMsg -> {
            if (resultMsg.getData().isHasUnread()) {
                ivMsgNotify.setVisibility(View.VISIBLE);
            } else {
                ivMsgNotify.setVisibility(View.INVISIBLE);

            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * 界面View初始化操作
     * 状态栏高度配置、设置透明度变化等
     */
    @Override
    protected void initView(View v) {
        // Sets the top spacing to the status bar height so the transparent bar sits under it.
        ToolbarHelper.setStatusBarHeight(v);
        // The bar starts fully transparent; initListener's scroll callback raises the alpha as the
        // page scrolls.
        msgSettingBackground = llContainerMsgSetting.getBackground();
        msgSettingBackground.setAlpha(0);
        // Created here and released in onDestroy; the invite entry shows its share menu only when
        // this is not null.
        shareHelper = new ShareHelper(getActivity());
        // If the typeface cannot be loaded, the error is printed and the four count views keep
        // their default font.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "");
            tvAttention.setTypeface(typeface);
            tvAsk.setTypeface(typeface);
            tvDynamic.setTypeface(typeface);
            tvPoints.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Four columns fit the four entries that buildOrderItems returns for either role, so the
        // order grid is one row.
        recyclerOrder.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Starts with the platformType entries until updateUserView picks the list for the stored
        // role.
        orderAdapter = new MineOrderAdapter(buildOrderItems(AppConstants.platformType));
        recyclerOrder.setAdapter(orderAdapter);
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //律师认证、笔记、我的下载、邀请好友、意见反馈、账户管理
        listAdapter = new MineListAdapter(buildMineListItems());
        recyclerList.setAdapter(listAdapter);
        // Scrolling is turned off on the two-column ad grid so the outer nested scroll view
        // handles all scrolling.
        adLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        adLayoutManager.setScrollEnabled(false);
        mine_ad_recyler.setLayoutManager(adLayoutManager);
        adAdapter = new AdvertisementAdapter(adList);
        mine_ad_recyler.setAdapter(adAdapter);
        jumpToConsultIfNeeded();

    }

    /**
     * 获取积分
     */
    @SuppressLint("CheckResult")
    private void loadUserScore(String userAccount, String sid) {
        // The user is read at call time to decide which role may see the sign-in labels, so a user
        // must be stored when this runs.
        final User user = PrefsStore.getUser();
        ApiRequests.getUserScore(userAccount, sid).subscribe(info -> {
            if (info.getCode() == 200) {
                if (info.getData() != null) {
                    UserScoreInfo.DataBean data = info.getData();
                    // signSatus 0 means not yet signed in: the signed-in label is hidden and, for
                    // the defaultPageType role only, the sign-in button is shown; any other value
                    // does the reverse.
                    if (data.getSignSatus() == 0) {
                        tvSignedIn.setVisibility(View.GONE);
                        if (user.getRoleId() == AppConstants.defaultPageType)
                            tvSignIn.setVisibility(View.VISIBLE);
                    } else {
                        if (user.getRoleId() == AppConstants.defaultPageType)
                            tvSignedIn.setVisibility(View.VISIBLE);
                        tvSignIn.setVisibility(View.GONE);
                    }
                    // The long total is cast to int before formatting, so 8500 shows as "8500" and
                    // 12345 goes to formatWan as 1.2345.
                    long currentPoints = data.getScoreTotal();
                    tvPoints.setText(formatPoints((int) currentPoints));
                } else {
                    tvSignedIn.setVisibility(View.GONE);
                    if (user.getRoleId() == AppConstants.defaultPageType)
                        tvSignIn.setVisibility(View.VISIBLE);
                    tvPoints.setText("0");
                }
            } else {
                tvSignedIn.setVisibility(View.GONE);
                if (user.getRoleId() == AppConstants.defaultPageType)
                    tvSignIn.setVisibility(View.VISIBLE);
                tvPoints.setText("0");
            }
        }, throwable -> {
            throwable.printStackTrace();
            tvSignedIn.setVisibility(View.GONE);
            if (user.getRoleId() == AppConstants.defaultPageType) tvSignIn.setVisibility(View.VISIBLE);
            tvPoints.setText(getString(R.string.text_none));
        });
    }

    /**
     * 根据角色生成订单状态入口
     */
    private List<MineOrderMode> buildOrderItems(int roleId) {
        // Five entries are built but four are used. The defaultPageType role gets bid, service,
        // comment and no-bid; any other roleId gets payment, bid, service and comment. Their names
        // must stay equal to the strings loadOrderUnreadNum compares against.
        List<MineOrderMode> orderModes = new ArrayList<>();
        MineOrderMode waitingPayment = new MineOrderMode(R.mipmap.ic_waiting_payment, getString(R.string.waiting_for_payment));
        MineOrderMode waitingBid = new MineOrderMode(R.mipmap.ic_waiting_bid, getString(R.string.waiting_for_bid));
        MineOrderMode waitingService = new MineOrderMode(R.mipmap.ic_waiting_service, getString(R.string.waiting_for_service));
        MineOrderMode waitingComment = new MineOrderMode(R.mipmap.ic_waiting_comment, getString(R.string.waiting_for_comment));
        MineOrderMode noBid = new MineOrderMode(R.mipmap.ic_no_bid, getString(R.string.no_bid));
        if (roleId == AppConstants.defaultPageType) {
            orderModes.add(waitingBid);
            orderModes.add(waitingService);
            orderModes.add(waitingComment);
            orderModes.add(noBid);
        } else {
            orderModes.add(waitingPayment);
            orderModes.add(waitingBid);
            orderModes.add(waitingService);
            orderModes.add(waitingComment);
        }
        return orderModes;
    }

    /**
     * 不超过9999原样显示，否则以万为单位显示
     */
    private String formatPoints(int num) {
        // Values up to 9999, negatives included, are shown as digits; from 10000 up the value is
        // divided by 10000.0 and formatted by ValidateUtils.formatWan, so 9999 gives "9999" and
        // 10000 passes 1.0.
        if (num <= 9999) {
            return String.valueOf(num);
        } else {
            return ValidateUtils.formatWan(num / 10000.0, false) + "";
        }
    }

    /**
     * 更新UI中的是否圈圈显示
     */
    private void updateAskUnreadBadge(int num) {
        // Only the badge's visibility changes, not its text: any positive count shows it, and zero
        // or a negative value hides it while keeping its space.
        if (num > 0) {
            tvAskUnreadNum.setVisibility(View.VISIBLE);
        } else {
            tvAskUnreadNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 网络请求获取用户信息
     */
    @SuppressLint("CheckResult")
    private void refreshUserProfile(final User user) {
        // The user passed in is the stored one; on success its fields are overwritten from the
        // server copy and saved back.
        ApiRequests.queryUser(user.getUserAccount(), user.getSid()).subscribe(new Consumer<ApiResult<User>>() {
            @Override
            public void accept(ApiResult<User> result) {
                if (result.getCode() == 200) {
                    User data = result.getData();
                    // Status 1 shows the account-locked dialog; its action posts an empty User on
                    // RxBus, which the User subscription turns into a full reload.
                    if (data.getStatus() == 1) {
                        DialogHelper.showLogoutNoticeDialog(getActivity(), null,
                                getString(R.string.the_account_is_locked), "", new DialogHelper.Action() {
                                    @Override
                                    public void call() {
                                        RxBus.getInstance().post(new User());
                                    }
                                });
                    } else {
                        // The role id is copied before the role test below, so that test uses the
                        // role the server just returned, not the one stored before.
                        tvUserName.setText(data.getUserAccount());
                        user.setImageUrl(data.getImageUrl());
                        user.setIdentificationStatus(data.getIdentificationStatus());
                        user.setNickName(data.getNickName());
                        user.setUserType(data.getUserType());
                        user.setRoleId(data.getRoleId());
                        user.setUserPhone(data.getUserPhone());
                        user.setUserEmail(data.getUserEmail());
                        user.setSex(data.getSex());
                        user.setBirthday(data.getBirthday());
                        user.setAddress(data.getAddress());
                        user.setAreaCode(data.getAreaCode());
                        user.setIndustryName(data.getIndustryName());
                        user.setRegionCode(data.getRegionCode());
                        user.setRegionName(data.getRegionName());
                        user.setRegionCodeList(data.getRegionCodeList());
                        user.setIndustryId(data.getIndustryId());
                        user.setInterest(data.getInterest());
                        // Caring index, payout account and incomes are copied, and the income
                        // block shown, only for the defaultPageType role; other roles hide the
                        // block.
                        if (user.getRoleId() == AppConstants.defaultPageType) {
                            user.setCaringIndex(data.getCaringIndex());
                            user.setPayAccount(data.getPayAccount());
                            user.setTotalIncome(data.getTotalIncome());
                            user.setMonthIncome(data.getMonthIncome());
                            containerIncome.setVisibility(View.VISIBLE);
                            tvCaringIndex.setText(ValidateUtils.formatCaring(Integer.valueOf(data.getCaringIndex())));
                            tvMonthIncome.setText(String.format("", ValidateUtils.formatMoney(data.getMonthIncome())));
                        } else {
                            containerIncome.setVisibility(View.GONE);
                        }
                        // The user is saved after every field has been copied, so other screens
                        // read the updated profile from PrefsStore.
                        PrefsStore.saveUser(user);
                        // An empty region code sends the user to the profile completion screen
                        // with their account passed as "userName".
                        if (TextUtils.isEmpty(data.getRegionCode())) {
                            Intent intent = new Intent(getContext(), UserInfoAdditionalActivity.class);
                            intent.putExtra("userName", data.getUserAccount());
                            startActivity(intent);
                        }
                    }
                } else if (result.getCode() == 502 || result.getCode() == 301) {
                    DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(java.lang.Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 0 --> 0; 1~999 原样显示; 1000~9999 --> 999+; 更大的以万为单位显示
     */
    private String formatCount(int count) {
        // Negative counts pass the second test and are shown as plain digits, for example -5 gives
        // "-5".
        if (count == 0) return "0";
        if (count <= 999) {
            return String.valueOf(count);
        } else if (count <= 9999) {
            return "999+";
        } else {
            return ValidateUtils.formatWan(count / 10000.0, false) + "";
        }
    }

    /**
     * 更新律师未读数量
     */
    @SuppressLint("CheckResult")
    private void loadLawyerReplyNum(String userAccount, String sid) {
        // On 200 the response total drives the ask badge; any other code leaves the badge as it
        // was.
        ApiRequests.updateRecord(userAccount, sid).subscribe(new Consumer<ApiResult>() {
            @Override
            public void accept(ApiResult result) {
                hideLoading();
                if (result.getCode() == 200) {
                    updateAskUnreadBadge(result.getTotal());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, "getLawyerReplyNum >>>> throwable: " + throwable.getMessage());
            }
        });
    }

    /**
     * 加载用户信息、未读消息的数量
     */
    @SuppressLint("CheckResult")
    private void loadUserStats(String userAccount, String sid, int roleId, int askNum) {
        // askNum is added to the server count: with consultNum 3 and askNum 2 the platformType
        // role sees "5". Other roles add it to replyNum and do not touch the attention count.
        ApiRequests.getUserData(userAccount, sid).subscribe(new Consumer<UserDataMode>() {
            @Override
            public void accept(UserDataMode mode) {
                if (mode.getCode() == 200 && mode.getData() != null) {
                    UserDataMode.DataBean data = mode.getData();
                    if (roleId == AppConstants.platformType) {
                        tvAttention.setText(formatCount(data.getAttentionNum()));
                        tvAsk.setText(formatCount(data.getConsultNum() + askNum));
                    } else {
                        tvAsk.setText(formatCount(data.getReplyNum() + askNum));
                    }
                    tvDynamic.setText(formatCount(data.getDynamicNum()));
                } else {
                    if (roleId == AppConstants.platformType) tvAttention.setText("0");
                    tvAsk.setText(formatCount(askNum));
                    tvDynamic.setText("0");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A request error shows text_none in place of every count this method writes.
                if (roleId == AppConstants.platformType)
                    tvAttention.setText(getString(R.string.text_none));
                tvAsk.setText(getString(R.string.text_none));
                tvDynamic.setText(getString(R.string.text_none));
            }
        });
    }

    /**
     * 获取咨询未读数量
     */
    @SuppressLint("CheckResult")
    private void loadConsultNum(String userAccount, String sid) {
        // On 200 the integer in the response drives the same ask badge as the reply count for
        // other roles.
        ApiRequests.getCountValue(userAccount, sid).subscribe(new Consumer<ApiResult<Integer>>() {
            @Override
            public void accept(ApiResult<Integer> r) {
                if (r.getCode() == 200) {
                    updateAskUnreadBadge(r.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, "doGetConsultNum >>>> throwable: " + throwable.getMessage());
            }
        });
    }

    /**
     * 各订单状态的未读数量
     */
    @SuppressLint("CheckResult")
    private void loadOrderUnreadNum(String userAccount, String sid, int type, int roleId) {
        // Entries are matched by their display name, not by position, because the two role lists
        // put different states at the same index.
        ApiRequests.getUnreadOrderCount(userAccount, sid, type).subscribe(new Consumer<UnreadOrderInfo>() {
            @Override
            public void accept(UnreadOrderInfo info) {
                if (info.getCode() == 200 && info.getData() != null) {
                    UnreadOrderInfo.DataBean data = info.getData();
                    List<MineOrderMode> orderModes = orderAdapter.getData();
                    // For the platformType list, payment takes type_0, bid type_1 and service
                    // type_3, and any other name, here waiting-for-comment, takes type_4.
                    if (AppConstants.platformType == roleId) { // 普通用户
                        for (int x = 0; x < orderModes.size(); x++) {
                            MineOrderMode mode = orderModes.get(x);
                            if (mode.getName().equals(getString(R.string.waiting_for_payment))) {
                                mode.setUnReadNum(data.getType_0());
                            } else if (mode.getName().equals(getString(R.string.waiting_for_bid))) {
                                mode.setUnReadNum(data.getType_1());
                            } else if (mode.getName().equals(getString(R.string.waiting_for_service))) {
                                mode.setUnReadNum(data.getType_3());
                            } else {
                                mode.setUnReadNum(data.getType_4());
                            }
                        }
                    } else {
                        for (int x = 0; x < orderModes.size(); x++) {
                            MineOrderMode mode = orderModes.get(x);
                            if (mode.getName().equals(getString(R.string.waiting_for_bid))) {
                                mode.setUnReadNum(data.getType_1());
                            } else if (mode.getName().equals(getString(R.string.waiting_for_service))) {
                                mode.setUnReadNum(data.getType_3());
                            } else if (mode.getName().equals(getString(R.string.waiting_for_comment))) {
                                mode.setUnReadNum(data.getType_4());
                            } else {
                                mode.setUnReadNum(data.getType_2());
                            }
                        }
                    }
                    // The counts were written into the adapter's own entries, so passing the same
                    // list back redraws the grid with the new counts.
                    orderAdapter.setNewData(orderModes);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 网络请求加载广告列表
     * 更新广告
     */
    private void loadAds(String code, int type, long index) {
        // The span lookup is replaced before the data on each response, so the layout never lays
        // out the new list with a lookup made for the previous response. Errors go to showError.
        ApiRequests.getAdvertisement(code, type, index, 1, 5).subscribe(new Consumer<AdvertisementBean>() {
            @Override
            public void accept(AdvertisementBean bean) {
                adLayoutManager.setSpanSizeLookup(new MineFragmentSpanSizeLookup(MineFragment.this, bean));
                adAdapter.setNewData(bean.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    /**
     * 广告为2个或4个时每项占一列，否则最后一项占两列
     */
    protected int computeAdSpan(int position, List<AdvertisementBean.DataBean> data) {
        // In the two-column grid, 2 or 4 adverts fill whole rows at one column each. For other
        // counts only the last item spans both columns: with 3 adverts, positions 0 and 1 take one
        // column and position 2 takes two; a single advert takes the full row.
        if (data.size() == 2 || data.size() == 4) {
            return 1;
        } else {
            return data.size() == (position + 1) ? 2 : 1;
        }
    }
}
