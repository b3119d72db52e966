/*
 * Holds the crop ratio aspectX:aspectY and the output size outputX by outputY, set only through
 * Builder. TakePhotoImpl applies the ratio only when both aspect values are above 0 and scales
 * only when both output values are, so a field left at 0 turns that step off.
 */
package com.zalravan.mft.common.takephoto;

/**
 * 裁剪比例及输出尺寸
 */
public class CropOptions {
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /**
         * Returns the same instance each time, so setters called afterwards still change it.
         */
        public CropOptions create() {
            return options;
        }
    }
}
