/*
 * Shows the web page of a document that is already in the local document folder and lets the user
 * send that file to WeChat or QQ. start packs the title, download address and relation id into the
 * intent, onPreCreate reads them back, and initData derives the local file name and sets up the
 * WebView and the toolbar's send button. onRetry asks the server for the document page by relation
 * id and loads its detail address when content exists. The send button opens a popup only if the
 * file exists, dims the window while it shows and restores full opacity when it closes; each popup
 * choice checks the network before sending.
 */
package com.zalravan.mft.app.home.details.document;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.AppInstallChecker;
import com.zalravan.mft.util.FileNameUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.popup.SendPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import zlc.season.rxdownload2.RxDownload;


public class DocumentSendActivity extends BaseActivity {

    private String title;
    private String url;
    private int relationId;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Local file name derived in initData from the title and the download address; both share
     * methods use it.
     */
    private String fileName;
    /**
     * Created anew on each tap of the send button; null until the first tap, which onBackPressed
     * checks.
     */
    private com.zalravan.mft.widget.popup.SendPopup sharePopup;
    private RxDownload downloader;
    IWXAPI wxApi;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_document_send;
    }

    /**
     * The id is stored under "relationId" and read back with a default of 0 in onPreCreate.
     */
    public static void start(Activity activity, String title, String url, int id) {
        Intent intent = new Intent(activity, DocumentSendActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("relationId", id);
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }


    /**
     * Sends the local file into a WeChat chat session, with the file name as title, if the app is
     * installed; otherwise only a toast is shown.
     */
    private void shareToWeChat(String  fileName) {
        if (wxApi.isWXAppInstalled()) {
            WXFileObject fileObject = new WXFileObject();
            // The limit is 10 * 1024 * 1024 = 10485760 bytes.
            fileObject.setContentLengthLimit(10 * 1024 * 1024);
            fileObject.setFilePath(AppConstants.documentDirPath + File.separator + fileName);

            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = fileObject;
            mediaMessage.title = fileName;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "file";
            req.message = mediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else {
            showToast(getString(R.string.install_WeChat_first));
        }
    }
    private void shareToQQ(String fileName) {
        // Checks the QQ package name; when it is missing only a toast appears and nothing is sent.
        if (!AppInstallChecker.isInstalled(this, "com.tencent.mobileqq")) {
            showToast(getString(R.string.Install_QQ_first));
        } else {
            // Takes the first file that the downloader reports for this name in the document
            // folder.
            FileNameUtils.shareFileToQQ(getAppContext(), downloader.getRealFiles(fileName, AppConstants.documentDirPath)[0]);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup and only finishes the activity when no popup is showing.
        if (sharePopup != null) {
            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        // Requests the document page; when the server reports no content, the error layout is
        // shown and the send button hidden, and a failed request shows the network error.
        if (NetworkUtils.isConnected(MyApplication.getInstance())) {
            ApiRequests.getDocumentPage(relationId)
                    .subscribe(documentResponse -> {
                        DocumentResponse.DocumentItem documentItem = documentResponse.getData();
                        if (documentResponse.getExistContent()) {
                            mWebView.loadUrl(documentItem.getDetailURL());
                            findViewById(R.id.iv_bar_right).setVisibility(View.VISIBLE);
                        } else {
                            showErrorLayout(4);
                            findViewById(R.id.iv_bar_right).setVisibility(View.INVISIBLE);
                        }

                    }, throwable -> showNetError());
        } else {
            showNetError();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        downloader =RxDownload.getInstance(getAppContext());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Single-column layout with a wide viewport and overview mode fits the page to the screen
        // width; JavaScript is enabled for the loaded page.
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Uses title and url set in onPreCreate, so that must run first.
        fileName=FileNameUtils.getFileName(title,url);
        ToolbarHelper.setupRightBarWithOptions(this, title, R.mipmap.send, v -> {
            // The existence check runs at tap time, so a file downloaded after this screen opened
            // is still found.
            if ((new File(AppConstants.documentDirPath + File.separator + fileName)).exists()) {
                sharePopup = new com.zalravan.mft.widget.popup.SendPopup(DocumentSendActivity.this, () -> {
                    // The network is checked on each choice; on failure a toast appears and the
                    // popup stays open.
                    if (NetworkUtils.isConnected(DocumentSendActivity.this)) {
                        shareToWeChat(fileName);
                        sharePopup.dismiss();
                    } else {
                        showToast(getString(R.string.the_network_is_not_stable_Please_try_again_later));
                    }
                }, () -> {
                    if (NetworkUtils.isConnected(DocumentSendActivity.this)) {
                        shareToQQ(fileName);
                        sharePopup.dismiss();
                    } else {
                        showToast(getString(R.string.the_network_is_not_stable_Please_try_again_later));
                    }
                        }
                );
                // The same attributes object is captured by the dismiss listener, which sets alpha
                // from 0.7 back to 1.
                final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 0.7f;
                getWindow().setAttributes(attributes);
                sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                sharePopup.setOnDismissListener(() -> {
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                });

            } else {
                // No popup is built when the file is missing.
                showToast(getString(R.string.resources_not_downloaded));
            }
        }, false, null);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        relationId = intent.getIntExtra("relationId", 0);
    }
}
