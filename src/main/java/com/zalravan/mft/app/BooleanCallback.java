package com.zalravan.mft.app;

/**
 * A yes/no answer passed between the main screen and its home fragments.
 */
public interface BooleanCallback {
    /**
     * What true means is agreed between each caller and its implementer.
     */
    void onResult(boolean result);
}
