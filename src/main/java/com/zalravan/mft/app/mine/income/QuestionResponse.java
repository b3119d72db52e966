package com.zalravan.mft.app.mine.income;

import java.io.Serializable;

/**
 * Common questions.
 */
public class QuestionResponse implements Serializable {

    /**
     * One question: its title and the page that answers it.
     */
    public static class QuestionItem implements Serializable {

        private String questionTitle;
        /**
         * The address of the answering page is kept as received and may be null.
         */
        private String url;

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
