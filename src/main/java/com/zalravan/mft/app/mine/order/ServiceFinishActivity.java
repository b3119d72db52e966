/*
 * Lets the user finish a service order by choosing a service time and uploading an image as proof,
 * then submitting both. onRetry reads the user and the "info" OrderInfo extra, keeping its pay
 * time and order number. loadData wires three throttled clicks. The time field opens a date-time
 * picker bounded by the pay time and now. The image area checks login and requests permissions.
 * The button submits. A taken photo is compressed, previewed and uploaded, and the URL the upload
 * returns is what submitEvaluation sends. On success the evaluation detail screen opens with the
 * same order and this one finishes.
 */
package com.zalravan.mft.app.mine.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.mine.order.detail.ServerDetailEvalActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.permission.PermissionUtils;
import com.zalravan.mft.common.takephoto.CropOptions;
import com.zalravan.mft.common.takephoto.ImagePicker;
import com.zalravan.mft.common.takephoto.TakePhotoImpl;
import com.zalravan.mft.common.takephoto.compress.CompressConfig;
import com.zalravan.mft.common.takephoto.util.ImageFileUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.utils.takephoto.mode.TImage;
import com.zalravan.mft.widget.popup.PhotoSelectPopup;



import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.jakewharton.rxbinding2.view.RxView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceFinishActivity extends BaseActivity implements PermissionUtils.PermissionCallback,
        ImagePicker.TakePhotoListener {


    /**
     * Created in showPickerPopup and dismissed by popupClickListener before a pick starts.
     */
    PhotoSelectPopup photoPopup;

    /**
     * Recreated on each popup tap. onActivityResult forwards results to it only once it exists.
     */
    private ImagePicker takePhoto;
    private OrderInfo orderInfo;
    private User user;
    /**
     * The order's pay time; showTimePicker reads it as a date, a space, then hour:minute.
     */
    private String payTime;
    private String orderNo;
    /**
     * Multipart body of the latest compressed photo.
     */
    private RequestBody imageBody;
    /**
     * URL returned by the last successful upload. It is null until then, and submitEvaluation will
     * not send without it.
     */
    private String certUrl;

    /**
     * Each tap builds a fresh picker with compression set to setMaxSize(102400) and the original
     * not kept. It names the output file after the current time in milliseconds, then starts a
     * capture or a gallery pick with an 800 by 800 crop.
     */
    private View.OnClickListener popupClickListener = v -> {
        takePhoto = new TakePhotoImpl(ServiceFinishActivity.this, ServiceFinishActivity.this);
        CompressConfig config =
                new CompressConfig.CompressConfigBuilder()
                .setMaxSize(102400)
                .setKeepOriginal(false)
                .create();
        takePhoto.enableCompress(config, false);

        File file = new File(ImageFileUtils.getPhotoDir(ServiceFinishActivity.this),
                System.currentTimeMillis() + ".jpg");
        // mkdirs creates every missing directory, so the crop output can be written into it.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // The popup closes before the pick launches, whichever button was tapped.
        photoPopup.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto.pickFromCaptureWithCrop(imageUri, buildCropOptions());
                break;
            case R.id.btn_pick_photo:
                takePhoto.pickFromGalleryWithCrop(imageUri, buildCropOptions());
                break;
            default:

                break;
        }
    };

    /**
     * Checks the network, then checks that a time was chosen and a certificate uploaded, each with
     * a toast and an early return. The request sends the account stored in onRetry, PrefsStore's
     * current sid, the order number, the time and certUrl. Code 200 opens ServerDetailEvalActivity
     * with the order and finishes this screen. Codes 502 and 301 show the re-login dialog with
     * that code. Any other code shows the server's message.
     */
    private void submitEvaluation() {
        if (NetworkUtils.isConnected(this)) {
            String time= serverTime.getText().toString().trim();
            if(time.equals("")){
                showToast("请选择服务时间");
                return;
            }
            if(certUrl==null){
                showToast("请上传服务凭证");
                return;
            }
            ApiRequests.submitLawyerReview(user.getUserAccount(), PrefsStore.getUser().getSid(), orderNo,
                    time,certUrl)
                    .subscribe(result -> {
                        if (result.getCode() == 200) {
                            showToast(result.getMsg());
                            Intent intent = new Intent(ServiceFinishActivity.this, ServerDetailEvalActivity.class);
                            intent.putExtra("info",orderInfo);
                            startActivity(intent);
                            finish();
                        } else if (result.getCode() == 502 ||
                                result.getCode() == 301) {
                            DialogHelper.showReLoginDialog(ServiceFinishActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                            , error -> showToast(""));
        } else {
            showToastResDefault(R.string.net_work_err);
        }
    }

    /**
     * A new options object is built for each pick; both capture and gallery use it.
     */
    private CropOptions buildCropOptions() {
        final CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        return builder.create();
    }
    /**
     * Splits payTime on the space, then splits the date on '-' and the time on ':'. payTime must
     * have both parts in that form, or the parsing throws. A month part of 03 is set as Calendar
     * month 2, because Calendar months start at 0.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        String sTime=payTime.split(" ")[0];
        Log.e("sTime", "showTimePicker: "+sTime );
        int year = Integer.valueOf(sTime.split("-")[0]);
        Log.e("year", "showTimePicker: "+year );
        int month = Integer.valueOf(sTime.split("-")[1]);
        Log.e("month", "showTimePicker: "+month );
        int date = Integer.valueOf(sTime.split("-")[2]);
        String sMin=payTime.split(" ")[1];
        Log.e("sMin", "showTimePicker: "+sMin);
        Integer hour = Integer.valueOf(sMin.split(":")[0]);
        Integer min = Integer.valueOf(sMin.split(":")[1]);
        Log.e("hour", "showTimePicker: "+hour );
        Log.e("min", "showTimePicker: "+min );
        selectedDate.set(year, month-1, date, hour, min);

        // endDate stays at the current moment: calling set with only year, month and day leaves
        // the time fields as they were.
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // The picker starts at the pay time and allows nothing earlier than it or later than now.
        // The chosen value goes back into serverTime as yyyy-MM-dd HH:mm, which submitEvaluation
        // reads.
        new TimePickerBuilder(this, (date1, v) -> {
                    //选中事件回调
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    serverTime.setText(format.format(date1));
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .isDialog(false)
                .build()
                .show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "", false, null);
    }


    /**
     * Declared by the PermissionUtils callback interface. The popup is anchored at the bottom
     * centre of the root layout, and its buttons go to popupClickListener.
     */
    @Override
    public void showPickerPopup() {
        photoPopup = new PhotoSelectPopup(getActivity()
                , popupClickListener, true, getString(R.string.takephoto), getString(R.string.gallery));
        photoPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Logged-in users go on to the permission request with request code 0 and this activity as the
     * callback; others are sent to the login screen.
     */
    public void checkLoginAndPick() {
        if (PrefsStore.isLogin()) {
            PermissionUtils.requestPermissions(ServiceFinishActivity.this,
                    0,
                    new String[]{
                    },
                    ServiceFinishActivity.this);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Results go to the picker first so its capture and crop steps can continue. takePhoto stays
     * null until a popup button has been tapped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (takePhoto != null)
            takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands permission results to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * throttleFirst(1, SECONDS) keeps only the first click in each one-second window, so a double
     * tap opens one picker or sends one request.
     */
    @Override
    protected void loadData() {
        RxView.clicks(serverTime).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showTimePicker());

        RxView.clicks(edittext).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    checkLoginAndPick();
                });

        RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    submitEvaluation();
                });
    }

    /**
     * showTimePicker, the upload and the submit all read the fields set here, so a click handled
     * before this has run would find them null.
     */
    @Override
    protected void onRetry() {
        user = PrefsStore.getUser();
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        payTime=orderInfo.getPayTime();
        Log.e("111", "initData: "+payTime );
        orderNo=orderInfo.getOrderNo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_finsh;
    }

    /**
     * These views are assigned by ServiceFinishActivity_ViewBinding. serverTime holds the chosen
     * time, edittext starts a photo pick, button submits, parent anchors the popup and image
     * previews the photo.
     */
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.server_time)
    TextView serverTime;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.edittext)
    RelativeLayout edittext;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.image)
    ImageView image;


    /**
     * Shows the loading state, previews the compressed file and uploads it. uploadCertificate
     * calls hideLoading on every path.
     */
    @Override
    public void onTakeSuccess(TImage image) {
        showLoading();
        ImageLoader.loadImage(getAppContext(), image.getCompressPath(), this.image);
        File file=new File(image.getCompressPath());
        // The body carries the compressed file, not the original.
        imageBody=RequestBody.create(MediaType.parse("multipart/form-data"),file);
        uploadCertificate(imageBody);
    }

    /**
     * Failure, cancel and onPickFailed do nothing, so certUrl keeps any earlier value.
     */
    @Override
    public void onTakeFail(TImage image, String fromType) {

    }


    @Override
    public void onTakeCancel() {

    }

    public void onPickFailed() {

    }




    /**
     * Uploads the image with type 4 and the order number. On code 200 the first returned image URL
     * becomes certUrl, replacing any earlier one. Codes 502 and 301 show the re-login dialog.
     * Other codes and network errors show a toast and leave certUrl unchanged.
     */
    public void uploadCertificate(RequestBody imageBody) {

        if (imageBody != null) {
            ApiRequests.getImageList(PrefsStore.getUser().getUserAccount(), 4,orderNo,
                    PrefsStore.getUser().getSid(), imageBody)
                    .subscribe(result -> {
                        hideLoading();
                        if (result.getCode() == 200) {
                            // Expects the data list to hold at least one entry.
                            certUrl=result.getData().get(0).getImageUrl();
                        } else if (result.getCode() == 502 ||
                                result.getCode() == 301) {
                            DialogHelper.showReLoginDialog(ServiceFinishActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            showToast("上传凭证失败");
                        }
                    }, error -> {
                        hideLoading();
                        showToast(getString(R.string.net_work_err_toast));
                    });
        } else {
            // A null body still ends the loading state that onTakeSuccess started.
            hideLoading();
            showToast("照片不能为空");
        }

    }

}
