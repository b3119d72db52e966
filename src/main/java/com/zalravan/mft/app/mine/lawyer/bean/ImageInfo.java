package com.zalravan.mft.app.mine.lawyer.bean;

import java.io.Serializable;

/**
 * Uploaded images.
 */
public class ImageInfo implements Serializable {

    /**
     * One uploaded image: its name (key) and address.
     */
    public static class DataBean implements Serializable {

        /**
         * Both are kept as received, and either may be null when the answer lacks it.
         */
        private String imageName;
        private String imageUrl;

        public String getImageName() {
            return imageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
