/*
 * Holds one working-time entry as four strings: a day, a type, a start time and an end time. Times
 * stay as text, with no parsing or ordering checks here, and the class is Serializable so entries
 * can be passed between components.
 */
package com.zalravan.mft.model;

import java.io.Serializable;

public class WorkTimeInfo implements Serializable {

    private String workDay;
    private String workType;
    private String workStartTime;
    private String workEndTime;

    public String getWorkDay() {
        return workDay;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
