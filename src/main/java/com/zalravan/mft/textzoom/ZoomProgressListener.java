/*
 * Callback interface that receives a new text zoom value as an int.
 */
package com.zalravan.mft.textzoom;

public interface ZoomProgressListener {
    public void onTextZoomChanged(int textZoom);
}
