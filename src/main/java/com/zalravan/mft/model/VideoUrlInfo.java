package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Recorded videos of a call.
 */
public class VideoUrlInfo implements Serializable {

    /**
     * One recording: its address and length.
     */
    public static class DataBean implements Serializable {

        private String url;
        /**
         * time is the recording length as a string; it is not parsed into a number here.
         */
        private String time;

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }
    }
}
