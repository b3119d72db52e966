/*
 * RecyclerView adapter for point records: each row shows the content text, the creation time and a
 * signed score. It keeps one list that is changed in place, and each change redraws every row.
 */
package com.zalravan.mft.app.mine.point;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.PointInfo;

import java.util.ArrayList;
import java.util.List;

public class PointRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<PointInfo> points;

    /**
     * Package-private; the list passed in is kept as the same object, and an empty list is created
     * only when null is passed.
     */
    PointRecordAdapter(Context context, List<PointInfo> points) {
        this.context = context;
        if (points != null) {
            this.points = points;
        } else {
            this.points = new ArrayList<>();
        }

    }

    /**
     * Null or empty input returns early without a redraw; otherwise rows are appended.
     */
    public void addPoints(List<PointInfo> points) {
        if (points == null || points.size() == 0) {
            return;
        }
        this.points.addAll(points);
        notifyDataSetChanged();
    }

    /**
     * Clears the held list, then copies in the given elements and redraws once.
     */
    public void setPoints(List<PointInfo> points) {

        this.points.clear();
        this.points.addAll(points);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_point, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView content = holder.getView(R.id.content);
        TextView time = holder.getView(R.id.time);
        TextView pointTxt = holder.getView(R.id.point);
        PointInfo pointInfo = points.get(position);
        content.setText(pointInfo.getContent());
        time.setText(pointInfo.getCreateTime());
        // Negative scores already carry their minus sign, while all others get "+": -5 shows "-5",
        // 10 shows "+10" and 0 shows "+0".
        if (pointInfo.getScore() < 0) {
            pointTxt.setText(pointInfo.getScore() + "");
        } else {
            pointTxt.setText("+" + pointInfo.getScore());
        }
    }
}
