/*
 * Holds a user's real name, nickname and image URL as strings with plain accessors and no checks.
 * It is not Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.zalravan.mft.model;

public class UserInfo {

    private String realName;
    private String nickName;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Labels the output "User" and quotes each field, so unset values print as 'null'.
     */
    @Override
    public String toString() {
        return "User{" +
                ", realName='" + realName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
