package com.zalravan.mft.model;

import java.io.Serializable;

/**
 * One field of law, as the lawyer list and consult pickers show it.
 */
public class FieldInfo implements Serializable {

    private String fieldId;
    private String fieldName;

    /**
     * The no-arg constructor and setters let screens build entries themselves, not only receive
     * them.
     */
    public FieldInfo() {
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
