/*
 * Holds one order record of ten fields with plain getters and setters, and is Serializable so it
 * can be passed whole inside an Intent or Bundle. All fields are strings except fee, which is a
 * double. No serialVersionUID is declared, so adding, removing or retyping a field changes the
 * derived value, and stored serialized copies no longer read back.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

public class EntrustmentInfo implements Serializable{

    private String serviceName;
    /**
     * A double, so amounts are binary floating point; a value such as 0.1 is stored approximately,
     * and 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double fee;
    private String imageUrl;
    private String nickName;
    private String phone;
    private String priceUnit;
    private String requirement;
    private String orderNo;
    private String date;
    private String area;

    public String getArea() {
        return area;
    }

    public String getDate() {
        return date;
    }

    public double getFee() {
        return fee;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
