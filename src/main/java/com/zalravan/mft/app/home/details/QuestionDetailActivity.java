/*
 * Shows one content item, identified by the "contentId" and "title" extras, as seven tabbed
 * fragments in a ViewPager, with reading aids layered on top. onPreCreate reads the extras and
 * builds the shared argument bundle and tab titles. initData wires the toolbar, the
 * reading-settings popup, the comment popup and a "stopspeak" receiver. onRetry fetches the detail
 * and only then creates the fragments, adapter and indicator. Text-to-speech goes through the
 * application's speech component and two flags, isSpeakingMode and isSpeakActive, which the back,
 * pause and speak handlers check. Font-size changes reach the answer and law fragments through
 * listeners captured in onAttachFragment.
 */
package com.zalravan.mft.app.home.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.answer.AnswerFragment;
import com.zalravan.mft.app.home.details.cartoon.CartoonFragment;
import com.zalravan.mft.app.home.details.cases.CaseFragment;
import com.zalravan.mft.app.home.details.document.DocumentFragment;
import com.zalravan.mft.app.home.details.law.ProvisionFragment;
import com.zalravan.mft.app.home.details.lecture.LectureFragment;
import com.zalravan.mft.app.home.details.manga.MangaFragment;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.textzoom.ZoomChangeListener;
import com.zalravan.mft.textzoom.FontSettings;
import com.zalravan.mft.textzoom.ZoomProgressListener;
import com.zalravan.mft.model.CommitNode;
import com.zalravan.mft.model.ContentDetail;
import com.zalravan.mft.speech.AppComponent;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.popup.InputNotePopup;
import com.zalravan.mft.popup.MenuPopup;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.PinchImageView;
import com.zalravan.mft.widget.popup.ReadingSettingsPopup;
import com.zalravan.mft.widget.popup.SpeakSettingsPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class QuestionDetailActivity extends BaseActivity {
    public int currentPage;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.speak_set_btn)
    ImageView speakSetBtn;
    @BindView(R.id.speakbtn)
    ImageView speakbtn;
    @BindView(R.id.iv_operation_tips)
    ImageView ivOperationTips;
    @BindView(R.id.base)
    View base;
    /**
     * Link passed to the share menu by the toolbar's share action.
     */
    public String shareUrl;
    /**
     * indicator and viewPager are found by hand in initData rather than bound, and onRetry uses
     * them. So onRetry must not run before initData.
     */
    MagicIndicator indicator;
    ViewPager viewPager;
    /**
     * A single Bundle that holds contentId and is given to all seven fragments as their arguments.
     */
    private Bundle arguments;
    private String title;
    private String contentId;
    /**
     * The tab order must match the fragment order built in onRetry, the index cases in the toolbar
     * menu handler, and the quote-type lookup for notes.
     */
    private String[] tabTitles;
    private final String tag = "QuestionDetailActivity";
    private List<Fragment> fragments = new ArrayList<>();
    //审批法规fragment
    private ZoomProgressListener provisionFragment;
    //回答
    private ZoomChangeListener answerFragment;
    //评论管理类
    InputNotePopup commentManager;
    //停止朗读广播接收器
    StopSpeakReceiver stopSpeakReceiver;
    //朗读解释参数
    public AppComponent speechHelper;
    /**
     * Titles passed to the speech component. setTitleArray or setTagList replaces them.
     */
    public List<String> titleList;
    //朗读法条参数
    public String ttsText;
    /**
     * Index of the next operation-tip image. It starts at 2 because initData already shows the
     * first image.
     */
    int tipStep = 2;


    @BindView(R.id.image_rl)
    RelativeLayout imageRl;
    @BindView(R.id.img_plan)
    PinchImageView imgPlan;
    //分享帮助类
    private ShareHelper shareHelper = new ShareHelper(this);

    /**
     * Null until initData has run initCommentManager.
     */
    public InputNotePopup getCommentManager() {
        return commentManager;
    }

    private void initCommentManager() {
        // Integer.valueOf throws NumberFormatException when the contentId extra is null or not a
        // whole number.
        commentManager = new InputNotePopup(this, Integer.valueOf(contentId), title);
        commentManager.setListener(new InputNotePopup.InputNoteListener() {
            @Override
            public void onNoteSubmit(CommitNode node) {
                User user = PrefsStore.getUser();
                // The note gets account, session id and quote type only when a stored user exists
                // and hasUser agrees. Otherwise the login screen opens and the node is left as it
                // was.
                if (user != null && PrefsStore.hasUser()) {
                    node.setUserAccount(user.getUserAccount());
                    node.setSid(user.getSid());
                    // The quote type comes from the title of the visible tab, so tabTitles and the
                    // pager order must stay aligned.
                    node.setQuoteType(commentManager.getTypeCode(tabTitles[viewPager.getCurrentItem()]));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        arguments = new Bundle();
        title = getIntent().getStringExtra("title");
        contentId = getIntent().getStringExtra("contentId");
        Log.e("contentId1", "doBeforeSetContentView: " + contentId);
        arguments.putString("contentId", contentId);
        Log.e("contentId2", "doBeforeSetContentView: " + arguments.getString("contentId"));
        // The speech component comes from the application instance, not from this screen.
        speechHelper = MyApplication.getInstance().appComponent;
        tabTitles = new String[]{getString(R.string.answer), getString(R.string.law), getString(R.string.the_case), getString(R.string.documents),
                getString(R.string.comic), getString(R.string.anime), getString(R.string.the_lecture)};
        // Arrays.asList gives a fixed-size list backed by the tabTitles array.
        tabTitleList = Arrays.asList(tabTitles);
    }

    List<String> tabTitleList;

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        // Fragments and the pager adapter are built only after the request succeeds and reports
        // existing content. With no network, a failed request or no content, loading ends in an
        // error view.
        showLoading();
        if (NetworkUtils.isConnected(getAppContext())) {
            ApiRequests.getContentDetail(contentId, 1)
                    .subscribe(data -> {
                        if (!data.getExistContent()) {
                            //内容无数据
                            hideLoading();
                            // Error layout 4 is used when the request succeeds but reports no
                            // content.
                            showErrorLayout(4);
                        } else {
                            //请求得到内容，加载fragment
                            Fragment f1, f2, f3, f4, f5, f6, f7;
                            f1 = new AnswerFragment();
                            f1.setArguments(arguments);
                            f2 = new ProvisionFragment();
                            f2.setArguments(arguments);
                            f3 = new CaseFragment();
                            f3.setArguments(arguments);
                            f4 = new DocumentFragment();
                            f4.setArguments(arguments);
                            f5 = new CartoonFragment();
                            f5.setArguments(arguments);
                            f6 = new MangaFragment();
                            f6.setArguments(arguments);
                            f7 = new LectureFragment();
                            f7.setArguments(arguments);
                            // Added in tab order, from index 0 (answer) to 6 (lecture). The menu
                            // handler and the note quote type rely on this order.
                            fragments.add(f1);
                            fragments.add(f2);
                            fragments.add(f3);
                            fragments.add(f4);
                            fragments.add(f5);
                            fragments.add(f6);
                            fragments.add(f7);
                            viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));
                            CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
                            commonNavigator.setAdapter(new TitleNavigatorAdapter(this));
                            indicator.setNavigator(commonNavigator);
                            viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
                            hideLoading();
                        }
                    }, throwable -> {
                        hideLoading();
                        showNetErrorView();
                    });

        } else {
            hideLoading();
            showNetErrorView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper!=null){
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Captures the answer and law fragments as zoom listeners as they attach, so zoom changes
        // can reach them. If a fragment does not implement the interface, the cast exception is
        // caught and the field stays null.
        if (fragment instanceof AnswerFragment) {
            Log.e(tag, "AnswerFragment");
            try {
                answerFragment = (ZoomChangeListener) fragment;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof ProvisionFragment) {
            Log.e(tag, "ProvisionFragment");
            try {
                provisionFragment = (ZoomProgressListener) fragment;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onAttachFragment(fragment);
    }


    /**
     * Starts this screen with the two extras that onPreCreate reads, then applies the slide-in
     * transition on the calling activity.
     */
    public static void start(Activity context, String title, String contentId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
        ActivityAnimator.slideInFromLeft(context);
    }

    /**
     * True while a reading session is open. It makes back ask for confirmation and makes closing
     * the settings popup show the speak buttons again. Within this class only resetSpeakState
     * clears it.
     */
    public boolean isSpeakingMode = false;

    public void hideSpeakButtons() {

        speakbtn.setVisibility(View.GONE);
        speakSetBtn.setVisibility(View.GONE);
    }

    public void showSpeakButtons() {
        speakbtn.setVisibility(View.VISIBLE);
        speakSetBtn.setVisibility(View.VISIBLE);
    }

    public void confirmExit() {
        // Reading is paused before the dialog. Confirming leaves. Cancelling resumes only if
        // reading was active, so a session that was already paused stays paused.
        if (isSpeakingMode) {
            speechHelper.tts.pause();
            DialogHelper.showConfirmDialog(QuestionDetailActivity.this, getString(R.string.whether_to_end_speech_reading_and_return),
                    getString(R.string.confirm), getString(R.string.cancel), false, () -> {
                        // super.onBackPressed is used because this class's own onBackPressed would
                        // lead back to confirmExit.
                        super.onBackPressed();
                    }, () -> {
                        if (isSpeakActive) {
                            speechHelper.tts.resume();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    public void resetSpeakIcon() {
        speakbtn.setImageResource(R.mipmap.speak_start);
        speechHelper.resetReading();
    }

    /**
     * speak_stop marks the paused state and speak_start the playing one, as startSpeakingOrWarn
     * shows.
     */
    public void showSpeakStopIcon() {
        speechHelper.tts.pause();
        speakbtn.setImageResource(R.mipmap.speak_stop);
    }

    @Override
    public void finish() {
        // Release and unregister share one try block, so if release throws, the receiver stays
        // registered until onDestroy.
        try {
            speechHelper.tts.release();
            unregisterReceiver(stopSpeakReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.finish();
    }

    public void startSpeakingOrWarn() {
        // With no connection, only a toast appears and the icon stays unchanged.
        if (NetworkUtils.isConnected(this)) {
            speechHelper.tts.resume();
            speakbtn.setImageResource(R.mipmap.speak_start);
        } else {
            showToastDefault(getString(R.string.net_work_err_toast));
        }
    }

    /**
     * Ends a reading session. It clears both flags, releases tts, hides the speak buttons and
     * resets the speed level to 0. Both the "stopspeak" broadcast and cancel in the speak settings
     * run it.
     */
    public void resetSpeakState() {
        isSpeakActive = false;
        isSpeakingMode = false;
        //释放tts
        MyApplication.getInstance().appComponent.tts.release();
        //隐藏朗读按钮
        hideSpeakButtons();
        speakbtn.setImageResource(R.mipmap.speak_stop);
        speechHelper.speedLevel = 0;
    }

    public void setTitleArray(String[] array) {
        // Copies the array into a new list, so later changes to the array do not affect titleList.
        titleList = new ArrayList<>();
        for (String title : array) {
            titleList.add(title);
        }
        speechHelper.setTitleList(titleList);
    }

    public void setTagList(List<String> titles) {
        // Unlike setTitleArray, this keeps the caller's list as titleList without copying it.
        titleList = titles;
        speechHelper.setTitleList(titleList);
    }

    public void showImage(String img) {
        // The overlay and image loading run on the UI thread, so callers on other threads can use
        // this method. Tapping the image hides the overlay again.
        runOnUiThread(() -> {
            imageRl.setVisibility(View.VISIBLE);
            // URLs containing ".gif" use the other loader in ImageLoader, presumably to keep the
            // animation.
            if (img.contains(".gif")) {
                ImageLoader.loadGif(this, img, imgPlan);
            } else {
                ImageLoader.loadImage(this, img, imgPlan);
            }
        });

        imgPlan.setOnClickListener(v -> imageRl.setVisibility(View.GONE));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the stored flag is set, the tips start at the first image and tipStep carries on
        // from 2.
        if (PrefsStore.isOperationTipsShown()) {
            ivOperationTips.setImageDrawable(getResources().getDrawable(R.mipmap.ic_operation_tips_01));
            ivOperationTips.setVisibility(View.VISIBLE);
        } else {
            ivOperationTips.setImageDrawable(null);
            ivOperationTips.setVisibility(View.GONE);
        }
        // tts is created only when the shared component has none.
        if (speechHelper.tts == null) {
            speechHelper.initTts();
        }
        // onResume and onBackPressed use menuPopup, so it and its listeners are set up here first.
        menuPopup = new ReadingSettingsPopup(this);
        initMenuListener();
        initPageListener();
        ToolbarHelper.setupDoubleRightBar(this, title, R.mipmap.menu_detail, R.mipmap.share, (view) -> {
            //菜单按钮
            int type = 0;
            // Maps the visible tab to a menu type. Tabs 2 and 3 give 1, tabs 4 to 6 give 2, and
            // tabs 0, 1 or any other index give 0. For example, on the document tab, index 3, the
            // menu opens with type 1.
            switch (viewPager.getCurrentItem()) {
                case 2:
                case 3:
                    type = 1;
                    break;
                case 4:
                case 5:
                case 6:
                    type = 2;
                    break;
                case 0:
                case 1:
                default:
                    type = 0;
                    break;
            }

            MenuPopup popup = new MenuPopup(this, type);
            popup.showAsDropDown(base, 0, 0);
            popup.setListener(new BottomBarListener(this, view));
        }, view -> {
            //分享
            if (shareHelper!=null){
                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, title, shareUrl);
            }
        });
        // The toolbar back arrow calls confirmExit directly, skipping onBackPressed's popup check.
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> confirmExit());
        // viewPager must be found here before onRetry or the note listener uses it.
        viewPager = findViewById(R.id.viewPager_detail);
        indicator = findViewById(R.id.indicator_detail);
        initCommentManager();
        //停止朗读广播注册
        stopSpeakReceiver = new StopSpeakReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("stopspeak");
        // Any "stopspeak" broadcast resets the speech state. The receiver is unregistered in
        // finish or onDestroy.
        registerReceiver(stopSpeakReceiver, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void loadData() {
        ivOperationTips.setOnClickListener(view -> {
            // Each tap moves one step. tipStep 2, 3 and 4 show images 02, 03 and 04 and become 3,
            // 4 and 5. A tap at 5 hides the tips, stores false so they are not shown again, and
            // sets tipStep to 1, which no branch handles, so further taps do nothing.
            if (tipStep == 2) {
                ivOperationTips.setImageDrawable(getResources().getDrawable(R.mipmap.ic_operation_tips_02));
                tipStep++;
            } else if (tipStep == 3) {
                ivOperationTips.setImageDrawable(getResources().getDrawable(R.mipmap.ic_operation_tips_03));
                tipStep++;
            } else if (tipStep == 4) {
                ivOperationTips.setImageDrawable(getResources().getDrawable(R.mipmap.ic_operation_tips_04));
                tipStep++;
            } else if (tipStep > 4) {
                tipStep = 1;
                PrefsStore.saveOperationTips(false);
                ivOperationTips.setImageDrawable(null);
                ivOperationTips.setVisibility(View.GONE);
            }
        });
    }

    private class StopSpeakReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            resetSpeakState();
        }
    }

    private void initPageListener() {
        // Each zoom step from the reading-settings popup goes to whichever of the answer and law
        // fragments have attached. Confirming the zoom does nothing.
        menuPopup.setSizeChangeListener(new FontSettings.ZoomListener() {
            @Override
            public void onZoomChanged(int size) {
                if (answerFragment != null) {
                    answerFragment.onTextZoomChanged(size);
                }
                if (provisionFragment != null) {
                    provisionFragment.onTextZoomChanged(size);
                }

            }

            @Override
            public void onZoomConfirmed() {

            }
        });
    }

    public ReadingSettingsPopup menuPopup;

    private void initMenuListener() {
        menuPopup.setListener(new ReadingSettingsPopup.ReadingSettingsListener() {
            @Override
            public void onBrightnessChanged(int value) {
                // Each change is applied and saved at once, so the stored value follows the
                // slider.
                setScreenBrightness(value);
                PrefsStore.saveBrightness(value);
                MyApplication.getInstance().setInBackground(true);
            }

            @Override
            public void onDismiss() {
                // Closing the popup brings the speak buttons back only during a reading session.
                if (isSpeakingMode){
                    showSpeakButtons();
                }
            }
        });
    }

    /**
     * True while reading plays rather than pauses. onSpeakClick toggles it, onPause and
     * resetSpeakState clear it, and confirmExit checks it before resuming.
     */
    public boolean isSpeakActive = false;

    public void onSpeakClick(View view) {
        // From active it pauses and shows the stop icon. Otherwise it marks reading active and
        // tries to resume.
        if (isSpeakActive) {
            isSpeakActive = false;
            showSpeakStopIcon();
        } else {
            isSpeakActive = true;
            startSpeakingOrWarn();
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen always pauses reading and clears the flag, so returning does not
        // resume reading on its own.
        isSpeakActive = false;
        showSpeakStopIcon();
        super.onPause();
    }

    public void onSpeakSet(View view) {
        SpeakSettingsPopup popup = new SpeakSettingsPopup(this);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popup.setListener(new SpeakSettingsPopup.SpeakSettingsListener() {
            @Override
            public void onSpeedChanged(int speed) {
                // The speed is passed as its decimal string, for example 5 becomes "5".
                speechHelper.setSpeed(speed + "");
            }

            @Override
            public void onFemaleSelected() {
                // Does nothing when the stored speaker is already "0". onMaleSelected does the
                // same for "1".
                if (PrefsStore.getStringValue(SpeechSynthesizer.PARAM_SPEAKER).equals("0")) return;
                speechHelper.setSpeaker("0");
            }

            @Override
            public void onMaleSelected() {
                if (PrefsStore.getStringValue(SpeechSynthesizer.PARAM_SPEAKER).equals("1")) return;
                speechHelper.setSpeaker("1");
            }

            @Override
            public void onCancel() {
                //结束朗读
                speechHelper.tts.release();
                resetSpeakState();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(tag, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish may already have unregistered the receiver. A second unregister throws
        // IllegalArgumentException, which is caught here.
        if (stopSpeakReceiver != null) {
            try {
                unregisterReceiver(stopSpeakReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (commentManager != null) {
            commentManager.reset();
        }
        if (shareHelper!=null){
            shareHelper.releaseSdk();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reading-settings popup. Only when none is showing does it go
        // to confirmExit.
        if (menuPopup != null) {
            if (menuPopup.isShowing()) {
                menuPopup.dismiss();
            } else {
                confirmExit();
            }
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the popup's text-size control with the stored size each time the screen comes
        // back.
        menuPopup.setTextSize(PrefsStore.getTextSize());
    }


}
