package com.zalravan.mft.textzoom;

/**
 * 放大缩小监听器
 */
public interface ZoomChangeListener {

    /**
     * 缩放执行
     *
     */
    public void onTextZoomChanged(int textZoom);

}
