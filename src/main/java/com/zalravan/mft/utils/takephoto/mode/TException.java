/*
 * Exception whose message and getDetailMessage value both come from the TExceptionType's
 * getStringValue().
 */
package com.zalravan.mft.utils.takephoto.mode;

public class TException extends Exception {
    String detailMessage;
    public TException(TExceptionType type){
        super(type.getStringValue());
        detailMessage=type.getStringValue();
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
