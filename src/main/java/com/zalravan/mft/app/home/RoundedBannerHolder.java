/*
 * Banner page holder that loads an image URL. createView builds a stretched ImageView, and
 * UpdateUI loads the page's address into it with rounded corners.
 */
package com.zalravan.mft.app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalravan.mft.util.blur.ImageLoader;

/**
 * 加载图片地址的Holder
 */

public class RoundedBannerHolder implements Holder<String> {
    /**
     * Assigned in createView; UpdateUI depends on that call having run first.
     */
    private ImageView imageView;


    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY fills the page bounds and may distort the image's proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Uses the passed context and a corner value of 16 for loadRoundedUrl.
        ImageLoader.loadRoundedUrl(context,data,imageView,16);
    }
}
