/*
 * Holds one advert record as plain mutable fields, each with a getter and setter and no
 * validation, plus a toString that lists all eight fields. Nothing is computed; values are only
 * stored and returned, so whatever a caller sets, including null, is handed back unchanged.
 */
package com.zalravan.mft.model;

public class AdDetailsMode {

    private String advertId;
    private String advertName;
    private String imagerUrl;
    /**
     * A primitive, so an instance whose type was never set reports 0 rather than null.
     */
    private int advertType;
    private String linkAddress;
    private String content;
    private String videoUrl;
    private String sharePath;

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public int getAdvertType() {
        return advertType;
    }

    public String getContent() {
        return content;
    }

    public String getImagerUrl() {
        return imagerUrl;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getSharePath() {
        return sharePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "AdDetailsMode{" +
                "advertId='" + advertId + '\'' +
                ", advertName='" + advertName + '\'' +
                ", imagerUrl='" + imagerUrl + '\'' +
                ", advertType=" + advertType +
                ", linkAddress='" + linkAddress + '\'' +
                ", content='" + content + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", sharePath='" + sharePath + '\'' +
                '}';
    }
}
