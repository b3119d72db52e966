/*
 * Loads images into ImageViews through Glide from urls, local paths and resource ids, as decoded
 * bitmaps handed to custom targets, or as gifs, and also decodes a file scaled down by hand. Most
 * public methods are aliases that forward to a few core loaders. The plain url and gif loaders
 * share one options object that shows default_icon while loading and on failure. The variant
 * taking an int placeholder first runs that number through defaultImage, which tells a resource id
 * from a sex code.
 */
package com.zalravan.mft.util.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalravan.mft.R;

/**
 * Loads images into views through Glide: urls, local paths, resources and gifs, with a default
 * image while loading and on failure.
 */
public class ImageLoader {

    /**
     * Built once and reused by loadImage(url) and loadGif, so both show default_icon while loading
     * and when the load fails.
     */
    private static final RequestOptions defaultOptions = new RequestOptions()
            .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon);

    /** Loads a url or local path, showing the default image while loading and on failure. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(defaultOptions).into(imageView);
    }

    /**
     * placeholder is either a resource id or, for avatars, the user's sex (1 woman, 2 man): the
     * woman's avatar is then the default for women.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Resolved once so the same image serves as placeholder and as error image: a resource id
        // passes through, 1 gives the woman avatar, any other small number default_icon.
        int res = defaultImage(placeholder);
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(res).error(res)).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        // Resource loads here apply no options, so there is no placeholder or error image.
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads a resource with rounded corners of the given radius (px). */
    public static void loadImage(Context context, int resId, ImageView imageView, int radius) {
        // The corners are cut on the decoded bitmap; radius is in pixels.
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    public static void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Loads a url as a bitmap into the target, which sets it on its view. */
    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options, SimpleTarget<Bitmap> target) {
        // asBitmap makes Glide hand a decoded Bitmap to the target's callback rather than drawing
        // into a view itself.
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    public static void loadWithTarget(Context context, String url, ImageView imageView, RequestOptions options, SimpleTarget<Bitmap> target) {
        loadImage(context, url, imageView, options, target);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, RequestOptions options, ImageView imageView) {
        loadImage(context, url, options, imageView);
    }

    public static void load(Context context, String url, ImageView imageView, RequestOptions options, SimpleTarget<Bitmap> target) {
        loadImage(context, url, imageView, options, target);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void displayLocalImage(Context context, String path, ImageView imageView) {
        loadImage(context, path, imageView);
    }

    public static void loadBackground(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** Avatar with the default for the given sex (1 woman, 2 man). */
    public static void loadAvatar(Context context, String url, ImageView imageView, int sex) {
        loadImage(context, url, imageView, sex);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        // asGif decodes the source as an animated GIF, with the same default image while loading
        // and on failure.
        Glide.with(context).asGif().load(url).apply(defaultOptions).into(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadResource(Context context, int resId, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static void loadDrawable(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public static void loadRes(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }

    public static void loadImageWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        loadImage(context, url, options, imageView);
    }

    public static void loadImageWithOptions(Context context, int resId, RequestOptions options, ImageView imageView) {
        loadResource(context, resId, options, imageView);
    }

    public static void loadWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        loadImage(context, url, options, imageView);
    }

    /** Url with rounded corners of the given radius (px). */
    public static void loadRadius(Context context, int radius, String url, ImageView imageView) {
        loadRoundedUrl(context, url, imageView, radius);
    }

    public static void loadRoundedUrl(Context context, String url, ImageView imageView, int radius) {
        // Combines the rounded-corner transform with default_icon as placeholder and error image,
        // unlike the resource variant, which has neither.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon))
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, int resId, ImageView imageView, int radius) {
        loadImage(context, resId, imageView, radius);
    }

    public static void loadRoundedResource(Context context, Integer resId, ImageView imageView, int radius) {
        // Unboxes the Integer; a null resId throws NullPointerException here.
        loadImage(context, (int) resId, imageView, radius);
    }

    /** Decodes an image file scaled down to about the given size. */
    public static Bitmap decodeScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image's size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more would still leave both sides at least
        // the requested size, so a larger file never comes out smaller than width by height.
        // Example: a 4000x3000 file with 1000x700 asked goes to 2, then 4 (1000x750), and stops
        // because 4000/8 is 500, below 1000.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        // Second pass decodes the pixels, keeping one of every sampleSize rows and columns.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A resource id is used as it is; a sex code (1 woman) picks the default avatar. */
    private static int defaultImage(int placeholder) {
        // Android resource ids carry a package byte in their top eight bits, so an id is non-zero
        // there, while the small sex codes are zero.
        if ((placeholder >>> 24) != 0) {
            return placeholder;
        }
        // Sex code 1 picks the woman's avatar; every other small value, including 2, falls back to
        // default_icon.
        return placeholder == 1 ? R.mipmap.ic_avatar_woman : R.mipmap.default_icon;
    }
}
