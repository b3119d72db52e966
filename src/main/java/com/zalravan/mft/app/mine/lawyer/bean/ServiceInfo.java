/*
 * Holds one service type: its id, name, title, icon, price and unit, plus hint and wrong for
 * per-entry display state. Only serviceName, hint and wrong have setters. The other values can be
 * read but not changed through this class.
 */
package com.zalravan.mft.app.mine.lawyer.bean;

import java.io.Serializable;

/**
 * Service types a lawyer can offer.
 */
public class ServiceInfo implements Serializable {

    /**
     * One service type with its price; hint and wrong are set by the screens.
     */
    public static class DataBean implements Serializable {

        private int serverId;
        private String serviceName;
        private String serviceTitle;
        private String serviceIcon;
        /**
         * The price is text, so any numeric check or sum must parse it first.
         */
        private String price;
        private String priceUnit;
        private String hint;
        /**
         * False on a new instance until setWrong changes it.
         */
        private boolean wrong;

        public DataBean() {
        }

        public int getServerId() {
            return serverId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public boolean isWrong() {
            return wrong;
        }

        public void setWrong(boolean wrong) {
            this.wrong = wrong;
        }
    }
}
