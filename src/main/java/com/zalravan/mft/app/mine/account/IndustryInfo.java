/*
 * Holds a status code, a message and a list of top-level industries. Each industry has an id, a
 * name and child industries with the same id and name fields. Every level implements Serializable,
 * which lets IndustryActivity put an IndustryBean into an Intent extra. Code shown elsewhere reads
 * only the first child of each industry.
 */
package com.zalravan.mft.app.mine.account;

import java.io.Serializable;
import java.util.List;

public class IndustryInfo implements Serializable {

    private int code;
    private String msg;
    private List<IndustryBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<IndustryBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<IndustryBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IndustryInfo{" +
               "code=" + code +
               ", msg='" + msg + '\'' +
               ", data=" + data +
               '}';
    }


    /**
     * One top-level industry; its id joined by "_" to its first child's id forms the key used for
     * selection and saving.
     */
    public static class IndustryBean implements Serializable {

        private String industryId;
        private String industryName;
        /**
         * IndustryActivity and IndustryAdapter read get(0) on this list, so an industry needs at
         * least one child to be shown, selected or saved.
         */
        private List<IndustryChildBean> children;

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public List<IndustryChildBean> getChildren() {
            return children;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setChildren(List<IndustryChildBean> children) {
            this.children = children;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                   "industryId='" + industryId + '\'' +
                   ", industryName='" + industryName + '\'' +
                   ", dataBeanSeconds=" + children +
                   '}';
        }

        /**
         * A second-level industry that has only an id and a name, with no further children below
         * it.
         */
        public static class IndustryChildBean implements Serializable {

            private String industryId;
            private String industryName;

            public String getIndustryId() {
                return industryId;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryId(String industryId) {
                this.industryId = industryId;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            @Override
            public String toString() {
                return "DataBeanSecond{" +
                       "industryId='" + industryId + '\'' +
                       ", industryName='" + industryName + '\'' +
                       '}';
            }
        }
    }
}
