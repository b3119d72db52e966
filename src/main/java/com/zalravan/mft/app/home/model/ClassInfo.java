package com.zalravan.mft.app.home.model;

import java.io.Serializable;

/**
 * One knowledge class shown on the home page: code, name and icon.
 */
public class ClassInfo implements Serializable {

    /**
     * Same three fields as HomeClassInfo.DataBean; change both together if the answer's shape
     * changes.
     */
    private String classCode;
    private String className;
    private String imgPath;

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getImgPath() {
        return imgPath;
    }
}
