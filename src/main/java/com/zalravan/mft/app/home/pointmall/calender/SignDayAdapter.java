/*
 * Builds the current month's day cells in three runs: trailing days of the previous month, every
 * day of this month, and opening days of the next month, padded to getWeekRows() × 7 cells. Three
 * parallel lists hold each cell's day number, signed flag and out-of-month flag. getView reads all
 * three at the same index to set the text, color, signed marker and today highlight. The signed
 * flags are fixed at construction, so new sign data needs a new adapter.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.ArrayList;
import java.util.List;

public class SignDayAdapter extends BaseAdapter {

    private Context context;
    /**
     * days, signed and outOfMonth always grow together, so index i names the same cell in each.
     */
    private List<Integer> days = new ArrayList<>();

    private List<Boolean> signed = new ArrayList<>();
    private List<Integer> signDates;

    private List<Boolean> outOfMonth = new ArrayList<>();



    public SignDayAdapter(Context context, List<Integer> signDates) {
        this.context = context;
        this.signDates = signDates;

        int prevMonthDays = CalenderUtils.getPreviousMonthDays();
        int firstWeekDay = CalenderUtils.getFirstWeekday();
        int currentMonthDays = CalenderUtils.getCurrentMonthDays();


        // Runs firstWeekDay − 1 times; with firstWeekDay 4 and a 30-day previous month the values
        // are 28, 29, 30, as in getCalendarDays.
        for (int i = 1; i < firstWeekDay; i++) {
            days.add(prevMonthDays - firstWeekDay + 1 + i);
            signed.add(false);
            outOfMonth.add(true);
        }

        for (int i = 0; i < currentMonthDays; i++) {
            days.add(i + 1);
            // Only this month's days can be marked signed; contains compares Integer values, so 5
            // in signDates marks the cell for day 5.
            if (signDates.contains(i+1)) {
                signed.add(true);
            }else {
                signed.add(false);
            }
            outOfMonth.add(false);
        }

        // Pads to whole rows: with 5 rows, 31 days and firstWeekDay 4 it runs 35 − 31 − 4 + 1 = 1
        // time, giving 3 + 31 + 1 = 35 cells.
        for (int i = 0; i < CalenderUtils.getWeekRows() * 7 - currentMonthDays - firstWeekDay + 1; i++) {
            days.add(i + 1);
            signed.add(false);
            outOfMonth.add(true);
        }


    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int i) {
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        SignDayViewHolder holder ;
        try {

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
                holder = new SignDayViewHolder();
                view.setTag(holder);
            } else {
                holder = (SignDayViewHolder) view.getTag();
            }

            // The child views are looked up again on every call, so the holder always refers to
            // the view being bound.
            holder.dayText = view.findViewById(R.id.tvWeek);
            holder.itemLayout = view.findViewById(R.id.rlItem);
            holder.statusImage = view.findViewById(R.id.ivStatus);

            holder.dayText.setText("" + String.valueOf(days.get(i)));

            if (days.get(i) == 0) {
                holder.itemLayout.setVisibility(View.INVISIBLE);
            }

            if (outOfMonth.get(i)) {
                holder.dayText.setTextColor(Color.GRAY);
            } else {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
            }

            if (signed.get(i)) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.INVISIBLE);
            }

            // Comes after the color choice so today's cell ends up white on the today background;
            // out-of-month cells with the same number are not highlighted.
            if (CalenderUtils.getToday() == days.get(i) && !outOfMonth.get(i)) {
                holder.dayText.setBackgroundResource(R.drawable.calender_today_bg);
                holder.dayText.setTextColor(Color.WHITE);
            }

        } catch (Exception e) {
            // An exception while binding is printed and the view is returned as far as it was
            // bound.
            e.printStackTrace();
        }


        return view;
    }

    class SignDayViewHolder {
        TextView dayText;
        ImageView statusImage;
        RelativeLayout itemLayout;
    }
}
