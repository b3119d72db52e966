/*
 * Banner page holder that shows a drawable resource. createView builds a stretched ImageView, and
 * UpdateUI loads the page's resource ID into it with rounded corners.
 */
package com.zalravan.mft.app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalravan.mft.util.blur.ImageLoader;

/**
 * 加载图片资源
 */

public class ResourceBannerHolder implements Holder<Integer> {
    /**
     * Set in createView, so UpdateUI must only run after it.
     */
    private ImageView imageView;


    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // Passes 16 as the corner radius to loadRoundedResource.
        ImageLoader.loadRoundedResource(context,data,imageView,16);
    }
}
