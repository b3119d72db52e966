/*
 * Shows one answer's HTML in a WebView, hands its plain text to the host QuestionDetailActivity
 * for speech reading, and offers rows to ask a question or open online processing. initView stores
 * the host activity; the listeners and initData all dereference it. initData loads the content,
 * splits it into paragraphs for the activity, toggles the share icon and wires the processing row.
 * onResume rechecks the network and decides whether the ask row is shown. Touches on the page hide
 * the speak buttons while dragging and show them on release, and text zoom follows
 * ZoomChangeListener updates.
 */
package com.zalravan.mft.app.home.details.answer;

import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.home.details.ContentResult;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.app.online.four.FreeConsActivity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.textzoom.ZoomChangeListener;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.HtmlUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragment extends BaseFragment implements ZoomChangeListener {
    @BindView(R.id.web_answer)
    WebView mWebview;
    @BindView(R.id.rl_ask)
    RelativeLayout rlAsk;
    @BindView(R.id.rl_handle)
    RelativeLayout rlHandle;
    @BindView(R.id.deliver_line)
    View line;

    /**
     * Host activity, cast from getActivity in initView; it also holds the shared speaking state.
     */
    private QuestionDetailActivity questionActivity;
    private String contentId;
    private String sharePath; //分享内容路径
    private String contentHtml; //html内容
    private String contentType;
    private String onlinePath;// 在线办理路径
    private int pageIndex;

    private final String logTag = "AnswerFragment";

    /**
     * Speech segments built from the stripped HTML; the list is cleared before each rebuild so a
     * reload does not append duplicates.
     */
    private List<String> paragraphs = new ArrayList<>();

    @Override
    protected void initListener() {
        // Returning false leaves the event to the WebView, so scrolling and links keep working
        // while the speak buttons are toggled.
        mWebview.setOnTouchListener((view, motionEvent) -> {
            if(questionActivity.isSpeakingMode){
                if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){ //拖动时
                    questionActivity.hideSpeakButtons();
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    questionActivity.showSpeakButtons();
                }
            }
            return false;
        });
        rlAsk.setOnClickListener(v -> {
            // While reading is active, leaving for the question form needs confirmation. Confirm
            // opens the form and shows the stop icon; cancel resumes reading and restores the
            // speak buttons if speaking mode is still on.
            if(questionActivity.isSpeakActive){
                DialogHelper.showConfirmDialog(questionActivity, "是否暂停语音朗读并跳转？"
                        , getString(R.string.confirm)
                        ,getString(R.string.cancel)
                        ,false
                        ,()->{

                            startActivity(new Intent(getActivity(), FreeConsActivity.class));
                            questionActivity.showSpeakStopIcon();
                        }
                        ,()->{
                            if(questionActivity.isSpeakActive){
                                questionActivity.startSpeakingOrWarn();
                            }
                            if(questionActivity.isSpeakingMode){
                                questionActivity.showSpeakButtons();
                            }
                        });
            }else{
                startActivity(new Intent(getActivity(), FreeConsActivity.class));
            }

        });


    }

    @Override
    protected void initData() {


        // When offline, this shows the error view and skips the request entirely. The WebView is
        // made visible again here because onResume hides it when offline.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
            return;
        } else {
            if(mWebview != null){
                mWebview.setVisibility(View.VISIBLE);
            }
        }

        // Read from the fragment arguments, which therefore must be set with a contentId entry.
        String contentId = getArguments().getString("contentId");
        ApiRequests.getContentDetail(contentId,1).subscribe(result->{
            // With no content, the empty view is shown and the share icon hidden; otherwise the
            // icon is shown before the data itself is checked.
            if(!result.getExistContent()){ //没有内容传递的时候
                showNoData();
                questionActivity.findViewById(R.id.iv_bar_right2).setVisibility(View.GONE);
                return;
            }else{
                questionActivity.findViewById(R.id.iv_bar_right2).setVisibility(View.VISIBLE);
            }

            if(null == result.getData())
                return;
            contentHtml = result.getData().getContent();
             sharePath = result.getData().getSharePath();
             // Handed to the activity so its share action uses this answer's link.
             questionActivity.shareUrl = sharePath;
             onlinePath  = result.getData().getOnlinePath();
             String onlineClassCode = result.getData().getOnlineClassCode();
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                mWebview.loadDataWithBaseURL(null,contentHtml,"text/html","utf-8",null);
                paragraphs.clear();
                // Splits only on the ASCII comma, and every piece but the last gets a full-width
                // comma back. For example, "A,B,C" gives "A，", "B，", "C". String.split drops
                // trailing empty pieces, so text ending in a comma adds no empty segment.
                String[] split = HtmlUtils.stripHtml(contentHtml).split(",");
                for (int i = 0; i < split.length; i++) {
                    if(i != split.length-1){
                        paragraphs.add(split[i] + "，");
                    }else {
                        paragraphs.add(split[i]);
                    }
                }

                questionActivity.setTagList(paragraphs);
            } else {
                showNetError();
            }
            // With no online path, the processing row and its divider are hidden; the click
            // listener is still attached below.
            if (TextUtils.isEmpty(onlinePath)) {
                hideViews(rlHandle);
                hideViews(line);
            }
            // A second request fetches the details page for the online class code and stored area
            // code. If it returns no item or no online URL, nothing opens.
            rlHandle.setOnClickListener(v->{
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    ApiRequests.getDetailsPage(onlineClassCode, PrefsStore.getAdCode())
                            .subscribe(result1->{
                                ContentResult.ContentItem  contentItem= result1.getData();
                                if (contentItem == null || contentItem.getOnlineUrl() == null) return;
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("title", contentItem.getContentName());
                                intent.putExtra("secondUrl", contentItem.getOnlineUrl());
                                intent.putExtra("isShare", true);
                                intent.putExtra("secondBtn", getActivity().getString(R.string.online_processing));
                                // The loaded URL carries the signature plus the channel code,
                                // while the share URL carries only the signature.
                                intent.putExtra("url", onlinePath + ValidateUtils.getSignature() + "&channelCode=" + AppConstants.channelCode);
                                intent.putExtra("shareUrl", onlinePath + ValidateUtils.getSignature());
                                getActivity().startActivity(intent);
                            }, e1 -> {
                                e1.printStackTrace();
                            }) ;
                }else{
                   showToast(getString(R.string.net_work_err_toast));
                }
            });
        },e->{
            e.printStackTrace();
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume, so coming back offline hides the page and shows the error
        // view.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {  //网络不可用
            mWebview.setVisibility(View.GONE);
            showNetError();
        }

        // Only a logged-in user whose role equals the platform type sees the ask row. Other roles
        // lose the row and the divider, and with no user the visibility is left as it was.
        if (PrefsStore.hasUser()) {
            if (PrefsStore.getUser().getRoleId() == AppConstants.platformType) {
                rlAsk.setVisibility(View.VISIBLE);
            } else {
                hideViews(rlAsk);
                hideViews(line);
            }
        }
    }


    //供网页中的JS调用，显示点击的图片
    @JavascriptInterface
    public void openImage(String imageUrl) {
        // Reached from page JavaScript through the imagelistener name, and forwards the URL
        // unchanged to the activity.
        questionActivity.showImage(imageUrl);
    }

    @Override
    protected void initView(View view) {
        questionActivity = (QuestionDetailActivity) getActivity();
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once each page finishes loading, the activity injects its image-click script
                // into it.
                questionActivity.injectImageClickScript(view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this WebView, and returning true keeps the system from
                // handling them. When offline, a click only shows the error view.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showNetError();
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });
        // 加入JS接口类
        mWebview.addJavascriptInterface(this, "imagelistener");
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The starting zoom comes from the stored text size; onTextZoomChanged keeps it current
        // afterwards.
        settings.setTextZoom(PrefsStore.getTextSize());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public void onTextZoomChanged(int textSize) {
        Log.e(logTag, "onTextSizeChanged: " + textSize);
        // The null check covers zoom changes that arrive after the views are unbound.
        if (mWebview != null)
            mWebview.getSettings().setTextZoom(textSize);
    }
}
