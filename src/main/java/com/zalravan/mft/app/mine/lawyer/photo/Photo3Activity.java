/*
 * Lets the user pick or photograph one certificate image, crop it to a fixed landscape frame,
 * compress it and upload it as image type 3. onRetry shows the current image from the licenseImg
 * extra or else the licenseImgUrl preference, which a successful upload rewrites. initData builds
 * the single popup; a permitted tap on the image opens it, pickListener starts the crop flow, and
 * the result comes through onActivityResult to onTakeSuccess, which stores licenseBody. The button
 * sends licenseBody, or only shows a hint if no new image was picked.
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
 * 描述：个人资料资格证书上传界面
 */
public class Photo3Activity extends BaseActivity implements ImagePicker.TakePhotoListener {
    @BindView(R.id.iv_upload_career)
    ImageView ivCareer;
    @BindView(R.id.btn_upload_career)
    Button btnCareer;
    @BindView(R.id.ll_upload_career)
    LinearLayout mRoot;
    private Uri imageUri = null;
    private ImagePicker takePhoto;
    private PhotoSelectPopup photoPopup;
    /**
     * URL of the image on record; a non-null extra wins over the preference, and an empty value
     * means none is shown.
     */
    private String licenseUrl;
    private boolean clickable;
    /**
     * Body from the last successful crop; null until then, which makes the button show a hint
     * instead of uploading.
     */
    private RequestBody licenseBody;

    /**
     * onRetry reads both extras back under these keys.
     */
    public static void start(Activity activity, String licenseImage, boolean clickable) {
        Intent intent = new Intent(activity, Photo3Activity.class);
        intent.putExtra("clickable", clickable);
        intent.putExtra("licenseImg", licenseImage);
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo3;
    }

    @Override
    protected void onRetry() {
        if (getIntent().getStringExtra("licenseImg") != null) {
            Log.e("111", "initData: 111");
            licenseUrl = getIntent().getStringExtra("licenseImg");
        } else {
            licenseUrl = PrefsStore.getStringValue("licenseImgUrl");
            Log.e("222", "initData: 222");

        }
        // Glide runs only for a non-empty URL, with the default icon as placeholder.
        if (licenseUrl.length() != 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_icon);
            Glide.with(getAppContext()).load(licenseUrl).apply(requestOptions).into(ivCareer);
        }
        // When false the button gets the disabled look; taps still arrive but loadData's handlers
        // ignore them.
        clickable = getIntent().getBooleanExtra("clickable", false);
        if (!clickable) {
            btnCareer.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
        }
    }

    @Override
    protected void loadData() {
        // One tap per second is let through, and the popup opens only after camera permission is
        // granted.
        RxView.clicks(ivCareer).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                getLoadingHelper().request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                showToastResDefault(R.string.permission_camera_deny);
                            } else {
                                photoPopup.showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        });
            }
        });
        RxView.clicks(btnCareer).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                // Loading shows first; each branch of uploadLicense hides it.
                showLoading();
                uploadLicense(licenseBody);
            }
        });
    }


    /**
     * 选择图片监听
     */
    private View.OnClickListener pickListener = v -> {
        // The picker is created for each pick, so onActivityResult only forwards results once a
        // pick has happened.
        takePhoto = new TakePhotoImpl(this, this);
        // Compression limit 100 * 1024 = 102400, original not kept.
        CompressConfig config = new CompressConfig.CompressConfigBuilder().setMaxSize(100 * 1024).setKeepOriginal(false).create();
        takePhoto.enableCompress(config, false);
        //拍照留下的图片
        File file = new File(ImageFileUtils.getPhotoDir(this), System.currentTimeMillis() + ".jpg");
        // The crop target is a new time-stamped file; its directory is created first if missing.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imaUri;
        imaUri = Uri.fromFile(file);
        photoPopup.dismiss();
        // Only the two popup buttons start a flow; both use the same crop options, from the
        // gallery or the camera.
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
        // Crop frame ratio 660:488 with output 1050 wide by 789 high.
        builder.setAspectX(660).setAspectY(488);
        builder.setOutputX(1050).setOutputY(789);
        return builder.create();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.upload_career), false, null);
        photoPopup = new PhotoSelectPopup(getActivity(), pickListener, false, getString(R.string.takephoto), getString(R.string.gallery));
    }


    @Override
    public void onTakeSuccess(TImage image) {
        // The chosen file replaces both the shown image and the pending upload body.
        ImageLoader.displayLocalImage(getAppContext(), image.getCompressPath(), ivCareer);
        File file = new File(image.getCompressPath());
        licenseBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }


    @SuppressLint("CheckResult")
    private void uploadLicense(RequestBody licenseBody) {

        // Sent with the stored account and session id, type 3 and no image key.
        if (licenseBody != null) {
            ApiRequests.uploadImage(
                    PrefsStore.getUser().getUserAccount(),  //用户账号
                    3, //类型 1.证件照，2身份证，3资格证
                    null, //图片key 这里没有图片key
                    PrefsStore.getUser().getSid(), //请求token
                    licenseBody // 请求参数
            ).subscribe(result -> {
                hideLoading();
                if (result.getCode() == 200) {
                    // On 200 the first returned entry is cached under licenseImgName and
                    // licenseImgUrl for onRetry, and the screen closes.
                    PrefsStore.putString("licenseImgName", result.getData().get(0).getImageName());
                    PrefsStore.putString("licenseImgUrl", result.getData().get(0).getImageUrl());
                    showToastDefault(getString(R.string.upload_practice_photo_success));
                    finish();
                } else if (result.getCode() == 502) {
                    // A 502 shows the message and opens login, leaving this screen open.
                    showToastDefault(result.getMsg());
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showToastDefault(result.getMsg());
                }
            }, t -> {
                hideLoading();
                // Stream errors end loading with the generic network toast.
                showToastDefault(getString(R.string.net_work_err_toast));
            });
        } else {  //未选择本地图片时不上传，只给出提示
            hideLoading();
            // With no new image, the hint says whether a certificate is already on record.
            if (licenseUrl.length() != 0) {
                showToastDefault(getString(R.string.the_photo_has_been_uploaded));
            } else {
                showToastDefault(getString(R.string.please_upload_practice_card_photo));
            }
        }
    }

    /**
     * Failure and cancel keep any earlier licenseBody.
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
