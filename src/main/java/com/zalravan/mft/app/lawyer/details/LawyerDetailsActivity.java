/*
 * Shows a lawyer's profile page with introduction, comments, services, a follow toggle and a dial
 * button. initData reads the intent extras and builds two tab strips that share one navigator
 * adapter. loadData wires the scroll, layout and click listeners, onRetry sends the profile,
 * comment and follow-status requests, and bindLawyer fills the views from the profile.
 * tablayoutHolder scrolls with the content, while tablayoutReal is shifted by scroll position over
 * it. Scrolling past the section offsets switches the highlighted tab through tabHandler.
 */
package com.zalravan.mft.app.lawyer.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.details.comm.CommentActivity;
import com.zalravan.mft.app.lawyer.details.comm.CommentAdapter;
import com.zalravan.mft.app.lawyer.details.server.DrawnUpDocActivity;
import com.zalravan.mft.app.lawyer.details.server.ServiceAdapter;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.CommentInfo;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.CustomScrollView;
import com.zalravan.mft.widget.NoScrollListview;


import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LawyerDetailsActivity extends BaseActivity {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.auxin)
    TextView auxin;
    @BindView(R.id.haoping)
    TextView haoping;
    @BindView(R.id.fuwushu)
    TextView fuwushu;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.zhiye)
    TextView zhiye;
    @BindView(R.id.lvsuo)
    TextView lvsuo;
    @BindView(R.id.local)
    TextView local;
    @BindView(R.id.ib_call_phone)
    ImageButton mIBCallPhone;
    @BindView(R.id.tablayout_real)
    MagicIndicator tablayoutReal;
    @BindView(R.id.comment_tag)
    GridView commentTag;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.comment_listview)
    NoScrollListview commentListview;
    @BindView(R.id.server_listview)
    NoScrollListview serverListview;
    @BindView(R.id.icon_bg)
    ImageView iconBg;
    @BindView(R.id.intro_jianjie)
    TextView introJianjie;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.intro_zhiye)
    TextView introZhiye;
    @BindView(R.id.intro_lvsuo)
    TextView introLvsuo;
    @BindView(R.id.intro_local)
    TextView introLocal;
    @BindView(R.id.shanchang)
    GridView shanchang;
    @BindView(R.id.intro_shanchang)
    TextView introShanchang;
    @BindView(R.id.tablayout_holder)
    MagicIndicator tablayoutHolder;
    @BindView(R.id.introrl)
    RelativeLayout introrl;
    @BindView(R.id.serverrl)
    RelativeLayout serverrl;
    @BindView(R.id.comment_nodata)
    ImageView commentNodata;
    @BindView(R.id.server_nodata)
    ImageView serverNodata;
    @BindView(R.id.commontrl)
    RelativeLayout commontrl;
    /**
     * The lawyer's account taken from the intent. Each request here is keyed by it, and the
     * comment and service screens receive it as lawyerAccount.
     */
    private String userAccount;
    private LawyerInfo lawyerInfo;
    /**
     * Set by bindLawyer. The service click handler indexes into it by list position, so it must be
     * the same list the ServiceAdapter shows.
     */
    private List<LawyerInfo.ServersBean> servers;
    private CustomScrollView scrollView;
    private String imageUrl;
    private String lawyerName;
    private LinearLayout contentContainer;
    private String[] titles;
    private List<String> titleList;
    /**
     * Set true on a finger down and false when a tab is tapped, so the scroll callback only
     * re-picks the tab during scrolls the user started, not during the smooth scroll a tab tap
     * triggers.
     */
    private boolean fromUserScroll;
    /**
     * The last tab index the scroll callback posted. It posts again only when the computed tab
     * differs, so a steady scroll does not flood tabHandler.
     */
    private int currentTab = 0;
    private int attentionStatus = 0; // 1 已关注,0 未关注

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_details;
    }

    /**
     * When no user is logged in, this opens the login screen and sends nothing. Otherwise it asks
     * the server for the opposite of attentionStatus, and it flips the local status and toolbar
     * icon only on code 200, so the icon follows the server's answer.
     */
    private void toggleAttention() {
        User user = PrefsStore.getUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        int atten = attentionStatus == 0 ? 1 : 0;
        ApiRequests.changeAttention(user.getUserAccount(), user.getSid(), userAccount, atten)
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        ToastUtils.show((CharSequence) result.getMsg());
                        if (attentionStatus == 0) {//未关注
                            attentionStatus = 1;
                            ((ImageView) findViewById(R.id.iv_bar_right)).setImageResource(R.mipmap.love2);
                        } else {
                            attentionStatus = 0;
                            ((ImageView) findViewById(R.id.iv_bar_right)).setImageResource(R.mipmap.love);
                        }
                    } else {
                        // Codes 502 and 301 get a login-required dialog carrying the code, and any
                        // other code just shows the server message.
                        if (result.getCode() == 502 || result.getCode() == 301) {
                            DialogHelper.showLoginRequiredDialog(LawyerDetailsActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                }, error -> {
                    // On a request error the status and icon stay as they were.
                    showToast(getString(R.string.net_work_err_toast));
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared by both tab strips, so both show the same three titles. A tap clears fromUserScroll,
     * refreshes the offsets, smooth-scrolls to that section and then posts the index to tabHandler
     * to move the floating strip's selection.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {


        @Override
        public int getCount() {
            return titleList == null ? 0 : titleList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int i) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(getResources().getColor(R.color.black));
            titleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
            titleView.setText(titleList.get(i));
            titleView.setOnClickListener((View v) -> {
                fromUserScroll = false;
                // Called directly to recompute the three offsets from current layout positions
                // before the switch below uses them. It also runs the super call.
                onWindowFocusChanged(true);
                // The index order matches titles: 0 profile, 1 comments, 2 services.
                switch (i) {
                    case 0:
                        scrollView.smoothScrollTo(0, introOffset);
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, commentOffset);
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, serverOffset);
                        break;
                }
                tabHandler.sendEmptyMessage(i);
            });
            titleView.setTextSize(16);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(2);
            indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
            indicator.setLineHeight(3);
            indicator.setColors(getResources().getColor(R.color.color_F73801));
            return indicator;
        }
    };
    /**
     * msg.what is a tab index. Selecting it on tablayoutReal and refreshing the adapter happen
     * later on the looper of the thread that created the activity, not inside the scroll or click
     * callback.
     */
    private Handler tabHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tablayoutReal.onPageSelected(msg.what);
            navigatorAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Scroll positions where each section starts, each the section's top plus the holder strip's
     * top. They stay 0 until onWindowFocusChanged runs.
     */
    int introOffset = 0;
    int serverOffset = 0;
    int commentOffset = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // For example, a holder top of 400 and a commontrl top of 900 give commentOffset 1300, so
        // the comments tab is picked once scrollY reaches 1300.
        introOffset = introrl.getTop() + tablayoutHolder.getTop();
        serverOffset = serverrl.getTop() + tablayoutHolder.getTop();
        commentOffset = commontrl.getTop() + tablayoutHolder.getTop();
    }


    /**
     * Only attaches listeners and fetches nothing. It uses scrollView and contentContainer, so
     * initData must have run first. The click handlers read lawyerInfo and servers, which
     * bindLawyer sets after the profile arrives.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {

        // Returns false so the scroll view still handles the touch, and only records that the user
        // started this scroll.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                fromUserScroll = true;
            }
            return false;
        });

        scrollView.setCallbacks((ScrollX, ScrollY, oldX, oldY) -> {
            // The floating strip is translated to the larger of scrollY and the holder's top: with
            // a holder top of 400, scrollY 100 gives 400 and scrollY 900 gives 900.
            int top = Math.max(ScrollY, tablayoutHolder.getTop());
            tablayoutReal.setTranslationY(top);

            // After the offsets are refreshed, a scrollY below commentOffset picks tab 0, from
            // commentOffset up to serverOffset picks tab 1, and from serverOffset on picks tab 2.
            // introOffset plays no part here.
            if (fromUserScroll) {
                onWindowFocusChanged(true);
                if (ScrollY < commentOffset) {
                    if (currentTab != 0) {
                        tabHandler.sendEmptyMessage(0);
                        currentTab = 0;
                    }
                } else if (ScrollY < serverOffset && ScrollY >= commentOffset) {
                    if (currentTab != 1) {
                        tabHandler.sendEmptyMessage(1);
                        currentTab = 1;
                    }
                } else if (ScrollY >= serverOffset) {
                    if (currentTab != 2) {
                        tabHandler.sendEmptyMessage(2);
                        currentTab = 2;
                    }
                }
            }
        });

        // Runs once after the first layout: it places the floating strip over the holder, shows
        // it, and then unregisters itself through the field. A lambda cannot refer to itself, so
        // the field is assigned before registration.
        layoutListener = () -> {
            tablayoutReal.setTranslationY(tablayoutHolder.getTop());
            tablayoutReal.setVisibility(View.VISIBLE);
            contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        };

        contentContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

        more.setOnClickListener(v -> {
            Intent intent = new Intent(LawyerDetailsActivity.this, CommentActivity.class);
            intent.putExtra("lawyerAccount", userAccount);
            startActivity(intent);
        });
        // Service ids "1" and "2" get type 0 and open only when their lightFlag is 1, so a tap on
        // an unlit one does nothing. Every other id gets type 1 and always opens.
        serverListview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(LawyerDetailsActivity.this, DrawnUpDocActivity.class);
            intent.putExtra("lawyerAccount", userAccount);
            intent.putExtra("title", servers.get(position).getServeType());
            intent.putExtra("serveId", servers.get(position).getServerId());
            intent.putExtra("strPrice", servers.get(position).getServeFee());
            intent.putExtra("strUnit", servers.get(position).getUnit());
            intent.putExtra("lawyerName", lawyerInfo.getLawyerName());
            intent.putExtra("realType", lawyerInfo.getRealType());
            intent.putExtra("lawyerIcon", lawyerInfo.getImageUrl());
            intent.putExtra("serIcon", servers.get(position).getServiceIcon());
            intent.putExtra("serviceTitle", servers.get(position).getServeTitle());
            if (servers.get(position).getServerId().equals("1") || servers.get(position).getServerId().equals("2")) {
                intent.putExtra("type", 0);
                if (servers.get(position).getLightFlag() == 1) {
                    startActivity(intent);
                }
            } else {
                intent.putExtra("type", 1);
                startActivity(intent);
            }

        });

        // lawyerInfo is set in bindLawyer, which also shows this button only when a phone number
        // exists and workStatus is 1.
        mIBCallPhone.setOnClickListener(v -> {
            String phone = lawyerInfo.getLawyerPhone();
            dialPhone(phone);
        });

    }

    /**
     * With no network it shows error layout 1 and sends nothing. The profile, comment and
     * follow-status requests run independently. Only the profile request drives the loading view
     * and the error layouts, while the other two change only their own views.
     */
    @Override
    protected void onRetry() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorLayout(1);
            return;
        }
        showLoading();
        ApiRequests.getLawyerInfo(userAccount)
                .subscribe(result -> {
                    hideLoading();
                    if (result.getCode() == 200) {
                        bindLawyer(result.getData());
                    } else if (result.getCode() == 301) {
                        showErrorLayout(5);
                    } else {
                        showErrorLayout(2);
                    }
                }, error -> {
                    hideLoading();
                    showErrorLayout(2);
                });

        //用户评论
        ApiRequests.getCommentList(1, AppConstants.defaultPageSize, userAccount)
                .subscribe(listApiResult -> {
                    if (listApiResult.getCode() == 200) {
                        // An empty page shows the no-data image and hides "more". A non-200 code
                        // changes nothing.
                        if (listApiResult.getData().size() == 0) {

                            commentNodata.setVisibility(View.VISIBLE);
                            more.setVisibility(View.GONE);
                            return;
                        }
                        more.setVisibility(View.VISIBLE);
                        int size = listApiResult.getData().size();
                        List<CommentInfo> commentInfos;

                        if (size > 2) {
                            commentInfos = listApiResult.getData().subList(0, 2);
                        } else {
                            commentInfos = listApiResult.getData();
                        }
                        CommentAdapter commentAdapter = new CommentAdapter(this, commentInfos);
                        commentListview.setAdapter(commentAdapter);
                    }

                }, error -> {
                    commentNodata.setVisibility(View.VISIBLE);
                    more.setVisibility(View.GONE);
                });

        //加载关注状态
        if (PrefsStore.isLoggedIn()) {
            ApiRequests.getAttentionStatus(PrefsStore.getUser().getUserAccount(), userAccount)
                    .subscribe(result -> {
                        if (result.getCode() == 200) {
                            attentionStatus = result.getData().getAttentionStatus();
                            if (attentionStatus == 0) {
                                ((ImageView) findViewById(R.id.iv_bar_right)).setImageResource(R.mipmap.love);
                            } else {
                                ((ImageView) findViewById(R.id.iv_bar_right)).setImageResource(R.mipmap.love2);
                            }
                        }

                    }, error -> {
                    });
        } else {
            ((ImageView) findViewById(R.id.iv_bar_right)).setImageResource(R.mipmap.love);
        }
    }


    /**
     * Reads userAccount, lawyerName and imageUrl from the intent and sets up the toolbar, whose
     * right icon starts as unfollowed and toggles the follow state on tap.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        scrollView = findViewById(R.id.scrollView);
        contentContainer = findViewById(R.id.container);

        userAccount = getIntent().getStringExtra("userAccount");
        lawyerName = getIntent().getStringExtra("lawyerName");
        imageUrl = getIntent().getStringExtra("imageUrl");
        ToolbarHelper.setup(this, lawyerName, R.mipmap.love, v -> toggleAttention(), false, null);
        titles = new String[]{getString(R.string.your_personal_profile),
                getString(R.string.user_comments),
                getString(R.string.services_provided)};
        // Arrays.asList gives a fixed-size list backed by titles, which is what the navigator
        // adapter counts and labels.
        titleList = Arrays.asList(titles);

        // A navigator is a view and a view can have one parent, so each indicator gets its own
        // navigator while both share navigatorAdapter.
        CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
        CommonNavigator commonNavigator2 = new CommonNavigator(getAppContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator2.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator2.setAdapter(navigatorAdapter);

        tablayoutHolder.setNavigator(commonNavigator);
        tablayoutReal.setNavigator(commonNavigator2);

    }

    /**
     * 打开拨号界面并填入号码
     */
    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * 直接拨打电话
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phone) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission at run time;
        // without it startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Fills every section from the profile and keeps it in lawyerInfo for the click handlers. The
     * avatar and background use imageUrl from the intent, not from the profile, and are skipped
     * when it is empty.
     */
    private void bindLawyer(LawyerInfo lawyerInfo) {

        scrollView.setVisibility(View.VISIBLE);
        this.lawyerInfo = lawyerInfo;

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadWithPlaceholder(this, imageUrl, icon, R.mipmap.ic_photo_square);
            ImageLoader.loadBackground(this, imageUrl, iconBg);
        }

        name.setText(lawyerInfo.getLawyerName());
        // realType 0 shows the practising-lawyer label, and every other value shows legal adviser.
        if (lawyerInfo.getRealType() == 0) {
            tag.setText(getString(R.string.practing_lawyer));
        } else {
            tag.setText(getString(R.string.legal_adviser));
        }

        haoping.setText(ValidateUtils.formatNumber(lawyerInfo.getScore()));
        fuwushu.setText(ValidateUtils.formatNumber(lawyerInfo.getDoneService()));
        zhiye.setText(getString(R.string.work) + "：" + lawyerInfo.getPYear() + getString(R.string.year));
        introZhiye.setText(getString(R.string.work) + "：" + lawyerInfo.getPYear() + getString(R.string.year));
        auxin.setText(ValidateUtils.formatNumber(lawyerInfo.getCaringIndex()));
        local.setText(lawyerInfo.getArea());
        introLocal.setText(lawyerInfo.getArea());
        lvsuo.setText(lawyerInfo.getLawfirm());
        introLvsuo.setText(lawyerInfo.getLawfirm());

        if (!TextUtils.isEmpty(lawyerInfo.getFieldName())) {
            introShanchang.setText(lawyerInfo.getFieldName());
            // Field names are ';'-separated, so "A;B" yields two tags. Without a field name, the
            // specialty grid gets no adapter.
            String[] split = lawyerInfo.getFieldName().split(";");
            LawyerTagAdapter lawyerTagAdapter = new LawyerTagAdapter(this, split);
            shanchang.setAdapter(lawyerTagAdapter);
        }

        intro.setText(lawyerInfo.getLawyerDescribe());


        servers = lawyerInfo.getServers();
        LawyerInfo.LabelsBean label = lawyerInfo.getLabels();

        // Counts above 999 show as "999+": 1200 gives "999+" and 42 gives "42".
        String label_1 = label.getLabel_1() > 999 ? "999+" : String.valueOf(label.getLabel_1());
        String label_2 = label.getLabel_2() > 999 ? "999+" : String.valueOf(label.getLabel_2());
        String label_3 = label.getLabel_3() > 999 ? "999+" : String.valueOf(label.getLabel_3());
        String label_4 = label.getLabel_4() > 999 ? "999+" : String.valueOf(label.getLabel_4());
        String label_5 = label.getLabel_5() > 999 ? "999+" : String.valueOf(label.getLabel_5());
        String label_6 = label.getLabel_6() > 999 ? "999+" : String.valueOf(label.getLabel_6());

        // The grid order pairs these strings with labels 1, 3, 2, 5, 4, 6, not numeric order.
        String[] commentLabel = new String[]{
                getString(R.string.super_on_time) + "(" + label_1 + ")",
                getString(R.string.very_professional) + "(" + label_3 + ")",
                getString(R.string.have_the_patience) + "(" + label_2 + ")",
                getString(R.string.service_quality) + "(" + label_5 + ")",
                getString(R.string.analyze_the_deep) + "(" + label_4 + ")",
                getString(R.string.serious_and_responsible) + "(" + label_6 + ")"
        };


        LawyerTagAdapter lawyerTagAdapter = new LawyerTagAdapter(this, commentLabel);
        // Tag mode is turned on for this grid only; the specialty grid above keeps the default.
        lawyerTagAdapter.setTagMode(true);
        commentTag.setAdapter(lawyerTagAdapter);

        // With no services the no-data image shows and no adapter is set, so the list has no rows
        // to tap.
        if (servers.size() == 0) {
            serverNodata.setVisibility(View.VISIBLE);
        } else {
            serverNodata.setVisibility(View.GONE);
            ServiceAdapter serviceAdapter = new ServiceAdapter(this, servers);
            serverListview.setAdapter(serviceAdapter);
        }

        // The dial button shows only with a non-empty phone and workStatus 1, and is hidden
        // otherwise.
        if (!TextUtils.isEmpty(lawyerInfo.getLawyerPhone()) && lawyerInfo.getWorkStatus() == 1) {
            mIBCallPhone.setVisibility(View.VISIBLE);
        } else {
            mIBCallPhone.setVisibility(View.GONE);
        }
    }


}
