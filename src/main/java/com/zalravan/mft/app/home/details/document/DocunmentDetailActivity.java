/*
 * Shows a document's web page with a share action and a button that downloads the document into
 * the local document folder. start packs title, page address, download address, relation id and
 * share address into the intent, and onPreCreate reads them back. initData configures the WebView;
 * onRetry installs the WebViewClient and share button, requests the document page by relation id
 * and disables the download button when the file already exists. loadData wires the download
 * button, which requires a logged-in user and storage permission, shows progress as text and
 * records the download with the server on completion. The share helper is created in the
 * constructor, receives activity results and is released in onDestroy.
 */
package com.zalravan.mft.app.home.details.document;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.FileNameUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastHelper;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.io.File;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload2.RxDownload;


public class DocunmentDetailActivity extends BaseActivity {


    @BindView(R.id.web_document_detail)
    WebView mWebview;
    @BindView(R.id.tv_document_detail)
    TextView mDownload;
    private ShareHelper shareHelper;
    /**
     * Local file name from the title and download address; the fragment builds the same name to
     * decide whether this screen is needed.
     */
    private String fileName;
    private String title;
    private String url;
    private String shareUrl;
    private String downloadUrl;
    private int relationId;
    public static void start(Activity activity,String title, String url,String downloadUrl,int relationId,String shareUrl) {
        Intent intent = new Intent(activity, DocunmentDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("relationId", relationId);
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }

    /**
     * Built at construction, so onActivityResult and onDestroy can forward to it without waiting
     * for onCreate.
     */
    public DocunmentDetailActivity() {
        shareHelper = new ShareHelper(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_docunment_detail;
    }

    @Override
    protected void loadData() {
        mDownload.setOnClickListener(v -> {
            // Without a stored user, the login screen opens instead of downloading.
            if (PrefsStore.hasUser()) {
               getLoadingHelper().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                    if (b) {
                        // Downloads on an io thread and delivers progress on the main thread, so
                        // the button text can be updated directly.
                        RxDownload.getInstance(this).download(downloadUrl, fileName, AppConstants.documentDirPath)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(status -> {
                                    // Each progress event replaces the button text with the
                                    // percentage string.
                                    mDownload.setText(status.getPercent());
                                },  e -> Toast.makeText(DocunmentDetailActivity.this, R.string.download_fail, Toast.LENGTH_SHORT).show(),

                                        () -> {
                                            // On completion the button is disabled so the file
                                            // isn't downloaded again, the title is stored as true
                                            // in preferences, and the download is reported with
                                            // the relation id; the report's result is ignored.
                                            mDownload.setEnabled(false);
                                            mDownload.setText(R.string.download_complete);
                                            PrefsStore.putBoolean(title, true);
                                            ToastHelper.getInstance().showDownloadToast(this, null);
                                            ApiRequests.recordLogin( 2,relationId)
                                                    .subscribe(resultApiResult -> {
                                                    });
                                        });
                    } else {
                        // A denied storage permission shows a toast and nothing is downloaded.
                        Toast.makeText(getAppContext(), R.string.permission_deny, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        WebSettings settings = mWebview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void onRetry() {
        // With no connection only the network error shows; no client, share button or request is
        // set up.
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
            return;
        }
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link is loaded in this WebView, and returning true stops it from being
                // handed to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is not loaded.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The download button is revealed only after a page finishes loading.
                mDownload.setVisibility(View.VISIBLE);
            }
        });
        ToolbarHelper.setupRightBarWithOptions(this, title, R.mipmap.share, v -> {
            if (shareHelper != null) {
                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, title, shareUrl);
            }
        }, false, null);
        ApiRequests.getDocumentPage(relationId)
                .subscribe(documentResponse -> {
                    DocumentResponse.DocumentItem documentItem = documentResponse.getData();
                    // When the server reports no content, the error layout is shown and the share
                    // button hidden.
                    if (documentResponse.getExistContent()) {
                        mWebview.loadUrl(documentItem.getDetailURL());
                        findViewById(R.id.iv_bar_right).setVisibility(View.VISIBLE);
                    } else {
                        showErrorLayout(4);
                        findViewById(R.id.iv_bar_right).setVisibility(View.INVISIBLE);
                    }

                });
        fileName=FileNameUtils.getFileName(title,downloadUrl);
        // A file already in the document folder disables the button at once and marks it as
        // downloaded.
        if ((new File(AppConstants.documentDirPath + File.separator + fileName)).exists()) {
            mDownload.setEnabled(false);
            mDownload.setText(R.string.download_complete);
        }
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        shareUrl = intent.getStringExtra("shareUrl");
        url = intent.getStringExtra("url");
        downloadUrl = intent.getStringExtra("downloadUrl");
        // relationId falls back to 0 when the intent has no such extra.
        relationId = intent.getIntExtra("relationId", 0);

    }
}
