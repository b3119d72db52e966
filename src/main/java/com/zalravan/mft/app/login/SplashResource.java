/*
 * Serializable data holder for the startup image, with its resource URL and timestamp;
 * WelcomeActivity only reads the URL, to load the welcome image.
 */
package com.zalravan.mft.app.login;

import java.io.Serializable;

/**
 * description: 启动加载图
 */

public class SplashResource implements Serializable {



    private String timestamp;
    private String ResourceUrl;



    public String getResourceUrl() {
        return ResourceUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }




    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


}
