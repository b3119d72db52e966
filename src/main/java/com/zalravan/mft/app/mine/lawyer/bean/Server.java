/*
 * Pairs a service id with a price string, using the same two names as the price objects
 * ServiceAdapter builds, and prints both in toString.
 */
package com.zalravan.mft.app.mine.lawyer.bean;

import java.io.Serializable;

public class Server implements Serializable {

    private int serverId;
    private String price;

    public String getPrice() {
        return price;
    }

    public int getServerId() {
        return serverId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        return "Server{" +
                "serverId=" + serverId +
                ", price='" + price + '\'' +
                '}';
    }
}
