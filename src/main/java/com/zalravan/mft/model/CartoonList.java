package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Cartoons that can be scanned (AR recognition targets).
 */
public class CartoonList implements Serializable {

    /**
     * One cartoon: its name and the path of its target image.
     */
    public static class DataBean implements Serializable {

        /**
         * There are no setters, so both values come only from the data read in; a bean made with
         * new has both null.
         */
        private String cartoonName;
        private String cartoonPath;

        public String getCartoonName() {
            return cartoonName;
        }

        public String getCartoonPath() {
            return cartoonPath;
        }
    }
}
