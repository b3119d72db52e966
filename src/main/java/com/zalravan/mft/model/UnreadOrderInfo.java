/*
 * Carries a response made of an integer code and a nested DataBean of five integer counters,
 * type_0 through type_4, all set and read through plain accessors. Both classes are Serializable,
 * so a whole response can be passed between components. toString prints the code followed by the
 * nested counters for logging.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

public class UnreadOrderInfo implements Serializable {

    private int code;
    /**
     * Null until setData is called; toString then prints "data=null" rather than failing.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UnreadOrderInfo{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it serializes without a reference to an outer instance; any counter never
     * set reads 0.
     */
    public static class DataBean implements Serializable {

        private int type_4;
        private int type_3;
        private int type_2;
        private int type_1;
        private int type_0;

        public int getType_4() {
            return type_4;
        }

        public int getType_3() {
            return type_3;
        }

        public int getType_2() {
            return type_2;
        }

        public int getType_1() {
            return type_1;
        }

        public int getType_0() {
            return type_0;
        }

        public void setType_4(int type_4) {
            this.type_4 = type_4;
        }

        public void setType_3(int type_3) {
            this.type_3 = type_3;
        }

        public void setType_2(int type_2) {
            this.type_2 = type_2;
        }

        public void setType_1(int type_1) {
            this.type_1 = type_1;
        }

        public void setType_0(int type_0) {
            this.type_0 = type_0;
        }

        /**
         * Lists the counters from type_4 down to type_0, the reverse of their numeric order.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "type_4=" + type_4 +
                    ", type_3=" + type_3 +
                    ", type_2=" + type_2 +
                    ", type_1=" + type_1 +
                    ", type_0=" + type_0 +
                    '}';
        }
    }
}
