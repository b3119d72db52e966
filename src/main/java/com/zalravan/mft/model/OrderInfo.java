/*
 * Holds one order with the customer's identity and contact, the service's id, name, icon and
 * title, timing, the demand text, status codes, the price and the operator and lawyer strings. It
 * is a Serializable bean with paired getters and setters and no logic beyond toString, so it can
 * be passed whole between screens. Every value is stored exactly as given: ints default to 0, the
 * double to 0.0 and strings to null.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the fields, so changing the field
 * set stops instances serialized before the change from being read back.
 */
public class OrderInfo implements Serializable {

    private String imageUrl;
    private String nickName;
    private String userPhone;
    /**
     * areacode is stored apart from userPhone, and nothing here combines the two.
     */
    private String areacode;
    private String orderNo;
    private String serviceIcon;
    private String serviceName;
    private String serviceTitle;
    private String payTime;
    private String orderTime;
    private String orderDemand;
    private String finishTime;
    /**
     * realType, orderStatus, refundStatus and orderType are plain int codes that this class
     * neither checks nor interprets.
     */
    private int realType;
    private int orderStatus;
    /**
     * A binary double, so amounts like 0.1 are not held exactly; sums or comparisons of prices can
     * pick up small rounding errors.
     */
    private double price;
    private int refundStatus;
    private String operator;
    private String lawyer;
    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIsBid() {
        return isBid;
    }

    public void setIsBid(int isBid) {
        this.isBid = isBid;
    }

    /**
     * Declared below methods that already use it; Java allows this, and these three fields behave
     * exactly like those at the top of the class.
     */
    private int isBid;
    /**
     * serviceId is numeric while serviceName, serviceTitle and serviceIcon describe the service as
     * text; nothing here checks that they agree.
     */
    private int serviceId;
    /**
     * Timestamps here, like payTime, orderTime and finishTime, are raw strings; no date parsing is
     * done.
     */
    private String operationTime;

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }


    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderDemand() {
        return orderDemand;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getRealType() {
        return realType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getPrice() {
        return price;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getOperator() {
        return operator;
    }

    public String getLawyer() {
        return lawyer;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderDemand(String orderDemand) {
        this.orderDemand = orderDemand;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setRealType(int realType) {
        this.realType = realType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setLawyer(String lawyer) {
        this.lawyer = lawyer;
    }

    @Override
    public String toString() {
        // Strings print in single quotes and numbers bare, except price, which is also quoted: a
        // price of 99.5 shows as price='99.5' and an unset one as price='0.0'.
        return "OrderInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", areacode='" + areacode + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", serviceIcon='" + serviceIcon + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceTitle='" + serviceTitle + '\'' +
                ", payTime='" + payTime + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderDemand='" + orderDemand + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", realType=" + realType +
                ", orderStatus=" + orderStatus +
                ", price='" + price + '\'' +
                ", refundStatus=" + refundStatus +
                ", operator='" + operator + '\'' +
                ", lawyer='" + lawyer + '\'' +
                '}';
    }
}
