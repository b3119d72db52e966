/*
 * Carries the data DownloadAdapter posts on RxBus whenever its selection really changes: the
 * selection size after the change and the label the adapter passed.
 */
package com.zalravan.mft.app.mine.download;

public class DownloadEvent {


    private int count;//选定item的数量
    private String label;//修改选定类型状态，添加还是移除

    public DownloadEvent(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
