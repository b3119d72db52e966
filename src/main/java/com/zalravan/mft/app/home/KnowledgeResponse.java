/*
 * Data holder for a paged response: a status code, a message, a total and a list of levels. Each
 * level groups knowledge classes, and each class carries a code, a display name and an image path.
 * Every field is private with a plain getter and setter, and nothing is validated.
 */
package com.zalravan.mft.app.home;

import java.io.Serializable;
import java.util.List;

public class KnowledgeResponse {
    private int code;
    private String message;
    private int total;
    /**
     * Stays null until setDataList is called, so callers should check it before iterating.
     */
    private List<KnowledgeLevelBean> dataList;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<KnowledgeLevelBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<KnowledgeLevelBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One level number together with the classes listed under it.
     */
    public static class KnowledgeLevelBean {
        private int level;
        private List<KnowledgeClassBean> knowledgeClasses;

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        @Override
        public String toString() {
            // Log output labels this object "DataBean" and its list "knowledgeClass", so search
            // logs for those names.
            return "DataBean{" +
                    "level=" + level +
                    ", knowledgeClass=" + knowledgeClasses +
                    '}';
        }

        public List<KnowledgeClassBean> getKnowledgeClasses() {
            return knowledgeClasses;
        }

        public void setKnowledgeClasses(List<KnowledgeClassBean> knowledgeClasses) {
            this.knowledgeClasses = knowledgeClasses;
        }

        /**
         * Only this innermost class implements Serializable, so a single class can be passed in an
         * Intent or Bundle while its enclosing level and response cannot.
         */
        public static class KnowledgeClassBean implements Serializable {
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

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            @Override
            public String toString() {
                // String values are wrapped in single quotes, so a null prints as 'null' and an
                // empty value as ''.
                return "KnowledgeClassBean{" +
                        "classCode='" + classCode + '\'' +
                        ", className='" + className + '\'' +
                        ", imgPath='" + imgPath + '\'' +
                        '}';
            }
        }
    }
}
