package com.zalravan.mft.app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalravan.mft.util.blur.ImageLoader;

/**
 * 直接加载图片地址的Holder
 */

public class PlainBannerHolder implements Holder<String>{
    /**
     * Banner page holder that loads an image URL without rounding.
     */
    private ImageView imageView;


    @Override
    public View createView(Context context) {
        imageView=new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Uses the ImageView's own context rather than the context passed in. The view must
        // already exist, so createView must have run first.
        ImageLoader.loadUrl(imageView.getContext(), data, imageView);
    }
}
