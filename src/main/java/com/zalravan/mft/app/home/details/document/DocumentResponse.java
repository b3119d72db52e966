package com.zalravan.mft.app.home.details.document;

import java.io.Serializable;

/**
 * Document (writ) detail response.
 */
public class DocumentResponse implements Serializable {

    /**
     * One document: the page that shows it.
     */
    public static class DocumentItem implements Serializable {

        /**
         * The URL of the page that shows the document. There is no setter.
         */
        private String detailURL;

        public String getDetailURL() {
            return detailURL;
        }
    }
}
