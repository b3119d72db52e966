/*
 * Holds compression settings: a byte limit, a pixel limit for the longest side and a keep-original
 * flag. Values are set only through CompressConfigBuilder, which writes straight into one
 * CompressConfig it owns.
 */
package com.zalravan.mft.common.takephoto.compress;

/**
 * 压缩配置：文件大小上限（字节）、最长边上限（像素，0 为不限）、是否保留原图
 */
public class CompressConfig {
    private int maxSize;
    private int maxPixel;
    /**
     * Defaults to true; maxSize and maxPixel start at 0.
     */
    private boolean keepOriginal = true;

    /**
     * Private, so the builder is the only way to get an instance.
     */
    private CompressConfig() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }

    public static class CompressConfigBuilder {
        private CompressConfig config = new CompressConfig();

        public CompressConfigBuilder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfigBuilder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfigBuilder setKeepOriginal(boolean keepOriginal) {
            config.keepOriginal = keepOriginal;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setter calls made afterwards on the
         * same builder still change this config.
         */
        public CompressConfig create() {
            return config;
        }
    }
}
