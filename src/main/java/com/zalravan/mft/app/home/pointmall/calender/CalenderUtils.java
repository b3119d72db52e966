/*
 * Derives the current month's calendar grid from the text date returned by
 * TimeUtils.getCurrentDate: year, month, day, the weekday of day 1, month lengths and the number
 * of week rows. getCalendarDays and SignDayAdapter combine getFirstWeekday, getPreviousMonthDays
 * and getCurrentMonthDays with the same arithmetic, so their leading cells, month days and rows
 * line up. The date getters reparse the date on each call; no state is kept beyond constants.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import com.zalravan.mft.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderUtils {




    private static final String FULL_DATE_PATTERN = "yyyy-MM-DD";
    private static final String YEAR_PATTERN = "yyyy";
    private static final String MONTH_PATTERN = "MM";
    private static final String DAY_PATTERN = "DD";


    /**
     * 获取当前日期
     */
    public static int getToday() {
        // Stays 0 if the date text cannot be parsed; no cell built by SignDayAdapter has day 0, so
        // none is then highlighted as today.
        int day = 0;
        String now = TimeUtils.getCurrentDate();
        SimpleDateFormat inputFormat = new SimpleDateFormat(FULL_DATE_PATTERN);
        SimpleDateFormat outputFormat = new SimpleDateFormat(DAY_PATTERN);
        try {

            day = Integer.parseInt(outputFormat.format(inputFormat.parse(now)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }


    public static int parseDay(String signDate) {
        // Keeps the text after the last '-', so "…-07" gives 7; text without '-' is parsed whole,
        // and non-digit text throws NumberFormatException.
        int lastIndex = signDate.lastIndexOf("-");
        String dayStr = signDate.substring(lastIndex + 1);

        if (dayStr.startsWith("0")) {
            dayStr = dayStr.substring(1);
        }
        return Integer.parseInt(dayStr);
    }


    /**
     * 获取当前月份日数
     */
    public static int getCurrentMonthDays() {

        return getDaysInMonth(getCurrentYear(), getCurrentMonth());

    }


    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {

        Calendar calendar = Calendar.getInstance();
        int year = 0;
        String now = TimeUtils.getCurrentDate();
        SimpleDateFormat inputFormat = new SimpleDateFormat(FULL_DATE_PATTERN);
        SimpleDateFormat outputFormat = new SimpleDateFormat(YEAR_PATTERN);
        try {

            year = Integer.parseInt(outputFormat.format(inputFormat.parse(now)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * 获取标题
     */
    public static String getTitle() {
        // Indexes CHINESE_NUMBERS with month − 1, so month 3 reads index 2, the third entry.
        return "签到日历（" + toChineseNumber((getCurrentMonth() - 1) + "") + "月）";
    }

    /**
     * 获取月第一天
     */
    public static int getFirstWeekday() {
        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, matching the Sunday-first week
        // header; a value of 4 means three leading cells before day 1.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, getCurrentYear());
        cal.set(Calendar.MONTH, getCurrentMonth() - 1);
        cal.set(Calendar.DATE, 1);
        return cal.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * 获取上个月日数
     */
    public static int getPreviousMonthDays() {

        // Passes month − 1, which getDaysInMonth lowers again; in January this sets Calendar.MONTH
        // to −1, which a lenient Calendar treats as December of the year before.
        return getDaysInMonth(getCurrentYear(), getCurrentMonth() - 1);

    }

    public static List<Integer> getCalendarDays() {

        List<Integer> calendarDays = new ArrayList<>();

        //本月第一天星期几
        int firstWeekday = getFirstWeekday();
        int prevMonthDays = getPreviousMonthDays();
        int currentMonthDays = getCurrentMonthDays();

        // Adds firstWeekday − 1 previous-month days; with firstWeekday 4 and a 30-day previous
        // month, i = 0..2 yields 28, 29, 30.
        for (int i = 0; i < firstWeekday - 1; i++) {
            calendarDays.add(prevMonthDays - firstWeekday + 2 + i);
        }

        for (int i = 0; i < currentMonthDays; i++) {
            calendarDays.add(i + 1);
        }

        return calendarDays;
    }

    /**
     * 获取行数
     */
    public static int getWeekRows() {

        // Rows are the ceiling of (firstWeekday + month days) / 7; a 31-day month starting on
        // Wednesday (4) gives 35, so 5 rows. A result of 4 is raised to 5.
        int days = getFirstWeekday() + getCurrentMonthDays();
        int remainder = days % 7;
        int rows = days / 7;
        if (remainder != 0) rows += 1;

        return rows == 4 ? 5 : rows;
    }


    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        String now = TimeUtils.getCurrentDate();
        // Takes the text between the first and last '-', so "…-03-15" yields "03" and then 3; the
        // date needs two hyphens.
        int lastIndex = now.indexOf("-");
        int secondIndex = now.lastIndexOf("-");
        String monthStr = now.substring(lastIndex + 1, secondIndex);
        if (monthStr.startsWith("0")) {
            monthStr = monthStr.substring(1);
        }
        return Integer.parseInt(monthStr);
    }


    /**
     * 得到某个月的总天数
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // DATE is set to 1 so today's day of month cannot push the date into the next month.
        // Rolling DATE by −1 then wraps within that month to its last day, such as 29 for a
        // leap-year February, without changing month or year.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * Twelve entries, one per month, read at index month − 1.
     */
    private static final String[] CHINESE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private static String toChineseNumber(String number) {

        // An index outside 0..11 throws ArrayIndexOutOfBoundsException.
        int index = Integer.valueOf(number);

        return CHINESE_NUMBERS[index];
    }

}
