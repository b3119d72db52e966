package com.zalravan.mft.model;

/**
 * One entry of the Mine tab list: icon and name.
 */
public class MineListItemMode {

    /**
     * resId is a local drawable resource id; both fields are fixed once constructed.
     */
    private int resId;
    private String name;

    public MineListItemMode(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
