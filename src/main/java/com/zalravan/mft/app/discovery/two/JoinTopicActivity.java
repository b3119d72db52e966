/*
 * Screen for joining a topic. It has a title, a picture button and a rich text editor. Taps on the
 * picture button are throttled, then pass through a camera permission request. A grant opens a
 * photo picker for up to five images, and a denial shows a toast. When the picker returns OK with
 * data under request code 233, each chosen photo is decoded at screen-size bounds, saved to a
 * path, and inserted into the editor after a space.
 */
package com.zalravan.mft.app.discovery.two;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.StringUtils;
import com.zalravan.mft.util.screen.ScreenUtils;
import com.zalravan.mft.widget.RichTextEditor;



import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 参与话题
 */
public class JoinTopicActivity extends BaseActivity {
    @BindView(R.id.tv_join_topic_title)
    TextView mTitle;
    @BindView(R.id.iv_select_picture)
    ImageView mPicture;
    @BindView(R.id.et_content)
    RichTextEditor mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_topic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupToolbar(this, "参与话题", "发布", view -> {

        });
    }

    @Override
    protected void loadData() {
        // throttleFirst lets through only the first tap in each one-second window, so quick repeat
        // taps raise at most one permission request.
        RxView.clicks(mPicture)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> getLoadingHelper().request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                showToastResDefault(R.string.permission_camera_deny);
                            } else {
                                openPhotoPicker();
                            }
                        }));
    }

    @Override
    protected void onRetry() {

    }

    /**
     * 相册选择
     */
    private void openPhotoPicker() {
        // The request code 233 given here is the one onActivityResult matches to insert the
        // photos.
        me.iwf.photopicker.PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, 233);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:

                    break;
                case 233:
                    insertSelectedPhotos(data);
                    break;
            }
        }
    }
    /**
     * 相册选择，插入内容
     */
    private void insertSelectedPhotos(Intent data) {
        // Measuring with zero specs (unspecified) gives the editor a measured width even before
        // layout, and insertImage uses that width.
        mContent.measure(0,0);
        int width=ScreenUtils.getScreenWidth((Context) this);
        int height=ScreenUtils.getScreenHeight((Context) this);

        // The result must carry this list; a missing list would fail in the loop.
        List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        for (String path : photos) {
            String bitmapPath=StringUtils.bitmapToPath(ImageLoader.decodeScaled(path, width,height));
            // A space is appended at the end before each image, so images and text stay separated
            // in insertion order.
            mContent.addTextAtIndex(mContent.getLastIndex(), (CharSequence) " ");
            mContent.insertImage(bitmapPath, mContent.getMeasuredWidth());
        }
    }

}
