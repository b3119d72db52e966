package com.zalravan.mft.app.home.details.video;

import java.io.Serializable;

/**
 * Playable address of a video, resolved from its stored address.
 */
public class VideoInfo implements Serializable {

    /**
     * This class never assigns it and has no setter, so it stays null unless filled from outside.
     */
    private String newURL;

    public String getNewURL() {
        return newURL;
    }
}
