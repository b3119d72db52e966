package com.zalravan.mft.model;

/**
 * One entry of the home icon grid: its label and the local image resource drawn above it.
 */
public class HomeIconData {

    private String name;
    /**
     * res is a local drawable resource id, not a URL; both values are fixed at construction.
     */
    private int res;

    public HomeIconData(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
