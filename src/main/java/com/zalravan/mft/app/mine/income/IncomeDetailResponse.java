/*
 * Holds one month's income entries as read from a serialized answer. The outer class has no fields
 * of its own, and each nested item only exposes four text values through getters, with no setters.
 */
package com.zalravan.mft.app.mine.income;

import java.io.Serializable;

/**
 * Income details of one month.
 */
public class IncomeDetailResponse implements Serializable {

    /**
     * One income entry.
     */
    public static class IncomeDetailItem implements Serializable {

        private String detail;
        /**
         * Amounts are kept as text, so no arithmetic is done on them here; a caller that needs
         * numbers must parse them.
         */
        private String amount;
        private String cumulativeAmount;
        private String createTime;

        public String getDetail() {
            return detail;
        }

        public String getAmount() {
            return amount;
        }

        public String getCumulativeAmount() {
            return cumulativeAmount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
