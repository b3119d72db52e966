/*
 * Describes one entry in a call order list: lawyer name and image URL, order number, user account,
 * integer order status, order time kept as a string, integer call time and a saveVideo string.
 * Setters store values as given, with no checks. It is Serializable, so whole entries can be
 * passed between components.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

public class VoipListInfo implements Serializable {
    private String imageUrl;
    private String lawyerName;
    private String orderNo;
    private String userAccount;
    /**
     * An int, so it reads 0 when never set; the codes it holds are not interpreted here.
     */
    private int orderStatus;
    private String orderTime;
    /**
     * No unit is enforced here, and it reads 0 when unset.
     */
    private int callTime;
    private String saveVideo;

    public int getCallTime() {
        return callTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getSaveVideo() {
        return saveVideo;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setSaveVideo(String saveVideo) {
        this.saveVideo = saveVideo;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
