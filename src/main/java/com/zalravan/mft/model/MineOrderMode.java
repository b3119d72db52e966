package com.zalravan.mft.model;

/**
 * One order state entry of the Mine tab, with its unread count.
 */
public class MineOrderMode {

    private int resId;
    private String name;
    /**
     * This is the only mutable field. It starts at 0 until setUnReadNum supplies a count.
     */
    private int unReadNum;

    public MineOrderMode(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
