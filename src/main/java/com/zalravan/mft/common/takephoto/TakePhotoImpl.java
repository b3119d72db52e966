/*
 * Runs a photo pick: pickFromGalleryWithCrop or pickFromCaptureWithCrop stores the target Uri and
 * the crop options and starts the gallery or the camera for a result. The screen must forward its
 * results to onActivityResult. That method finds the source (the camera's own file or the returned
 * Uri), crops it into outPutUri's file, deletes the camera file, compresses when a config is set,
 * and calls onTakeSuccess. Failures become onTakeFail, and any result other than OK becomes
 * onTakeCancel. The fields hold the state between the start and the result, so a second pick
 * started before the first returns overwrites it.
 */
package com.zalravan.mft.common.takephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.zalravan.mft.common.takephoto.compress.CompressConfig;
import com.zalravan.mft.common.takephoto.util.FileUriUtils;
import com.zalravan.mft.common.takephoto.util.ImageFileUtils;
import com.zalravan.mft.utils.takephoto.mode.TContextWrap;
import com.zalravan.mft.utils.takephoto.mode.TException;
import com.zalravan.mft.utils.takephoto.mode.TExceptionType;
import com.zalravan.mft.utils.takephoto.mode.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或选图 → 裁剪 → 压缩 → TakePhotoListener.onTakeSuccess。
 * The camera writes to a file of its own; the crop is done here, from the shot or the picked image
 * into outPutUri (a file Uri), and the compress step then works on that file.
 */
public class TakePhotoImpl implements ImagePicker {
    /**
     * onActivityResult checks these codes, so results of the screen's other requests are left
     * alone.
     */
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;

    private TContextWrap contextWrap;
    private TakePhotoListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    /**
     * Must be a file Uri, because crop writes to the path given by its getPath().
     */
    private Uri outPutUri;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakePhotoListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakePhotoListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void enableCompress(CompressConfig config, boolean showProgress) {
        this.compressConfig = config;
    }

    @Override
    public void pickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startForResult(intent, REQUEST_PICK, TExceptionType.TYPE_NO_FIND);
    }

    @Override
    public void pickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Context context = contextWrap.getActivity();
        // The camera writes to a timestamped file in the photo dir, and the parent folder is
        // created when missing.
        captureFile = new File(ImageFileUtils.getPhotoDir(context), "capture_" + System.currentTimeMillis() + ".jpg");
        if (!captureFile.getParentFile().exists()) captureFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file goes to the camera app as a Uri from FileUriUtils, with read and write grants
        // so that app can fill it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(context, captureFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(intent, REQUEST_CAPTURE, TExceptionType.TYPE_NO_CAMERA);
    }

    private void startForResult(Intent intent, int requestCode, TExceptionType noApp) {
        try {
            // When built from a Fragment, the fragment starts the request, so the result arrives
            // in the fragment's onActivityResult.
            if (contextWrap.getFragment() != null) {
                contextWrap.getFragment().startActivityForResult(intent, requestCode);
            } else {
                contextWrap.getActivity().startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the pick ends at once with onTakeFail and a null
            // image.
            listener.onTakeFail(null, noApp.getStringValue());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onTakeCancel();
            return;
        }
        TImage image = TImage.of(outPutUri, requestCode == REQUEST_CAPTURE ? TImage.FromType.CAMERA : TImage.FromType.OTHER);
        try {
            Uri source;
            if (requestCode == REQUEST_CAPTURE) {
                source = Uri.fromFile(captureFile);
            } else {
                // A gallery result without a data Uri fails as not found.
                if (data == null || data.getData() == null) {
                    throw new TException(TExceptionType.TYPE_NO_FIND);
                }
                source = data.getData();
            }
            crop(source, new File(outPutUri.getPath()));
            image.setCropped(true);
            // The camera file is deleted only after crop has written the target; when crop throws,
            // the file is kept.
            if (requestCode == REQUEST_CAPTURE) {
                captureFile.delete();
            }
            // Without a compress config, the compress path is just the original path and
            // compressed stays false.
            image.setCompressPath(compressConfig == null ? image.getOriginalPath() : compress(image.getOriginalPath()));
            image.setCompressed(compressConfig != null);
            listener.onTakeSuccess(image);
        } catch (TException e) {
            listener.onTakeFail(image, e.getDetailMessage());
        }
    }

    /**
     * Cuts the largest centred part of the source with the aspectX:aspectY ratio and scales it to
     * outputX x outputY.
     */
    private void crop(Uri source, File target) throws TException {
        Bitmap bitmap;
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            throw new TException(TExceptionType.TYPE_NO_FIND);
        }
        if (bitmap == null) {
            throw new TException(TExceptionType.TYPE_NOT_IMAGE);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            // width/height > aspectX/aspectY: too wide, so the height is kept.
            if ((long) width * cropOptions.getAspectY() > (long) height * cropOptions.getAspectX()) {
                cropWidth = height * cropOptions.getAspectX() / cropOptions.getAspectY();
            } else {
                // Example 3000x4000 at 16:9: 3000*9 = 27000 is not above 4000*16 = 64000, so
                // cropHeight = 3000*9/16 = 1687 (integer division), cut from y (4000-1687)/2 =
                // 1156.
                cropHeight = width * cropOptions.getAspectY() / cropOptions.getAspectX();
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            // Scales to exactly outputX by outputY; if that size has a different ratio from
            // aspectX:aspectY, the picture is stretched.
            cropped = Bitmap.createScaledBitmap(cropped, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        if (!target.getParentFile().exists()) target.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            // Always written as JPEG at quality 100, whatever extension the target has.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new TException(TExceptionType.TYPE_CROP_FAILED);
        }
    }

    /**
     * Scales the longer side down to maxPixel, then lowers the JPEG quality in steps of 10 until
     * the file is at most maxSize bytes (or quality 10 is reached). Without keepOriginal the
     * compressed image replaces the original file; with it, it goes beside it.
     */
    private String compress(String path) throws TException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new TException(TExceptionType.TYPE_COMPRESS_FAILED);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longer > maxPixel) {
            // Keeps the ratio. Example 4000x3000 with maxPixel 1600: longer is 4000, so the new
            // size is 4000*1600/4000 = 1600 by 3000*1600/4000 = 1200.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxPixel / longer,
                    bitmap.getHeight() * maxPixel / longer, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality goes 90, 80, and on down to 10, so there are at most eight more passes; with
        // maxSize at 0 or below, the single pass at 90 is kept.
        while (compressConfig.getMaxSize() > 0 && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The regex replaces a trailing extension, or adds to the end when there is none: /p/a.jpg
        // becomes /p/a_compressed.jpg, and /p/a becomes /p/a_compressed.jpg.
        String target = compressConfig.isKeepOriginal() ? path.replaceFirst("(\\.\\w+)?$", "_compressed.jpg") : path;
        try (FileOutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            throw new TException(TExceptionType.TYPE_COMPRESS_FAILED);
        }
        return target;
    }
}
