/*
 * Shows a full-width bottom popup that lists day names from a string array, lets the user tick any
 * number of them, and passes the ticked positions to a listener on confirm. The popup and its
 * inner adapter share one selectedDays set. Taps toggle a position in it, each row's check icon is
 * bound from it, and after each toggle the confirm button is enabled only if the set is non-empty.
 * Cancel just dismisses, while confirm calls the listener first and then dismisses.
 */
package com.zalravan.mft.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;

import java.util.HashSet;
import java.util.Set;

public class WeekdayPopup extends PopupWindow {

    private LayoutInflater inflater;
    private View contentView;
    /**
     * Holds the zero-based indices into the day-name array for the ticked rows. The listener
     * receives this same set instance, not a copy.
     */
    private Set<Integer> selectedDays;
    private TextView confirmButton, cancelButton;
    private RecyclerView recyclerView;

    public interface DaysSelectListener {
        void onConfirm(Set<Integer> selectedDays);
    }

    public WeekdayPopup(Activity context, DaysSelectListener listener) {
        super(context);
        this.selectedDays = new HashSet<>();
        initView(context, listener);
    }

    private void initView(Activity context, DaysSelectListener listener) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_workday_freestyle, null);
        setContentView(contentView);

        setFocusable(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.note_pop_animation_bottom);

        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);

        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.cancle);
        WeekAdapter adapter = new WeekAdapter(context);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        cancelButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            // The listener runs before dismiss, so it sees the set as it is at the moment of the
            // tap.
            listener.onConfirm(selectedDays);
            dismiss();
        });
    }

    class WeekAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

        private Context context;
        private String[] daysName;

        public WeekAdapter(Context context) {
            this.context = context;
            // Row count, row text and the stored indices all come from this array, so the row at
            // position i shows daysName[i].
            daysName = context.getResources().getStringArray(R.array.week);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_week, parent, false);
            // This one adapter instance handles clicks for every row, and onClick works out which
            // row was tapped from its adapter position.
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            TextView tv = (TextView) holder.getView(R.id.week);
            tv.setText(daysName[position]);

            ImageView wImg = (ImageView) holder.getView(R.id.check);
            if (selectedDays.contains(position)) {
                wImg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift when a day is toggled.
                wImg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return daysName != null ? daysName.length : 0;
        }

        @Override
        public void onClick(View view) {
            int pos = recyclerView.getChildAdapterPosition(view);
            toggleDay(pos);
        }

        /**
         * The int is boxed, so Set.remove(Object) removes that value and not an element at an
         * index. Example: starting from an empty set, tapping row 2 gives {2} and enables confirm;
         * tapping row 2 again gives an empty set and disables it.
         */
        void toggleDay(int day) {
            if (selectedDays.contains(day)) {
                selectedDays.remove(day);
            } else {
                selectedDays.add(day);
            }
            if (selectedDays.size() > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
            // Rebinds every row so that each check icon follows the updated set.
            notifyDataSetChanged();
        }
    }
}
