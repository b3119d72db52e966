/*
 * Declares one callback method, onDone, taking no arguments and returning nothing.
 */
package com.zalravan.mft.app.home.pointmall.calender;

public interface DayCallback {

    public void onDone();
}
