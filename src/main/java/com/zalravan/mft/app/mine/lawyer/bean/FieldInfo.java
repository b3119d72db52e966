/*
 * Describes a field of law as a mutable bean with an id, a name and a selection flag. The outer
 * class adds no fields. A no-argument constructor and a setter for every value let an entry be
 * built or changed by hand as well as read.
 */
package com.zalravan.mft.app.mine.lawyer.bean;

import java.io.Serializable;

/**
 * Fields of law a lawyer works in.
 */
public class FieldInfo implements Serializable {

    /**
     * One field of law; selected is set by the screens.
     */
    public static class DataBean implements Serializable {

        private int fieldId;
        private String fieldName;
        /**
         * False on a new instance until setSelected changes it. Unlike the id and name, it marks a
         * choice made on screen.
         */
        private boolean selected;

        public DataBean() {
        }

        public int getFieldId() {
            return fieldId;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
