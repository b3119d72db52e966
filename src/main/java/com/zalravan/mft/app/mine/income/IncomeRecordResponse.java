/*
 * Serializable data holders for the income records reply: a status code, a message and a list of
 * IncomeRecordItem. Each item carries a settle status, bill and settle amounts as doubles, and
 * cycle, charge-off and settle times as strings. IncomeRecordAdapter reads these to fill each row
 * and to show or hide parts of it.
 */
package com.zalravan.mft.app.mine.income;

import java.io.Serializable;
import java.util.List;

public class IncomeRecordResponse implements Serializable {

    private int code;
    private List<IncomeRecordItem> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<IncomeRecordItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<IncomeRecordItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class IncomeRecordItem implements Serializable{

        /**
         * IncomeRecordAdapter reads this as 0, 1 or 2, and status 1 makes it show settleAmount and
         * settleTime.
         */
        private int settleStatus;
        /**
         * Amounts are plain doubles and go through ValidateUtils.formatMoney before they are
         * displayed.
         */
        private double billAmount;
        private String settleCycle;
        /**
         * A null value makes the adapter hide the time line and the settled block; a non-null
         * value is cut to its first 16 characters for display.
         */
        private String chargeoffTime;
        private double settleAmount;
        private String settleTime;

        public double getBillAmount() {
            return billAmount;
        }

        public String getChargeoffTime() {
            return chargeoffTime;
        }

        public double getSettleAmount() {
            return settleAmount;
        }

        public String getSettleCycle() {
            return settleCycle;
        }

        public int getSettleStatus() {
            return settleStatus;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setBillAmount(double billAmount) {
            this.billAmount = billAmount;
        }

        public void setChargeoffTime(String chargeoffTime) {
            this.chargeoffTime = chargeoffTime;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }

        public void setSettleCycle(String settleCycle) {
            this.settleCycle = settleCycle;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        @Override
        public String toString() {
            // Used by the record list log call; settleStatus and billAmount print unquoted, and
            // the other fields print in single quotes.
            return "DataBean{" +
                    "settleStatus=" + settleStatus +
                    ", billAmount=" + billAmount +
                    ", settleCycle='" + settleCycle + '\'' +
                    ", chargeoffTime='" + chargeoffTime + '\'' +
                    ", settleAmount='" + settleAmount + '\'' +
                    ", settleTime='" + settleTime + '\'' +
                    '}';
        }
    }
}
