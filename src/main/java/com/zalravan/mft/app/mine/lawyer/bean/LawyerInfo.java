/*
 * Holds a lawyer profile response: a code, a message and a data body. The body carries identity,
 * license, contact and practice details plus lists of fields and priced services. All the classes
 * are Serializable beans with plain getters and setters, so the whole object graph can be
 * serialized together.
 */
package com.zalravan.mft.app.mine.lawyer.bean;

import java.io.Serializable;
import java.util.List;

public class LawyerInfo implements Serializable{

    /**
     * code and msg are carried alongside data, and nothing in this class checks them.
     */
    private int code;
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
     * The profile body. Every field stays null or zero until it is set, and that includes both
     * lists.
     */
    public static class DataBean implements Serializable{

        private String address;
        private String areaCode;
        private String failReason;
        private String idCard;
        private String idCardImg;
        private String idCardImgName;
        private String lawFirm;
        private String lawyerDescribe;
        private String lawyerEmail;
        private String lawyerPhone;
        /**
         * Each image field has a matching name field. The two are stored independently, and
         * nothing here keeps them in step.
         */
        private String licenseImg;
        private String licenseImgName;
        private String licenseNumber;
        private String realName;
        /**
         * realType and terminalServer are raw integers whose meaning is not defined in this class.
         */
        private int realType;
        private String selefImg;
        private String selefImgName;
        private String startTime;
        private int terminalServer;
        /**
         * The lists are stored exactly as passed to their setters, not copied, and are null if
         * never set.
         */
        private List<FieldNamesBean> fieldNames;
        private List<ServerNamesBean> serverNames;

        public String getAddress() {
            return address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getIdCardImgName() {
            return idCardImgName;
        }

        /**
         * The accessors are spelled getLawfirm and setLawfirm while the field is lawFirm. Tools
         * that map by accessor names see a property called lawfirm, and tools that map by field
         * names see lawFirm.
         */
        public String getLawfirm() {
            return lawFirm;
        }

        public String getLawyerDescribe() {
            return lawyerDescribe;
        }

        public String getLawyerEmail() {
            return lawyerEmail;
        }

        public String getLawyerPhone() {
            return lawyerPhone;
        }

        public String getLicenseImg() {
            return licenseImg;
        }

        public String getLicenseImgName() {
            return licenseImgName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getRealName() {
            return realName;
        }

        public int getRealType() {
            return realType;
        }

        public String getSelefImg() {
            return selefImg;
        }

        public String getSelefImgName() {
            return selefImgName;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTerminalServer() {
            return terminalServer;
        }

        public List<FieldNamesBean> getFieldNames() {
            return fieldNames;
        }

        public List<ServerNamesBean> getServerNames() {
            return serverNames;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIdCardImg(String idCardImg) {
            this.idCardImg = idCardImg;
        }

        public void setIdCardImgName(String idCardImgName) {
            this.idCardImgName = idCardImgName;
        }

        public void setLawfirm(String lawfirm) {
            this.lawFirm = lawfirm;
        }

        public void setLawyerDescribe(String lawyerDescribe) {
            this.lawyerDescribe = lawyerDescribe;
        }

        public void setLawyerEmail(String lawyerEmail) {
            this.lawyerEmail = lawyerEmail;
        }

        public void setLawyerPhone(String lawyerPhone) {
            this.lawyerPhone = lawyerPhone;
        }

        public void setLicenseImg(String licenseImg) {
            this.licenseImg = licenseImg;
        }

        public void setLicenseImgName(String licenseImgName) {
            this.licenseImgName = licenseImgName;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRealType(int realType) {
            this.realType = realType;
        }

        public void setSelefImg(String selefImg) {
            this.selefImg = selefImg;
        }

        public void setSelefImgName(String selefImgName) {
            this.selefImgName = selefImgName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTerminalServer(int terminalServer) {
            this.terminalServer = terminalServer;
        }

        /**
         * Stores the list reference itself, so later edits to the caller's list show through.
         */
        public void setFieldNames(List<FieldNamesBean> fieldNames) {
            this.fieldNames = fieldNames;
        }

        public void setServerNames(List<ServerNamesBean> serverNames) {
            this.serverNames = serverNames;
        }

        /**
         * One professional field, made of an integer id and a display name. FieldAdapter works
         * from a separate FieldInfo bean, not this one.
         */
        public static class FieldNamesBean implements Serializable{

            private int fieldId;
            private String fieldName;

            public int getFieldId() {
                return fieldId;
            }

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldId(int fieldId) {
                this.fieldId = fieldId;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }
        }

        /**
         * One priced service as listed by ServerAdapter, which displays its price and priceUnit
         * verbatim.
         */
        public static class ServerNamesBean implements Serializable{

            /**
             * price is kept as a string, so no numeric parsing or range check happens here.
             */
            private String price;
            private String priceUnit;
            /**
             * serverId is the only non-string value in this bean.
             */
            private int serverId;
            private String serviceIcon;
            private String serviceName;
            private String serviceTitle;

            public String getPrice() {
                return price;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public int getServerId() {
                return serverId;
            }

            public String getServiceIcon() {
                return serviceIcon;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public void setServerId(int serverId) {
                this.serverId = serverId;
            }

            public void setServiceIcon(String serviceIcon) {
                this.serviceIcon = serviceIcon;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
            }
        }

        /**
         * Leaves out areaCode, failReason, terminalServer and the three image-name fields. It
         * prints the nested lists through their own toString, which the nested beans do not
         * override, so list entries appear as default object strings.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "realType=" + realType +
                    ", realName='" + realName + '\'' +
                    ", lawFirm='" + lawFirm + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", licenseNumber='" + licenseNumber + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", selefImg='" + selefImg + '\'' +
                    ", idCardImg='" + idCardImg + '\'' +
                    ", licenseImg='" + licenseImg + '\'' +
                    ", address='" + address + '\'' +
                    ", lawyerPhone='" + lawyerPhone + '\'' +
                    ", lawyerEmail='" + lawyerEmail + '\'' +
                    ", lawyerDescribe='" + lawyerDescribe + '\'' +
                    ", fieldNames=" + fieldNames +
                    ", serverNames=" + serverNames +
                    '}';
        }
    }
}
