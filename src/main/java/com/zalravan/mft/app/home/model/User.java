/*
 * Holds a user's profile, account and session values as mutable fields, each read and written
 * through one getter and one setter with no checks or conversions. Interest is a nested id and
 * name pair held in a list, and both classes build their toString by joining their fields into
 * text.
 */
package com.zalravan.mft.app.home.model;

import java.util.List;

public class User {

    /**
     * Every value that is not a flag, count or code is kept as a String, including dates and
     * income amounts, so callers must parse them before any arithmetic or comparison.
     */
    private String address;
    private String areaCode;
    private String birthday;
    private String caringIndex;
    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int identificationStatus;
    private String imageUrl;
    private String industryId;
    private String industryName;
    private String monthIncome;
    private String nickName;
    private String payAccount;
    private String realName;
    private String regionCode;
    private String regionName;
    private int roleId;
    private int sex;
    private String sid;
    private int status;
    private String token;
    private String totalIncome;
    private String userAccount;
    private String userEmail;
    private String userPhone;
    private int userType;
    /**
     * Both list fields stay null until set; the getters return the stored list itself, so changes
     * made through a returned list show up in this object.
     */
    private List<String> regionCodeList;
    private List<Interest> interest;

    /**
     * None of the getters guard against null; any String or list field returns null until its
     * setter is called.
     */
    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCaringIndex() {
        return caringIndex;
    }

    public int getIdentificationStatus() {
        return identificationStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public List<Interest> getInterest() {
        return interest;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public List<String> getRegionCodeList() {
        return regionCodeList;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserType() {
        return userType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCaringIndex(String caringIndex) {
        this.caringIndex = caringIndex;
    }

    public void setIdentificationStatus(int identificationStatus) {
        this.identificationStatus = identificationStatus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Stores the given reference without copying, so the caller and this object share the same
     * list.
     */
    public void setInterest(List<Interest> interest) {
        this.interest = interest;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionCodeList(List<String> regionCodeList) {
        this.regionCodeList = regionCodeList;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Its id is a String, not a number, so ids are compared as text.
     */
    public static class Interest {

        private String interestId;
        private String interestName;

        public String getInterestId() {
            return interestId;
        }

        public String getInterestName() {
            return interestName;
        }

        public void setInterestId(String interestId) {
            this.interestId = interestId;
        }

        public void setInterestName(String interestName) {
            this.interestName = interestName;
        }

        /**
         * Values are wrapped in single quotes; a null field prints as null inside them because
         * string concatenation turns null into that text.
         */
        @Override
        public String toString() {
            return "Interest{" +
                    "interestId='" + interestId + '\'' +
                    ", interestName='" + interestName + '\'' +
                    '}';
        }
    }

    /**
     * Fields are listed in a fixed order that differs from declaration order and begins with sid.
     * The list fields are printed with their own toString, so each Interest entry appears in the
     * Interest format shown above, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "User{" +
                "sid='" + sid + '\'' +
                ", identificationStatus=" + identificationStatus +
                ", token='" + token + '\'' +
                ", nickName='" + nickName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", status=" + status +
                ", userEmail='" + userEmail + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", userType=" + userType +
                ", roleId=" + roleId +
                ", caringIndex='" + caringIndex + '\'' +
                ", payAccount='" + payAccount + '\'' +
                ", totalIncome='" + totalIncome + '\'' +
                ", monthIncome='" + monthIncome + '\'' +
                ", realName='" + realName + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", industryName='" + industryName + '\'' +
                ", industryId='" + industryId + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCodeList=" + regionCodeList +
                ", interest=" + interest +
                '}';
    }
}
