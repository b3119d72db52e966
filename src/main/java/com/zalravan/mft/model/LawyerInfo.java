/*
 * Stores one lawyer's profile: area and firm, fee and score as doubles, counters, descriptive
 * text, a single LabelsBean of six int slots and a list of ServersBean service offers. Every
 * setter stores its argument unchecked. Two fields each have two accessor spellings: lawFirm
 * through getLawFirm/getLawfirm, and pYear through getPYear/getpYear, with matching setters. A
 * write through either spelling is seen by both. No serialVersionUID is declared here or in the
 * nested beans, so changing any member alters the derived id and breaks reading earlier serialized
 * forms.
 */
package com.zalravan.mft.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lawyer record. The nested LabelsBean and ServersBean are Serializable as well.
 */
public class LawyerInfo implements Serializable {

    private String area;
    private int caringIndex;
    private int doneService;
    /**
     * fee and score are doubles, which cannot hold most decimal fractions exactly. For example,
     * 0.1 + 0.2 gives 0.30000000000000004, so round these values when formatting them for display.
     */
    private double fee;
    private String fieldName;
    private String imageUrl;
    /**
     * One object, not a list, holding exactly six numbered int slots. A null labels field and a
     * LabelsBean with all slots at 0 are different states.
     */
    private LabelsBean labels;
    private String lawFirm;
    private String lawyerDescribe;
    private String lawyerName;
    private String lawyerPhone;
    /**
     * Read and written by four methods: getPYear, getpYear, setPYear and setpYear.
     */
    private int pYear;
    private String priceUnit;
    private int realType;
    private double score;
    private String userAccount;
    private int workStatus;
    /**
     * Null until setServers is called, and the getter returns the stored list itself. LawyerInfo
     * has no toString of its own, so printing a profile shows only the default class-name-and-hash
     * form, while printing this list uses ServersBean.toString for each offer.
     */
    private List<ServersBean> servers;

    public String getArea() {
        return area;
    }

    public int getCaringIndex() {
        return caringIndex;
    }

    public int getDoneService() {
        return doneService;
    }

    public double getFee() {
        return fee;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LabelsBean getLabels() {
        return labels;
    }

    public String getLawFirm() {
        return lawFirm;
    }

    /**
     * Reads the same field as getLawFirm. Under the JavaBeans naming rule, getLawFirm gives a
     * property named lawFirm and this method one named lawfirm, so introspection sees two
     * properties backed by one value.
     */
    public String getLawfirm() {
        return lawFirm;
    }

    public String getLawyerDescribe() {
        return lawyerDescribe;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public String getLawyerPhone() {
        return lawyerPhone;
    }

    /**
     * Under the JavaBeans rule, a name whose first two letters are capitals keeps its case.
     * getPYear therefore yields the property PYear, while getpYear below yields pYear; both return
     * the same field.
     */
    public int getPYear() {
        return pYear;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public int getRealType() {
        return realType;
    }

    public double getScore() {
        return score;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    /**
     * Same value as getPYear; the two differ only in the property name that introspection derives.
     */
    public int getpYear() {
        return pYear;
    }

    public List<ServersBean> getServers() {
        return servers;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCaringIndex(int caringIndex) {
        this.caringIndex = caringIndex;
    }

    public void setDoneService(int doneService) {
        this.doneService = doneService;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabels(LabelsBean labels) {
        this.labels = labels;
    }

    public void setLawFirm(String lawFirm) {
        this.lawFirm = lawFirm;
    }

    /**
     * Writes the same field as setLawFirm; if both are called, the later call decides the stored
     * value.
     */
    public void setLawfirm(String lawFirm) {
        this.lawFirm = lawFirm;
    }

    public void setLawyerDescribe(String lawyerDescribe) {
        this.lawyerDescribe = lawyerDescribe;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public void setLawyerPhone(String lawyerPhone) {
        this.lawyerPhone = lawyerPhone;
    }

    public void setPYear(int pYear) {
        this.pYear = pYear;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setRealType(int realType) {
        this.realType = realType;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Writes the same field as setPYear; the later of the two calls wins.
     */
    public void setpYear(int pYear) {
        this.pYear = pYear;
    }

    public void setServers(List<ServersBean> servers) {
        this.servers = servers;
    }

    /**
     * Six separate int fields rather than an array, so label numbers are fixed at 1 to 6. Adding a
     * seventh needs a new field, getter and setter here.
     */
    public static class LabelsBean implements Serializable {

        private int label_1;
        private int label_2;
        private int label_3;
        private int label_4;
        private int label_5;
        private int label_6;

        public int getLabel_1() {
            return label_1;
        }

        public int getLabel_2() {
            return label_2;
        }

        public int getLabel_3() {
            return label_3;
        }

        public int getLabel_4() {
            return label_4;
        }

        public int getLabel_5() {
            return label_5;
        }

        public int getLabel_6() {
            return label_6;
        }

        public void setLabel_1(int label_1) {
            this.label_1 = label_1;
        }

        public void setLabel_2(int label_2) {
            this.label_2 = label_2;
        }

        public void setLabel_3(int label_3) {
            this.label_3 = label_3;
        }

        public void setLabel_4(int label_4) {
            this.label_4 = label_4;
        }

        public void setLabel_5(int label_5) {
            this.label_5 = label_5;
        }

        public void setLabel_6(int label_6) {
            this.label_6 = label_6;
        }
    }

    /**
     * One service offer. serveFee is a double, while unit and feeContent are free text, and this
     * class does not keep them consistent with each other.
     */
    public static class ServersBean implements Serializable{

        private String feeContent;
        /**
         * A plain int with no constants defined for it; an offer that never had it set reads 0.
         */
        private int lightFlag;
        private String serveContent;
        private double serveFee;
        private String serveImage;
        private String serveTitle;
        private String serveType;
        private String serverId;
        private String serviceIcon;
        private String serviceName;
        private String unit;

        public String getFeeContent() {
            return feeContent;
        }

        public int getLightFlag() {
            return lightFlag;
        }

        public String getServeContent() {
            return serveContent;
        }

        public double getServeFee() {
            return serveFee;
        }

        public String getServeImage() {
            return serveImage;
        }

        public String getServeTitle() {
            return serveTitle;
        }

        public String getServeType() {
            return serveType;
        }

        public String getServerId() {
            return serverId;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getUnit() {
            return unit;
        }

        public void setFeeContent(String feeContent) {
            this.feeContent = feeContent;
        }

        public void setLightFlag(int lightFlag) {
            this.lightFlag = lightFlag;
        }

        public void setServeContent(String serveContent) {
            this.serveContent = serveContent;
        }

        public void setServeFee(double serveFee) {
            this.serveFee = serveFee;
        }

        public void setServeImage(String serveImage) {
            this.serveImage = serveImage;
        }

        public void setServeTitle(String serveTitle) {
            this.serveTitle = serveTitle;
        }

        public void setServeType(String serveType) {
            this.serveType = serveType;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setServiceIcon(String serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public String toString() {
            // Prints every field, with Strings in quotes and numbers bare. A fee of 99.5 shows as
            // serveFee=99.5, and an unset unit shows as unit='null'.
            return "ServersBean{" +
                    "serverId='" + serverId + '\'' +
                    ", serveType='" + serveType + '\'' +
                    ", serveContent='" + serveContent + '\'' +
                    ", feeContent='" + feeContent + '\'' +
                    ", serveImage='" + serveImage + '\'' +
                    ", serveTitle='" + serveTitle + '\'' +
                    ", serveFee=" + serveFee +
                    ", unit='" + unit + '\'' +
                    ", lightFlag=" + lightFlag +
                    ", serviceName='" + serviceName + '\'' +
                    ", serviceIcon='" + serviceIcon + '\'' +
                    '}';
        }
    }
}
