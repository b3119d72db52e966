/*
 * Carries the detail of a single order as a Serializable bean, so it can be put in a Bundle or
 * Intent extra. The fields cover status and refund codes, payment, timing, service, rating and bid
 * data. Values are stored exactly as set, with no parsing or checks, and toString renders them as
 * one line of text.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read back with
 * InvalidClassException.
 */
public class OrderDetailInfo implements Serializable {

    private String orderNo;
    /**
     * The int codes orderStatus, refundStatus, isShow, isBid and scores read as 0 when never set;
     * their meanings are not defined in this class.
     */
    private int orderStatus;
    private int refundStatus;
    private int isShow;
    private int isBid;
    private String coupon;
    /**
     * The amount is kept as text, so no rounding happens here; any arithmetic needs an explicit
     * parse first.
     */
    private String payPrice;
    private String payTime;
    private String finishTime;
    private String operator;
    private String serviceTime;
    private String serviceSign;
    private String content;
    private int scores;
    private String labels;
    /**
     * Like payTime, finishTime and serviceTime, kept as the raw text it was given, with no date
     * parsing.
     */
    private String bidTime;

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsBid() {
        return this.isBid;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getOperator() {
        return operator;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceSign() {
        return serviceSign;
    }

    public String getContent() {
        return content;
    }

    public int getScores() {
        return scores;
    }

    public String getLabels() {
        return labels;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsBid(int isBid) {
        this.isBid = isBid;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceSign(String serviceSign) {
        this.serviceSign = serviceSign;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and ints bare, so an unset orderNo appears as
        // orderNo='null' and an unset orderStatus as orderStatus=0; labels is the one string
        // printed without quotes.
        return "OrderDetailInfo{" +
                "orderNo='" + orderNo + '\'' +
                ", orderStatus=" + orderStatus +
                ", refundStatus=" + refundStatus +
                ", isShow=" + isShow +
                ", isBid=" + isBid +
                ", coupon='" + coupon + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", payTime='" + payTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", operator='" + operator + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", ServiceSign='" + serviceSign + '\'' +
                ", content='" + content + '\'' +
                ", scores=" + scores +
                ", labels=" + labels +
                '}';
    }
}
