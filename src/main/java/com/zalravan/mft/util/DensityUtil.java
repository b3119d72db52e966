/*
 * Converts between dp and pixels using the display density. It also scales design-sheet sizes to
 * the current screen width, optionally minus a margin given in dp. The dp2px, dip2px and dipToPx
 * names all forward to dpToPx.
 */
package com.zalravan.mft.util;

import android.app.Activity;
import android.content.Context;

import java.math.BigDecimal;

public class DensityUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {

        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据设计图尺寸的真实宽度值，获取当前手机兼容的尺寸比例
     */
    public static int scaleToDesignWidth(Activity activity, int margin) {
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        if (margin > 0) {  //如果左右要留出间隙
            screenWidth = screenWidth - dpToPx(activity, margin);
        }

        // The result equals 360 × screenWidth / 640, rounded half up; a 1280 px width gives scale
        // 0.5 and returns 720.
        double scale = 640 / ((double) screenWidth);
        return  (int) new BigDecimal(360/scale).setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * 根据设计图尺寸，获取跟标注图等比例的兼容的尺寸值
     */
    public static int scaleByRatio(Activity activity, int originWidth, int targetWidth, int margin) {
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        if (margin > 0) {  //如果左右要留出间隙
            screenWidth = screenWidth - dpToPx(activity, margin);
        }

        // The result equals targetWidth × screenWidth / originWidth, rounded half up. An
        // originWidth of 0 makes the quotient infinite, which BigDecimal rejects with
        // NumberFormatException.
        double scale = ((double) originWidth) / screenWidth ;
        return (int) new BigDecimal(targetWidth/scale).setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
