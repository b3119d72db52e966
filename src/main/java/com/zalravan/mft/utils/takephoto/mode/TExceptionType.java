package com.zalravan.mft.utils.takephoto.mode;

/**
 * Why taking a photo failed; getStringValue() is the message shown for it.
 */
public enum TExceptionType {
    /**
     * These strings are the messages returned by getStringValue(), so editing one changes the text
     * shown.
     */
    TYPE_NO_CAMERA("没有相机"),
    TYPE_NO_FIND("选择的文件没有找到"),
    TYPE_NOT_IMAGE("选择的不是图片"),
    TYPE_CROP_FAILED("裁剪失败"),
    TYPE_COMPRESS_FAILED("压缩失败");

    private final String stringValue;

    TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
