/*
 * Mutable, serializable holder that pairs a captcha image URL with its rid. Both values are set
 * through the constructor and can be changed later through the setters.
 */
package com.zalravan.mft.app.login.ForgetPwd;

import java.io.Serializable;

public class CaptchaInfo implements Serializable {
    private String imgUrl;
    private String rid;

    public CaptchaInfo(String imgUrl, String rid) {
        this.imgUrl = imgUrl;
        this.rid = rid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRid() {
        return rid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
