/*
 * Holds one banner's int id, image path, link url, sort number and name, each through a plain
 * getter and setter. sortNo is only stored, and this class orders nothing by it; unset ints read
 * 0.
 */
package com.zalravan.mft.model;

public class Discovery2BannerInfo {

    private int id;
    private String imgPath;
    private String linkUrl;
    private int sortNo;
    private String bannerName;

    public String getBannerName() {
        return bannerName;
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

    public int getSortNo() {
        return sortNo;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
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

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
