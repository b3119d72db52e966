/*
 * Models a response with an integer code, a message string and a nested DataBean of four strings:
 * file name, highest version, update method and upload info. All fields are set and read through
 * plain accessors with no validation. Both classes are Serializable, and only the nested class
 * overrides toString.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable{

    private int code;
    /**
     * getData returns null until setData runs, so chained calls such as getData().getMaxVersion()
     * need a null check first.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it serializes independently of any UpdateInfo instance.
     */
    public static class DataBean implements Serializable{

        private String fileName;
        private String maxVersion;
        private String updateMethod;
        private String uploadInfo;

        public String getFileName() {
            return fileName;
        }

        public String getMaxVersion() {
            return maxVersion;
        }

        public String getUpdateMethod() {
            return updateMethod;
        }

        public String getUploadInfo() {
            return uploadInfo;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setMaxVersion(String maxVersion) {
            this.maxVersion = maxVersion;
        }

        public void setUpdateMethod(String updateMethod) {
            this.updateMethod = updateMethod;
        }

        public void setUploadInfo(String uploadInfo) {
            this.uploadInfo = uploadInfo;
        }

        /**
         * Prints the fields in a different order from their declaration, starting with uploadInfo,
         * and wraps each in single quotes, so an unset field shows as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "uploadInfo='" + uploadInfo + '\'' +
                    ", maxVersion='" + maxVersion + '\'' +
                    ", updateMethod='" + updateMethod + '\'' +
                    ", fileName='" + fileName + '\'' +
                    '}';
        }
    }
}
