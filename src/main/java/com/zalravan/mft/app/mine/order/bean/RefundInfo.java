/*
 * Holds a refund reply: a numeric code and one data record describing a refund for an order. The
 * record carries application, audit, return and test times, a description, order number, payment
 * account, price and payment type. The class only stores and returns values; nothing here parses,
 * validates or converts them. Both levels implement Serializable so a reply can be put in an
 * Intent extra or Bundle as one object graph.
 */
package com.zalravan.mft.app.mine.order.bean;

import java.io.Serializable;

public class RefundInfo implements Serializable {

    private int code;
    /**
     * A single record, not a list as in BidInfo; it stays null until set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * All four time fields are kept as text exactly as supplied, so sorting or comparing them
         * needs conversion first.
         */
        private String applyTime;
        private int auditStatu;
        private String auditTime;
        private String describe;
        private String orderNo;
        private String payAccount;
        /**
         * The price is a String, so arithmetic or numeric comparison needs parsing, while
         * auditStatu and payType are plain ints with no range checks.
         */
        private String payPrice;
        private int payType;
        private String returnTime;
        private String testTime;

        public String getApplyTime() {
            return applyTime;
        }

        public int getAuditStatu() {
            return auditStatu;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getDescribe() {
            return describe;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public int getPayType() {
            return payType;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getTestTime() {
            return testTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAuditStatu(int auditStatu) {
            this.auditStatu = auditStatu;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }
    }
}
