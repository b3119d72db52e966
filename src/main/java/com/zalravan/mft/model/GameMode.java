/*
 * Mutable holder for one game entry: two ints (id and applyCode), four Strings and a list of
 * CalculatorMode children, each read and written through a getter and setter that do no checks.
 * Fields that are never set read as 0 or null.
 */
package com.zalravan.mft.model;

import java.util.List;

public class GameMode {
    private int id;
    private int applyCode;
    private String gameName;
    private String linkUrl;
    private String imgPath;
    private String remark;
    /**
     * The setter stores this list and the getter returns it as the same reference, with no copy,
     * so a caller that edits the returned list changes this object's children.
     */
    private List<CalculatorMode> childData;

    public int getApplyCode() {
        return applyCode;
    }

    public List<CalculatorMode> getChildData() {
        return childData;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setApplyCode(int applyCode) {
        this.applyCode = applyCode;
    }

    public void setChildData(List<CalculatorMode> childData) {
        this.childData = childData;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Ints print bare and Strings print in single quotes, so a fresh instance prints id=0 and
        // gameName='null'; childData is rendered by the list's own toString, or as childData=null
        // when unset.
        return "GameMode{" +
                "id=" + id +
                ", applyCode=" + applyCode +
                ", gameName='" + gameName + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", remark='" + remark + '\'' +
                ", childData=" + childData +
                '}';
    }
}
