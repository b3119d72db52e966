/*
 * Lets the user pick or photograph one picture, crop it to a fixed frame, compress it and upload
 * it as image type 1, then caches the returned name and URL. onRetry shows the current picture
 * from the launch extras or the cached URL, and loadData wires the taps. A permitted tap on the
 * image opens a popup whose buttons run pickListener, which builds a new picker and starts a
 * gallery or camera crop. The result comes back through onActivityResult to onTakeSuccess, which
 * stores the request body that a later button tap uploads.
 */
package com.zalravan.mft.app.mine.lawyer.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.common.takephoto.CropOptions;
import com.zalravan.mft.common.takephoto.ImagePicker;
import com.zalravan.mft.common.takephoto.TakePhotoImpl;
import com.zalravan.mft.common.takephoto.compress.CompressConfig;
import com.zalravan.mft.common.takephoto.util.ImageFileUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.utils.takephoto.mode.TImage;
import com.zalravan.mft.widget.popup.PhotoSelectPopup;



import java.io.File;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：个人资料头像上传界面
 */
public class Photo1Activity extends BaseActivity implements ImagePicker.TakePhotoListener {
    @BindView(R.id.iv_upload_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn_upload_photo)
    Button btnPhoto;
    @BindView(R.id.ll_upload_photo)
    LinearLayout mRoot;

    private ImagePicker takePhoto;
    /**
     * Multipart body of the last cropped and compressed image, set in onTakeSuccess; while it is
     * null the upload button only shows a hint and sends nothing.
     */
    private RequestBody imageBody;
    private String imageKey;
    private PhotoSelectPopup photoPopup;
    /**
     * URL of the picture already on record, from the selfImg extra or else the selfImgUrl
     * preference that a successful upload writes.
     */
    private String selfImageUrl;
    /**
     * Read from the clickable extra, false when absent; while false, taps on the image and the
     * button are ignored.
     */
    private boolean clickable;

    /**
     * onRetry reads both extras back under the same keys, and a null selfImage makes it fall back
     * to the cached URL.
     */
    public static void start(Activity activity, String selfImage, boolean clickable) {
        Intent intent = new Intent(activity, Photo1Activity.class);
        intent.putExtra("clickable", clickable);
        intent.putExtra("selfImg", selfImage);
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo1;
    }

    /**
     * A non-null selfImg extra wins over the cached preference, so an empty string passed as the
     * extra shows no picture even if one is cached.
     */
    @Override
    protected void onRetry() {
        clickable = getIntent().getBooleanExtra("clickable", false);
        if (getIntent().getStringExtra("selfImg") != null) {
            selfImageUrl = getIntent().getStringExtra("selfImg");
        } else {
            selfImageUrl = PrefsStore.getStringValue("selfImgUrl");
        }

        if (selfImageUrl.length() != 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_icon);
            Glide.with(getAppContext()).load(selfImageUrl).apply(requestOptions).into(ivPhoto);
        }
        // Only the look changes; the button still receives taps, which the handlers in loadData
        // drop while clickable is false.
        if (!clickable) {
            btnPhoto.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.upload_photo), false, null);
    }

    /**
     * Each stream uses throttleFirst of one second, so a tap within a second of the previous
     * accepted one is dropped instead of opening a second popup or upload.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        RxView.clicks(ivPhoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                // Camera and both storage permissions are requested together; a false result gives
                // a permission toast and no popup.
                getLoadingHelper().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (!granted) {
                            showToastDefault(getString(R.string.permission_tips));
                        } else {
                            // A fresh popup is built on each permitted tap and kept in photoPopup
                            // so pickListener can dismiss it.
                            photoPopup = new PhotoSelectPopup(getActivity(), pickListener, false, getString(R.string.takephoto), getString(R.string.gallery));
                            photoPopup.showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                });
            }
        });
        RxView.clicks(btnPhoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                showLoading();
                uploadPhoto(imageBody);
            }
        });
    }


    /**
     * 选择图片监听
     */
    private View.OnClickListener pickListener = v -> {
        // A new picker is made for each pick, so takePhoto stays null until the first choice;
        // onActivityResult forwards nothing while it is null.
        takePhoto = new TakePhotoImpl(this, this);
        // Compression limit of 100 * 1024 = 102400 with the original file not kept, set on each
        // new picker.
        CompressConfig config = new CompressConfig.CompressConfigBuilder().setMaxSize(100 * 1024).setKeepOriginal(false).create();
        takePhoto.enableCompress(config, false);
        //拍照留下的图片
        File file = new File(ImageFileUtils.getPhotoDir(this), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imaUri;
        imaUri = Uri.fromFile(file);
        photoPopup.dismiss();
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                takePhoto.pickFromGalleryWithCrop(imaUri, buildCompressConfig());
                break;
            case R.id.btn_take_photo:
                takePhoto.pickFromCaptureWithCrop(imaUri, buildCompressConfig());
                break;
        }
    };

    //裁剪比例及输出尺寸
    private CropOptions buildCompressConfig() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crop frame ratio 19:27, with output 639 wide by 870 high.
        builder.setAspectX(19).setAspectY(27);
        builder.setOutputX(639).setOutputY(870);
        return builder.create();
    }

    //上传图片
    @SuppressLint("CheckResult")
    private void uploadPhoto(RequestBody imageBody) {

        if (imageBody != null) {
            ApiRequests.uploadImage(
                    PrefsStore.getUser().getUserAccount(),  //用户账号
                    1,  //类型 1.证件照，2身份证，3资格证
                    imageKey,  //图片key 这里没有图片key
                    PrefsStore.getUser().getSid(),  //请求token
                    imageBody).subscribe(result -> {
                        hideLoading();
                        // On 200 the first entry of the returned data is cached as selfImgName and
                        // selfImgUrl, which onRetry reads next time, and the screen closes.
                        if (result.getCode() == 200) {
                            PrefsStore.putString("selfImgName", result.getData().get(0).getImageName());
                            PrefsStore.putString("selfImgUrl", result.getData().get(0).getImageUrl());
                            showToastDefault(getString(R.string.upload_id_photo_success));
                            finish();
                        } else if (result.getCode() == 502) {
                            // A 502 shows the server message and opens the login screen without
                            // closing this one.
                            showToastDefault(result.getMsg());
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            // Other codes show the message with the code appended, e.g. a message
                            // "fail" with code 500 gives "fail500".
                            showToastDefault(result.getMsg() + result.getCode());
                        }
                    }, t -> {
                        hideLoading();
                        showToastDefault(getString(R.string.net_work_err_toast));
                    });
        } else {  //未选择本地图片时不上传，只给出提示
            hideLoading();
            // The hint depends on whether a picture is already on record.
            if (selfImageUrl.length() != 0) {
                Log.e("111", "doUpdateHeadImagel: " + selfImageUrl);
                showToastDefault(getString(R.string.the_photo_has_been_uploaded));
            } else {
                showToastDefault(getString(R.string.please_upload_id_photo2));
            }
        }
    }


    /**
     * Shows the compressed file in the image view and wraps it as the upload body; a later
     * successful pick replaces both.
     */
    @Override
    public void onTakeSuccess(TImage image) {
        ImageLoader.displayLocalImage(getAppContext(), image.getCompressPath(), ivPhoto); //显示选择好的图片
        File file = new File(image.getCompressPath());
        imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file); //将file对象转换为RequestBody对象
    }

    /**
     * Failure and cancel leave imageBody as it was, so an earlier pick can still be uploaded.
     */
    @Override
    public void onTakeFail(TImage image, String msg) {

    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
