package com.zalravan.mft.common.takephoto;

import android.content.Intent;
import android.net.Uri;

import com.zalravan.mft.common.takephoto.compress.CompressConfig;
import com.zalravan.mft.utils.takephoto.mode.TImage;

/**
 * 拍照或从相册选图，裁剪、压缩后把图片交给 TakePhotoListener
 */
public interface ImagePicker {

    /**
     * Every picked image is compressed with config before it is handed back. Compression runs at
     * once when the crop is done, so showProgress has no progress to show.
     */
    void enableCompress(CompressConfig config, boolean showProgress);

    /**
     * 从相册选图并裁剪，结果写入 outPutUri
     */
    void pickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /**
     * 拍照并裁剪，结果写入 outPutUri
     */
    void pickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * The screen forwards its results here; only the picker's own request codes are handled.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * For each handled result, exactly one of these is called.
     */
    interface TakePhotoListener {

        void onTakeSuccess(TImage image);

        /**
         * image is null when no app could be started for the request.
         */
        void onTakeFail(TImage image, String msg);

        /**
         * Called when the user backs out of the camera or the picker.
         */
        void onTakeCancel();
    }
}
