/*
 * Serializable reply envelope, generic over the payload type Result, that carries message, flag,
 * content marker, total, data type, code and data as plain properties. None of them is checked,
 * and none gets a default beyond Java's own. Serializing succeeds only if the data object is
 * itself serializable.
 */
package com.zalravan.mft.base;

import java.io.Serializable;

public class ApiResult<Result> implements Serializable {

    private String msg;
    private boolean flag;
    /**
     * Boxed, unlike flag, so it stays null until setExistContent is called; callers that unbox it
     * into a boolean must handle null.
     */
    private Boolean isExistContent;
    private int total;
    private int dataType;
    private int code;
    private Result data;

    public int getCode() {
        return code;
    }

    public Result getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public Boolean getExistContent() {
        return isExistContent;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Result data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExistContent(Boolean existContent) {
        isExistContent = existContent;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
