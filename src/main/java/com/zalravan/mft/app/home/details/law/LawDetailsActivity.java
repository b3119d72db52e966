/*
 * Shows one law, fetched by its relation id, in a WebView, with a toolbar menu, sharing, a note
 * popup that quotes the law, reading settings and read-aloud controls. start() packs the title,
 * relation id and an optional note node into the intent; onPreCreate reads them back, initData
 * wires the views, popups and the "stopspeak" receiver, and onRetry loads the law into the page,
 * shareUrl and contentParts. The speak button, the page's touch listener, the settings popup's
 * dismissal and the broadcast all share isSpeaking and hideControlsOnTouch. The receiver
 * registered in initData is unregistered in finish, so the two calls stay paired.
 */
package com.zalravan.mft.app.home.details.law;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.CommitNode;
import com.zalravan.mft.model.LawInfo;
import com.zalravan.mft.popup.InputNotePopup;
import com.zalravan.mft.popup.MenuPopup;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.speech.AppComponent;
import com.zalravan.mft.textzoom.FontSettings;
import com.zalravan.mft.util.HtmlUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.popup.ReadingSettingsPopup;

import java.util.Arrays;

/**
 * One law opened from the related provisions of a detail screen: its text, read aloud, notes on
 * it (quoting the law) and reading settings.
 */
public class LawDetailsActivity extends BaseActivity {
    private WebView mWebview;
    private ImageView speakbtn;
    private View base;

    String title;
    private int relationId;
    /**
     * Stays null until onRetry loads the law, so sharing before then passes a null url.
     */
    private String shareUrl;
    /**
     * Note popup whose node is given this law's id and title as its quote in initData.
     */
    InputNotePopup commentSender;
    ReadingSettingsPopup textSizePopup;
    /** Set while reading aloud: touching the text then hides the speak button. */
    boolean hideControlsOnTouch;
    /** The text split into the parts read one after another. */
    String[] contentParts;
    /**
     * True while reading aloud runs; the speak button flips it, and the broadcast and finish read
     * it.
     */
    boolean isSpeaking;
    /**
     * The application-wide component taken in onPreCreate; its tts is the engine that is paused,
     * resumed and stopped here.
     */
    private AppComponent speechHelper;
    private ShareHelper shareHelper = new ShareHelper(this);
    /**
     * A "stopspeak" broadcast clears both flags and hides the button, so neither a later touch nor
     * closing the settings popup brings it back.
     */
    private BroadcastReceiver stopSpeakReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isSpeaking = false;
            hideControlsOnTouch = false;
            hideSpeakControls();
        }
    };

    /**
     * The node may be null; initData then keeps the popup's own node and only adds the quote to
     * it.
     */
    public static void start(Context context, String title, int relationId, CommitNode node) {
        Intent intent = new Intent(context, LawDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("relationId", relationId);
        intent.putExtra("node", node);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_law_details;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        title = getIntent().getStringExtra("title");
        // A missing id reads as 0, which onRetry then requests as is.
        relationId = getIntent().getIntExtra("relationId", 0);
        speechHelper = MyApplication.getInstance().appComponent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mWebview = findViewById(R.id.web_law_details);
        speakbtn = findViewById(R.id.speakbtn);
        base = findViewById(R.id.base);
        // The left button drops the menu popup below base; the right one shares with whatever
        // shareUrl holds at tap time.
        ToolbarHelper.setupDoubleRightBar(this, title, R.mipmap.menu_detail, R.mipmap.share, view -> {
            MenuPopup popup = new MenuPopup(this, 0);
            popup.showAsDropDown(base, 0, 0);
            popup.setListener(new LawReadCallback(this, view));
        }, view -> shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, title, shareUrl));
        // The note quotes this law; the content it belongs to comes with the node.
        CommitNode node = getIntent().getParcelableExtra("node");
        commentSender = new InputNotePopup(this);
        if (node != null) {
            commentSender.setNode(node);
        }
        // Set after setNode, so the quote lands on whichever node the popup ends up holding,
        // including one passed in.
        commentSender.getCommitNode().setQuoteId(relationId);
        commentSender.getCommitNode().setQuoteName(title);
        commentSender.setListener(commitNode -> {
            User user = PrefsStore.getUser();
            // Both a stored user and hasUser must hold before the note is stamped with account and
            // sid; otherwise login opens and the node is left unstamped.
            if (user != null && PrefsStore.hasUser()) {
                commitNode.setUserAccount(user.getUserAccount());
                commitNode.setSid(user.getSid());
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        textSizePopup = new ReadingSettingsPopup(this);
        textSizePopup.setSizeChangeListener(new FontSettings.ZoomListener() {
            @Override
            public void onZoomConfirmed() {
            }

            @Override
            public void onZoomChanged(int zoom) {
                // Each zoom step is applied to the page as it changes, not only on confirmation.
                mWebview.getSettings().setTextZoom(zoom);
            }
        });
        textSizePopup.setListener(new ReadingSettingsPopup.ReadingSettingsListener() {
            @Override
            public void onBrightnessChanged(int value) {
                // Applied to this screen and also saved, so it carries over to later screens.
                setScreenBrightness(value);
                PrefsStore.saveBrightness(value);
            }

            @Override
            public void onDismiss() {
                // The button reappears only while speech is running.
                if (isSpeaking) {
                    showSpeakControls();
                }
            }
        });
        // The saved size is applied before any content loads.
        mWebview.getSettings().setTextZoom(PrefsStore.getTextSize());
        // While reading aloud, dragging hides the button and lifting the finger shows it again;
        // returning false leaves scrolling and other touch handling to the WebView.
        mWebview.setOnTouchListener((v, event) -> {
            if (hideControlsOnTouch) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideSpeakControls();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    showSpeakControls();
                }
            }
            return false;
        });
        speakbtn.setOnClickListener(v -> {
            if (isSpeaking) {
                isSpeaking = false;
                // Pausing and resuming act on the shared engine, so speech keeps its place in the
                // parts.
                speechHelper.tts.pause();
                speakbtn.setImageResource(R.mipmap.speak_stop);
            } else {
                isSpeaking = true;
                speechHelper.tts.resume();
                speakbtn.setImageResource(R.mipmap.speak_start);
            }
        });
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopSpeakReceiver, new IntentFilter("stopspeak"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopSpeakReceiver, new IntentFilter("stopspeak"));
        }
    }

    @Override
    protected void onRetry() {
        // Without a connection no request is made and the network error view is shown.
        if (!NetworkUtils.isConnected(getAppContext())) {
            showNetErrorView();
            return;
        }
        showLoading();
        ApiRequests.getLawInfo(relationId).subscribe(result -> {
            hideLoading();
            LawInfo law = result.getData();
            // The request succeeded but carried no law.
            if (law == null) {
                showErrorLayout(4);
                return;
            }
            shareUrl = law.getSharePath();
            // A null base url loads the HTML as plain data with no origin for relative links.
            mWebview.loadDataWithBaseURL(null, law.getLawContent(), "text/html", "utf-8", null);
            // The tags are stripped and the text is split on ASCII commas: "a,b,c" gives three
            // parts, read in turn; until this runs contentParts is null.
            contentParts = HtmlUtils.stripHtml(law.getLawContent()).split(",");
        }, e -> {
            hideLoading();
            showError(e);
        });
    }

    void showSpeakControls() {
        speakbtn.setVisibility(View.VISIBLE);
    }

    void hideSpeakControls() {
        speakbtn.setVisibility(View.GONE);
    }

    /** Reads the law from its first part. */
    void resetSpeakIcon() {
        speakbtn.setImageResource(R.mipmap.speak_start);
        // Needs contentParts loaded first; the whole list is handed over again, so reading starts
        // from its first part.
        speechHelper.setTexts(Arrays.asList(contentParts));
    }

    @Override
    public void finish() {
        // Speech is stopped only while running and only if the engine exists.
        if (isSpeaking && speechHelper.tts != null) {
            speechHelper.tts.stop();
        }
        // Undoes the registration made in initData.
        unregisterReceiver(stopSpeakReceiver);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK is released after the base class has finished its own teardown.
        shareHelper.releaseSdk();
    }
}
