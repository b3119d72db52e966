/*
 * Decides whether a calendar day is a working day and finds a later working day from a date
 * string. Weekends count as workdays only when listed as makeup days, and weekdays count unless
 * listed as holidays. Both lists are fixed and compared as yyyy-MM-dd strings. A single lazily
 * created instance serves all callers.
 */
package com.zalravan.mft.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkdayCalendar {

    private static final String TAG = "com.zalravan.mft.g.c";
    private static WorkdayCalendar instance;

    public static WorkdayCalendar getInstance(){
        if(instance==null){
            instance = new WorkdayCalendar();
        }
        return instance;
    }

    private WorkdayCalendar() {
    }

    private List<String> getHolidays() {
        ArrayList<String> holidays = new ArrayList<>();
        holidays.add("2015-09-03");
        holidays.add("2015-09-04");
        holidays.add("2015-10-01");
        holidays.add("2015-10-02");
        holidays.add("2015-10-05");
        holidays.add("2015-10-06");
        holidays.add("2015-10-07");
        holidays.add("2016-01-01");
        return holidays;
    }

    // 需要补课的周六日
    private List<String> getMakeupWorkdays() {
        ArrayList<String> makeupWorkdays = new ArrayList<>();
        makeupWorkdays.add("2015-09-06");
        makeupWorkdays.add("2015-10-10");
        return makeupWorkdays;
    }

    public boolean isWorkday(Calendar calendar) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return getMakeupWorkdays().contains(sdf.format(calendar.getTime()));
        }

        return !getHolidays().contains(sdf.format(calendar.getTime()));//如果是节假日，不工作；不是节假日，就工作
    }

    public String nextWorkday(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The search starts the day after the given date, so that date itself is never returned.
        calendar.add(Calendar.DAY_OF_YEAR,1);

        int count = 0;
        // Returns the second workday found within 15 days. For example, from a Friday with no
        // listed days nearby, Monday raises count to 1 and Tuesday is returned. Fewer than two
        // workdays in the window gives null.
        for(int i =0;i<15;i++){
            if(isWorkday(calendar)){
                if(count<2){
                    Date time1 = calendar.getTime();
                    if(count==1) {
                        return sdf.format(time1);
                    }
                    count++;
                }

            }
            calendar.add(Calendar.DAY_OF_YEAR,1);
        }
        return null;
    }
}
