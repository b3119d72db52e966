/*
 * Holds four string fields describing one class entry (a code, a name, an icon url and a url) with
 * plain getters and setters. It shares the classCode and classUrl names with CalculatorMode but is
 * a separate, non-Parcelable type with no conversion between them.
 */
package com.zalravan.mft.model;

public class Consult1Mode {

    private String classCode;
    private String className;
    private String classIconUrl;
    private String classUrl;

    public String getClassCode() {
        return classCode;
    }

    public String getClassIconUrl() {
        return classIconUrl;
    }

    public String getClassName() {
        return className;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassIconUrl(String classIconUrl) {
        this.classIconUrl = classIconUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

}
