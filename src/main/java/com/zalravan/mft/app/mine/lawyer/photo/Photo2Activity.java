/*
 * Collects the front and back of an identity card as two separately picked, cropped and compressed
 * images and uploads them together as image type 2. onRetry shows existing pictures from the
 * semicolon-separated idcardImg extra or else from the id1Url and id2Url preferences that a
 * successful upload writes. Tapping either image asks for camera permission, opens the single
 * popup built in initData and records in frontSide which side is being filled. pickListener then
 * starts the crop flow, and onTakeSuccess uses frontSide to store the result in frontBody or
 * backBody. The button uploads only once both bodies are set.
 */
package com.zalravan.mft.app.mine.lawyer.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
 * 描述：个人资料身份证上传界面
 */
public class Photo2Activity extends BaseActivity implements ImagePicker.TakePhotoListener {
    @BindView(R.id.iv_upload_id1)
    ImageView ivUploadId1;
    @BindView(R.id.iv_upload_id2)
    ImageView ivUploadId2;
    @BindView(R.id.btn_upload_id)
    Button btnUploadId;
    @BindView(R.id.mRoot)
    LinearLayout mRoot;
    private ImagePicker takePhoto;
    private Uri imageUri = null;
    private PhotoSelectPopup photoPopup;
    /**
     * Raw idcardImg extra; null when the screen was opened without it, which changes the hint
     * shown when nothing new is uploaded.
     */
    private String idcardImages;
    /**
     * True after a tap on the front image, false after the back; read when the crop result
     * arrives.
     */
    private boolean frontSide;
    private boolean clickable;
    /**
     * Upload bodies for each side; both must be non-null before anything is sent.
     */
    private RequestBody frontBody, backBody;
    /**
     * Default icon placeholder used by every Glide load in onRetry.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.default_icon);

    /**
     * onRetry splits idcardImage on a semicolon and treats the first part as the front URL and the
     * second as the back.
     */
    public static void start(Activity activity, String idcardImage, boolean clickable) {
        Intent intent = new Intent(activity, Photo2Activity.class);
        intent.putExtra("clickable", clickable);
        intent.putExtra("idcardImg", idcardImage);
        activity.startActivity(intent);
        ActivityAnimator.slideInFromLeft(activity);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo2;
    }

    @Override
    protected void onRetry() {
        clickable = getIntent().getBooleanExtra("clickable", false);
        if (getIntent().getStringExtra("idcardImg") != null) {
            idcardImages = getIntent().getStringExtra("idcardImg");
            // "front;back" splits into two URLs; String.split drops trailing empty strings, so a
            // value made only of semicolons gives an empty array, while an empty string gives one
            // empty entry.
            String[] idCardUrls = idcardImages.split(";");
            if (idCardUrls.length == 0) {
                // Returning here also skips the button styling below.
                return;
            }
            Glide.with(getAppContext()).load(idCardUrls[0]).apply(requestOptions).into(ivUploadId1);
            // A single URL fills only the front view.
            if (idCardUrls.length > 1) {
                Glide.with(getAppContext()).load(idCardUrls[1]).apply(requestOptions).into(ivUploadId2);
            }
        } else {
            // Without the extra, each side loads from its cached preference only when that value
            // is non-empty.
            if (PrefsStore.getStringValue("id1Url").length() != 0) {
                Glide.with(getAppContext()).load(PrefsStore.getStringValue("id1Url")).apply(requestOptions).into(ivUploadId1);
            }
            if (PrefsStore.getStringValue("id2Url").length() != 0) {
                Glide.with(getAppContext()).load(PrefsStore.getStringValue("id2Url")).apply(requestOptions).into(ivUploadId2);
            }
        }
        if (!clickable) {
            btnUploadId.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.upload_id), false, null);
        // One popup is built here and reused for every tap, so the same pickListener serves both
        // sides.
        photoPopup = new PhotoSelectPopup(getActivity(), pickListener, false, getString(R.string.takephoto), getString(R.string.gallery));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Taps pass at most once per second, and only the camera permission is asked for.
        RxView.clicks(ivUploadId1).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                getLoadingHelper().request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                showToastResDefault(R.string.permission_camera_deny);
                            } else {
                                photoPopup.showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // The flag is set right after the popup appears, before the user
                                // can choose, so the coming result goes to the front side.
                                frontSide = true;
                            }
                        });
            }
        });
        RxView.clicks(ivUploadId2).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                getLoadingHelper().request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                showToastResDefault(R.string.permission_camera_deny);
                            } else {
                                photoPopup.showAtLocation(mRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                frontSide = false;
                            }
                        });
            }
        });

        RxView.clicks(btnUploadId).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (clickable) {
                showLoading();
                uploadIdCard(frontBody, backBody);
            }
        });
    }


    /**
     * 选择图片监听
     */
    private View.OnClickListener pickListener = v -> {
        takePhoto = new TakePhotoImpl(this, this);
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
                takePhoto.pickFromGalleryWithCrop(imaUri, buildCropConfig(615, 1050));
                break;
            case R.id.btn_take_photo:
                takePhoto.pickFromCaptureWithCrop(imaUri, buildCropConfig(615, 1050));
                break;
        }
    };

    /**
     * The first argument is the height and sets outputY, the second the width and sets outputX;
     * the call above passes 615, 1050, giving output 1050 wide by 615 high in an 86:54 frame.
     */
    private CropOptions buildCropConfig(int height, int width) {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(86).setAspectY(54);
        builder.setOutputX(width).setOutputY(height);
        return builder.create();
    }

    @Override
    public void onTakeSuccess(TImage image) {
        File file = new File(image.getCompressPath());
        // frontSide, set by the last image tap, decides which view and which body this result
        // replaces.
        if (frontSide) {
            ImageLoader.displayLocalImage(getAppContext(), image.getCompressPath(), ivUploadId1);
            frontBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } else {
            ImageLoader.displayLocalImage(getAppContext(), image.getCompressPath(), ivUploadId2);
            backBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        }
    }


    /**
     * Failure and cancel keep the previous body for that side.
     */
    @Override
    public void onTakeFail(TImage image, String msg) {
    }

    @Override
    public void onTakeCancel() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker exists only after the first popup choice, so earlier results go straight to
        // the base class.
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("CheckResult")
    private void uploadIdCard(RequestBody frontBody, RequestBody backBody) {

        // Both sides go in one request as type 2 with no image key; picking only one side falls
        // through to the hint branch.
        if (frontBody != null && backBody != null) {
            ApiRequests.uploadImage(
                    PrefsStore.getUser().getUserAccount(),
                    2,
                    null,
                    PrefsStore.getUser().getSid(),
                    frontBody,
                    backBody
            ).subscribe(result -> {
                hideLoading();
                if (result.getCode() == 200) {
                    // The result list is read by position: entry 0 is cached as id1 and entry 1 as
                    // id2, and onRetry's fallback reads these URLs later.
                    PrefsStore.putString("id1Name", result.getData().get(0).getImageName());
                    PrefsStore.putString("id1Url", result.getData().get(0).getImageUrl());
                    PrefsStore.putString("id2Name", result.getData().get(1).getImageName());
                    PrefsStore.putString("id2Url", result.getData().get(1).getImageUrl());
                    showToastDefault(getString(R.string.upload_id_card_photo_success));
                    finish();
                } else if (result.getCode() == 502) {
                    // A 502 shows the message and opens login without closing this screen.
                    showToastDefault(result.getMsg());
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showToastDefault(result.getMsg());
                }
            }, t -> {
                hideLoading();
                // Request errors end loading with the generic network toast.
                showToastDefault(getString(R.string.net_work_err_toast));
            });
        } else {
            hideLoading();
            // The hint has three cases: no extra, an empty extra, or a non-empty extra meaning
            // pictures are already on record.
            if (idcardImages != null) {
                if (idcardImages.length() != 0) {
                    showToastDefault(getString(R.string.the_photo_has_been_uploaded));
                } else {
                    showToastDefault(getString(R.string.please_upload_id_card));
                }
            } else {
                showToastDefault(getString(R.string.please_upload_id_card_photo2));
            }
        }
    }
}
