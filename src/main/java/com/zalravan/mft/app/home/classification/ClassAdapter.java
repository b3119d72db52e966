/*
 * Lists classification groups in a RecyclerView, each row showing the group's name, its picture
 * and a nested list of its content entries. Binding a row sets up four views to open the group's
 * question list with its class code, its name and the stored area code. It also sets up the nested
 * list to open the detail of the tapped entry. Every action runs only when
 * ClickUtils.isClickAllowed() returns true. replaceItems swaps the whole data set and redraws all
 * rows.
 */
package com.zalravan.mft.app.home.classification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.RollListView;


import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

public class ClassAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Never null, because the constructor substitutes an empty list for null; getItemCount relies
     * on this.
     */
    private List<ClassGroup> items;

    public ClassAdapter(Context context, List<ClassGroup> items) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewholder;
        final ClassGroup group = items.get(position);
        holder.title.setText(group.getClassName());
        RequestOptions mOptions = new RequestOptions()
                .error(R.mipmap.default_icon);
        // If the image cannot load, the default icon is shown instead.
        ImageLoader.loadImageWithOptions(context, group.getImgPath(), mOptions, holder.cartoon);
        // A fresh ContentAdapter is built on each bind, since a recycled holder may have shown
        // another group.
        ContentAdapter adapter = new ContentAdapter(context, group.getContents());
        holder.listview.setAdapter(adapter);
        // Cartoon, more, title and imageView all start the same question-list screen with the same
        // three extras.
        holder.cartoon.setOnClickListener((v)->{
                if (ClickUtils.isClickAllowed()) {
                    Intent intent2 = new Intent(context, QuestionListActivity.class);
                    intent2.putExtra("classCode", group.getClassCode());
                    intent2.putExtra("title", group.getClassName());
                    intent2.putExtra("areaCode", PrefsStore.getAdCode());
                    context.startActivity(intent2);
                }
        });
        holder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the index inside this group's nested list, not the outer row
                // position, and it picks the entry from group.getContents().
                if (ClickUtils.isClickAllowed()) {
                    // The context is cast to Activity, so this adapter must be created with an
                    // Activity context for entry clicks to work.
                    QuestionDetailActivity.start((Activity) context,
                            group.getContents().get(position).getContentName(),
                            group.getContents().get(position).getContentId());
                }
            }
        });
        holder.more.setOnClickListener((v)->{
            if (ClickUtils.isClickAllowed()) {
                Intent intent2 = new Intent(context, QuestionListActivity.class);
                intent2.putExtra("classCode", group.getClassCode());
                intent2.putExtra("title", group.getClassName());
                intent2.putExtra("areaCode", PrefsStore.getAdCode());
                context.startActivity(intent2);
            }
        });

        holder.title.setOnClickListener((v)-> {
            if (ClickUtils.isClickAllowed()) {
                Intent intent2 = new Intent(context, QuestionListActivity.class);
                intent2.putExtra("classCode", group.getClassCode());
                intent2.putExtra("title", group.getClassName());
                intent2.putExtra("areaCode", PrefsStore.getAdCode());
                context.startActivity(intent2);
            }
        });
        holder.imageView.setOnClickListener((v)-> {
            if (ClickUtils.isClickAllowed()) {
                Intent intent2 = new Intent(context, QuestionListActivity.class);
                intent2.putExtra("classCode", group.getClassCode());
                intent2.putExtra("title", group.getClassName());
                intent2.putExtra("areaCode", PrefsStore.getAdCode());
                context.startActivity(intent2);
            }
        });
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so this call does not apply the layout parameters
        // declared on the root of classifi_item.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.classifi_item, null));
    }


    /**
     * The new groups are copied into the existing list. Every row is redrawn because no change
     * range is computed.
     */
    public void replaceItems(List<ClassGroup> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, which ButterKnife binds from their ids when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.cartoon)
        ImageView cartoon;
        @BindView(R.id.listview)
        RollListView listview;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
