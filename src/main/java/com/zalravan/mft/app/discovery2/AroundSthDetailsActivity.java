/*
 * Shows one item's detail screen: title, author avatar and nickname, publish time, like count, and
 * an HTML body rendered in a WebView, with collect, like and share actions. initData reads the
 * item id and account from the launching Intent and sets up the WebView; onRetry fetches the
 * detail with them, fills the views and stores the response data in detailBean. The collect and
 * like handlers need detailBean and use the collected and liked flags to choose the next request
 * value, then flip those flags and icons only when the server answers 200. openImage is exposed to
 * page scripts as imagelistener and shows a given image URL in a full-size overlay that a tap
 * hides.
 */
package com.zalravan.mft.app.discovery2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.AroundSthDetailsInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.PinchImageView;

public class AroundSthDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTVTitle;//新闻标题
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;//头像
    @BindView(R.id.v_tag)
    ImageView mVTag;
    @BindView(R.id.tv_nickname)
    TextView mTVNickName;//昵称
    @BindView(R.id.imgbtn_collect)
    ImageButton mImgBtnCollect;//收藏标志
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_time)
    TextView mTVTime;//发表时间
    @BindView(R.id.imgbtn_like)
    ImageButton mImgBtnLike;//点赞标志
    @BindView(R.id.tv_like_num)
    TextView mTVLikeNum;//点赞数量

    @BindView(R.id.img_plan)
    PinchImageView imgPlan;

    @BindView(R.id.image_rl)
    RelativeLayout imageRl;

    private final String logTag = AroundSthDetailsActivity.class.getSimpleName();

    /**
     * Defaults to 0 when the launching Intent has no id extra, and is still sent to the detail
     * request.
     */
    private long newsId;//新闻id
    /**
     * Null when the Intent carries no userAccount extra.
     */
    private String userAccount;//用户账号

    /**
     * Local copy of the server's collect state: set from the detail response and flipped only
     * after a 200 reply, it picks 0 (cancel) or 1 (collect) for the next request.
     */
    private boolean collected = false;
    /**
     * Local copy of the server's like state, kept the same way as collected and used to pick 0
     * (unlike) or 1 (like).
     */
    private boolean liked = false;
    /**
     * Assigned from every detail response, even one the checks reject; the collect and like
     * handlers return early while it is null, and the like count display is always derived from
     * its load-time count and status.
     */
    private AroundSthDetailsInfo.DataBean detailBean;
    /**
     * Created with this activity during field setup; onActivityResult forwards share results to it
     * and onDestroy releases it.
     */
    private ShareHelper shareHelper = new ShareHelper(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_around_details;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        newsId = intent.getLongExtra("id", 0);
        userAccount = intent.getStringExtra("userAccount");

        // The toolbar starts with the title only; the share icon is added after a successful load
        // because sharing needs detailBean's title and share path.
        ToolbarHelper.setupRightBarWithOptions(this,
                getString(R.string.around_sth_details),
                0, null, true, null);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setDomStorageEnabled(true);//设置适应Html5
        // Exposes this activity to page scripts under the name imagelistener, so its
        // @JavascriptInterface methods such as openImage can be called from JavaScript.
        mWebView.addJavascriptInterface(this, "imagelistener");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading indicator and reveals the WebView once a page has rendered;
                // the click script is injected after every finished load because a newly loaded
                // page does not keep script injected into the previous one.
                hideLoading();
                mWebView.setVisibility(View.VISIBLE);
                injectImageClickScript(mWebView);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any load that hits a certificate error is cancelled rather than continued.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load in this same WebView; returning true keeps them from being
                // handed to another app, and onKeyDown walks this history back.
                view.loadUrl(url);
                return true;
            }
        });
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's link history and only falls to the default
        // handling when there is nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void openImage(String img) {
        // WebView calls bridge methods on its own background thread, so the view changes are
        // posted to the UI thread.
        runOnUiThread(() -> {
            imageRl.setVisibility(View.VISIBLE);
            // Any URL containing .gif anywhere, such as a.gif?x=1, uses the animated loader; all
            // others use the static one.
            if (img.contains(".gif")) {
                ImageLoader.loadGif(this, img, imgPlan);
            } else {
                ImageLoader.loadImage(this, img, imgPlan);
            }
        });
        //点击隐藏
        imgPlan.setOnClickListener(view -> imageRl.setVisibility(View.GONE));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Only wires the two buttons; both handlers return early while detailBean is null, so taps
        // before a detail response arrives do nothing.
        mImgBtnCollect.setOnClickListener(view -> updateCollectStatus());
        mImgBtnLike.setOnClickListener(view -> updateLikeStatus());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onRetry() {
        // Offline: a toast only, with no loading indicator and no request.
        if (!NetworkUtils.isConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        showLoading();
        ApiRequests.getAroundSthDetail(newsId, userAccount)
                .subscribe(result -> {
                    hideLoading();

                    detailBean = result.getData();
                    // A 200 code is not enough on its own: null data or an id of 0 or below also
                    // lead to the error layout.
                    if (result.getCode() == 200 && detailBean != null && detailBean.getId() > 0) {
                        ToolbarHelper.setupRightBarWithOptions(this,
                                getString(R.string.around_sth_details),
                                R.mipmap.ic_share_white,
                                v -> {
                                    if (shareHelper != null) {
                                        shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT,
                                                detailBean.getNewsTitle(), detailBean.getSharePath());
                                    }
                                },
                                true, v -> {});
                        mTVTitle.setText(detailBean.getNewsTitle());
                        ImageLoader.loadAvatar(this, detailBean.getImageUrl(),
                                mImgIcon, 1);
                        // INVISIBLE keeps the tag's space in the layout when it is not shown.
                        if (detailBean.getUserType() == 1) {
                            mVTag.setVisibility(View.VISIBLE);
                        } else {
                            mVTag.setVisibility(View.INVISIBLE);
                        }
                        mTVNickName.setText(detailBean.getNickName());
                        // Any non-zero collect status counts as collected.
                        if (detailBean.getCollectStatus() == 0) {//0:未收藏  1:已收藏
                            collected = false;
                            mImgBtnCollect.setBackground(getResources().getDrawable(R.mipmap.ic_not_collect));
                        } else {
                            collected = true;
                            mImgBtnCollect.setBackground(getResources().getDrawable(R.mipmap.ic_collect));
                        }

                        String html = detailBean.getNewsContent();

                        // Loaded with no base URL, so relative resource paths in the HTML have
                        // nothing to resolve against.
                        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                        mTVTime.setText(TimeUtils.formatTime(detailBean.getCurrentTime(), detailBean.getPushTime()));
                        // Counts are capped for display: 1500 shows as 999, and 999 stays 999.
                        if (detailBean.getLikeNum() > 999) {
                            mTVLikeNum.setText(String.valueOf(999));
                        } else {
                            mTVLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
                        }
                        if (detailBean.getLikeStatus() == 0) {
                            liked = false;
                            mImgBtnLike.setBackground(getResources().getDrawable(R.mipmap.ic_not_like));
                        } else {
                            liked = true;
                            mImgBtnLike.setBackground(getResources().getDrawable(R.mipmap.ic_like));
                        }
                    } else {
                        showErrorLayout(4);
                    }
                }, throwable -> {
                    // Any error from the request stream also ends in the error layout after the
                    // loader is hidden.
                    hideLoading();
                    showErrorLayout(4);
                    Log.e(logTag, "newsAroundDetail throwable");
                });
    }

    //更新收藏状态
    @SuppressLint("CheckResult")
    private void updateCollectStatus() {
        if (!NetworkUtils.isConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        // Without a stored user the tap opens the login screen; with one, a null user or
        // detailBean returns before showLoading, so no indicator is left showing.
        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            if (user == null || detailBean == null) {
                return;
            }

            showLoading();

            // Sends 0 to cancel when already collected and 1 to collect otherwise; the local state
            // and icon change only after the server confirms.
            ApiRequests.verifyCode(user.getUserAccount(),
                    detailBean.getId(), user.getSid(),
                    collected ? 0 : 1)//1:参与收藏  0:取消收藏
                    .subscribe(result -> {
                        hideLoading();
                        if (result.getCode() == 200) {
                            ToastUtils.show(result.getMsg());
                            if (collected) {
                                collected = false;
                                mImgBtnCollect.setBackground(getResources().getDrawable(R.mipmap.ic_not_collect));
                            } else {
                                collected = true;
                                mImgBtnCollect.setBackground(getResources().getDrawable(R.mipmap.ic_collect));
                            }
                        } else if (result.getCode() == 502 || result.getCode() == 301) {//重新登录
                            // Codes 502 and 301 ask the user to log in again; any other code just
                            // hides the loader and leaves the state unchanged.
                            DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        }
                    }, throwable -> {
                        // A failed request leaves collected and its icon as they were.
                        hideLoading();
                        Log.e(logTag, "updateCollectStatus throwable");
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //更新点赞状态
    @SuppressLint("CheckResult")
    private void updateLikeStatus() {
        if (!NetworkUtils.isConnected(getAppContext())) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            if (user == null || detailBean == null) {
                return;
            }

            showLoading();

            // Captured before the request so the reply handler knows which direction was asked,
            // even if liked changes before the reply arrives.
            int likeStatus = liked ? 0 : 1;
            ApiRequests.sendConsultMessage(user.getUserAccount(),
                    detailBean.getId(), user.getSid(), likeStatus)//1:参与点赞  0:取消点赞
                    .subscribe(result -> {
                        hideLoading();
                        if (result.getCode() == 200) {
                            ToastUtils.show(result.getMsg());
                            // The shown count is rebuilt from detailBean's load-time count and
                            // status, not from the current text: loaded with 10 likes and status
                            // 0, a like shows 11 and a later unlike shows 10 again; loaded with
                            // status 1, an unlike shows 9.
                            if (likeStatus == 0) {//0:取消点赞
                                liked = false;
                                if (detailBean.getLikeStatus() == 1) {//1已点赞
                                    int likeNum = detailBean.getLikeNum();
                                    // The cap applies after the decrement: loaded with 1001 likes
                                    // and status 1, an unlike gives 1000, which shows as 999.
                                    if ((likeNum - 1) > 999) {
                                        mTVLikeNum.setText(String.valueOf(999));
                                    } else {
                                        mTVLikeNum.setText(String.valueOf(detailBean.getLikeNum() - 1));
                                    }
                                } else {
                                    if (detailBean.getLikeNum() > 999) {
                                        mTVLikeNum.setText(String.valueOf(999));
                                    } else {
                                        mTVLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
                                    }
                                }
                                mImgBtnLike.setBackground(getResources().getDrawable(R.mipmap.ic_not_like));
                            } else {
                                liked = true;
                                if (detailBean.getLikeStatus() == 0) {//0未点赞
                                    int likeNum = detailBean.getLikeNum();
                                    // The cap applies after the increment: loaded with 999 likes
                                    // and status 0, a like gives 1000, which shows as 999.
                                    if ((likeNum + 1) > 999) {
                                        mTVLikeNum.setText(String.valueOf(999));
                                    } else {
                                        mTVLikeNum.setText(String.valueOf(detailBean.getLikeNum() + 1));
                                    }
                                } else {
                                    if (detailBean.getLikeNum() > 999) {
                                        mTVLikeNum.setText(String.valueOf(999));
                                    } else {
                                        mTVLikeNum.setText(String.valueOf(detailBean.getLikeNum()));
                                    }
                                }
                                mImgBtnLike.setBackground(getResources().getDrawable(R.mipmap.ic_like));
                            }
                        } else if (result.getCode() == 502 || result.getCode() == 301) {//重新登录
                            // Codes 502 and 301 ask for a new login; other codes only hide the
                            // loader and leave liked and the count unchanged.
                            DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        }
                    }, throwable -> {
                        // A failed request leaves liked, the icon and the count as they were.
                        hideLoading();
                        Log.e(logTag, "updateCollectStatus throwable");
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
