/*
 * Renders the home screen's cards in a RecyclerView, one card per GameMode, with up to four child
 * rows that each open a screen when tapped. getItemViewType picks a card kind by comparing the
 * mode's name with four string resources, and onBindViewHolder uses that kind to decide how many
 * rows to show and which screen the card icon opens. bindItemClick looks up the kind again from
 * the position and attaches the per-row tap handler. All card kinds inflate the same layout, so
 * the kinds differ only in row visibility and click targets. The list is held in gameModes and
 * changed only through the constructor, addItems and replaceItems.
 */
package com.zalravan.mft.app.home.intelcons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.webViewJs.InteractionWebJsActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.CalculatorMode;
import com.zalravan.mft.model.GameMode;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The kinds are plain ints returned by getItemViewType; onCreateViewHolder ignores them, so adding
 * a kind needs only a new constant and name match, not a new layout.
 */
public class HomeIntelconsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * typeQa is 0, the same value RecyclerView.Adapter returns by default, so a mode whose name
     * matches none of the four resources binds as a QA card.
     */
    private final int typeQa = 0;
    private final int typeTools = 1;
    private final int typeWenshu = 2;
    private final int typeXingqi = 4;


    private Context context;
    /**
     * Owned by the adapter and never null after construction; the caller's list is copied in, so
     * later changes to that list are not seen until addItems or replaceItems is called.
     */
    private ArrayList<GameMode> gameModes = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * A null list leaves the adapter empty; otherwise its elements are copied into the adapter's
     * own list.
     */
    public HomeIntelconsAdapter(Context context, List<GameMode> gameModes) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (gameModes != null) {
            this.gameModes.clear();
            this.gameModes.addAll(gameModes);
        } else {
            this.gameModes = new ArrayList<>();
        }
    }


    /**
     * Appends after the current items; a null or empty argument is ignored and triggers no
     * refresh.
     */
    public void addItems(List<GameMode> gameModes) {
        if (gameModes != null && gameModes.size() != 0) {
            this.gameModes.addAll(gameModes);
            notifyDataSetChanged();
        }
    }


    /**
     * A null or empty argument is ignored, so this cannot be used to clear the list; the old items
     * stay on screen.
     */
    public void replaceItems(List<GameMode> gameModes) {
        if (gameModes != null && gameModes.size() != 0) {
            this.gameModes.clear();
            this.gameModes.addAll(gameModes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return gameModes.size();
    }

    /**
     * Matching is exact string equality against resources, checked in the order tools, QA, wenshu,
     * xingqi; e.g. a name equal to R.string.ai_xingqi yields 4.
     */
    @Override
    public int getItemViewType(int position) {
        GameMode gameMode = gameModes.get(position);

        if (context.getString(R.string.ai_tools).equals(gameMode.getGameName())) {
            return typeTools;
        }
        if (context.getString(R.string.ai_qa).equals(gameMode.getGameName())) {
            return typeQa;
        }
        if (context.getString(R.string.ai_wenshu).equals(gameMode.getGameName())) {
            return typeWenshu;
        }
        if (context.getString(R.string.ai_xingqi).equals(gameMode.getGameName())) {
            return typeXingqi;
        }
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every kind inflates intelcons_item, which holds four rows (ll1 to ll4), each with a text
        // and an image.
        View view = inflater.inflate(R.layout.intelcons_item, parent, false);

        return new BaseViewHolder(view);
    }

    /**
     * Sets the title, label and icon for every card, then shows and fills rows by kind: QA shows
     * one row per child up to four, tools and wenshu use rows 1 and 3 for the first two children,
     * xingqi uses rows 1 to 3 for the first three.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final GameMode gameMode = gameModes.get(position);
        int itemViewType = getItemViewType(position);

        ImageView icon = holder.getView(R.id.icon);
        TextView name = holder.getView(R.id.name);
        TextView more = holder.getView(R.id.more);
        TextView item1 = holder.getView(R.id.item1);
        TextView item2 = holder.getView(R.id.item2);
        TextView item3 = holder.getView(R.id.item3);
        TextView item4 = holder.getView(R.id.item4);
        ImageView image1 = holder.getView(R.id.image1);
        ImageView image2 = holder.getView(R.id.image2);
        ImageView image3 = holder.getView(R.id.image3);
        ImageView image4 = holder.getView(R.id.image4);
        LinearLayout ll1 = holder.getView(R.id.ll1);
        LinearLayout ll2 = holder.getView(R.id.ll2);
        LinearLayout ll3 = holder.getView(R.id.ll3);
        LinearLayout ll4 = holder.getView(R.id.ll4);

        name.setText(gameMode.getGameName());
        // A fixed label, the same for every card.
        more.setText("查看更多");
        ImageLoader.loadImage(context, gameMode.getImgPath(), icon);
        // throttleFirst passes the first tap and drops any further taps within the next second, so
        // a quick double tap starts only one screen.
        RxView.clicks(icon).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            Intent intent = new Intent();
            String gameName = gameMode.getGameName();

            Bundle bundle = new Bundle();
            bundle.putString("title", gameName);
            // The child list is passed through the Bundle with the raw ArrayList cast, so its
            // elements go in as parcelables.
            bundle.putParcelableArrayList("data", (ArrayList) gameMode.getChildData());
            intent.putExtras(bundle);

            // itemViewType was computed when the card was bound; QA cards open QAListActivity,
            // every other kind opens CalculatorListActivity.
            if (itemViewType == typeQa) {
                intent.setClass(context, QAListActivity.class);
                context.startActivity(intent);
            } else {
                intent.setClass(context, CalculatorListActivity.class);
                context.startActivity(intent);
            }

        });

        // With no child list the method returns after the title and icon are set, without touching
        // row visibility.
        List<CalculatorMode> childData = gameMode.getChildData();
        if (childData == null) {
            return;
        }
        if (itemViewType == typeQa) {
            int size = childData.size();

            // QA cards show one row for each child, up to 4. Sizes of 4 or more fall to the last
            // branch and show only the first 4. A size of 0 also reaches that branch: all four
            // rows are hidden before it returns.
            if (size == 1) {
                // With one child only row 1 is filled, so only image1 is loaded.
                CalculatorMode calculatorMode = childData.get(0);

                ll1.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, calculatorMode.getIconUrl(), image1);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);

                item1.setText(calculatorMode.getName());
                bindItemClick(calculatorMode, item1, position);
            } else if (size == 2) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);

                item1.setText(childData.get(0).getName());
                item2.setText(childData.get(1).getName());
                ImageLoader.loadImage(context, childData.get(0).getIconUrl(), image1);
                ImageLoader.loadImage(context, childData.get(1).getIconUrl(), image2);

                bindItemClick(childData.get(0), item1, position);
                bindItemClick(childData.get(1), item2, position);
            } else if (size == 3) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);


                if (childData.size() <= 2) {
                    return;
                }

                item1.setText(childData.get(0).getName());
                item2.setText(childData.get(1).getName());
                item3.setText(childData.get(2).getName());
                ImageLoader.loadImage(context, childData.get(0).getIconUrl(), image1);
                ImageLoader.loadImage(context, childData.get(1).getIconUrl(), image2);
                ImageLoader.loadImage(context, childData.get(2).getIconUrl(), image3);


                bindItemClick(childData.get(0), item1, position);
                bindItemClick(childData.get(1), item2, position);
                bindItemClick(childData.get(2), item3, position);
            } else {
                // For example, a QA mode with 6 children reaches this branch, shows all four rows
                // and binds children 0 to 3; children 4 and 5 are not shown.
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);

                // This returns only when size is 0, because sizes 1 to 3 are handled above. The
                // four rows are hidden first.
                if (childData.size() <= 3) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    ll3.setVisibility(View.GONE);
                    ll4.setVisibility(View.GONE);
                    return;
                }

                item1.setText(childData.get(0).getName());
                item2.setText(childData.get(1).getName());
                item3.setText(childData.get(2).getName());
                item4.setText(childData.get(3).getName());
                ImageLoader.loadImage(context, childData.get(0).getIconUrl(), image1);
                ImageLoader.loadImage(context, childData.get(1).getIconUrl(), image2);
                ImageLoader.loadImage(context, childData.get(2).getIconUrl(), image3);
                ImageLoader.loadImage(context, childData.get(3).getIconUrl(), image4);

                bindItemClick(childData.get(0), item1, position);
                bindItemClick(childData.get(1), item2, position);
                bindItemClick(childData.get(2), item3, position);
                bindItemClick(childData.get(3), item4, position);
            }
        } else if (itemViewType == typeTools || itemViewType == typeWenshu) {
            // Tools and wenshu cards use rows 1 and 3 and hide row 2. With fewer than 2
            // children, all rows are hidden.
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            if (childData.size() < 2) {
                ll1.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                return;
            }
            // Only the first two children are used; any further children are ignored.
            CalculatorMode calculatorMode = childData.get(0);
            CalculatorMode calculatorMode2 = childData.get(1);

            item1.setText(calculatorMode.getName());
            item3.setText(calculatorMode2.getName());

            ImageLoader.loadImage(context, calculatorMode.getIconUrl(), image1);
            ImageLoader.loadImage(context, calculatorMode2.getIconUrl(), image3);

            bindItemClick(calculatorMode, item1, position);

            bindItemClick(calculatorMode2, item3, position);


        } else if (itemViewType == typeXingqi) {
            // Xingqi cards show rows 1 to 3. With fewer than 3 children, all rows are
            // hidden.
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            if (childData.size() < 3) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                return;
            }

            // Only the first three children are used; row 4 stays hidden even if a fourth child
            // exists.
            CalculatorMode calculatorMode = childData.get(0);
            CalculatorMode calculatorMode2 = childData.get(1);
            CalculatorMode calculatorMode3 = childData.get(2);

            item1.setText(calculatorMode.getName());
            item2.setText(calculatorMode2.getName());
            item3.setText(calculatorMode3.getName());

            ImageLoader.loadImage(context, calculatorMode.getIconUrl(), image1);
            ImageLoader.loadImage(context, calculatorMode2.getIconUrl(), image2);
            ImageLoader.loadImage(context, calculatorMode3.getIconUrl(), image3);

            bindItemClick(calculatorMode, item1, position);

            bindItemClick(calculatorMode2, item2, position);

            bindItemClick(calculatorMode3, item3, position);
        }
    }

    /**
     * The kind is recomputed from the position rather than passed in, so it matches what
     * getItemViewType returns for that item when the row is bound.
     */
    private void bindItemClick(final CalculatorMode calculatorMode, TextView textView, int position) {
        int itemViewType = getItemViewType(position);

        // setOnClickListener replaces any listener left from an earlier bind of a recycled view,
        // so each row opens only its current child.
        textView.setOnClickListener(v -> {
            if (itemViewType == typeQa) {
                // A QA child with a class url opens OPQuestionActivity with that url; one with an
                // empty url opens QASecondListActivity keyed by its class code instead.
                if (!calculatorMode.getClassUrl().isEmpty()) {
                    String classUrl = calculatorMode.getClassUrl();
                    Intent intent = new Intent(context, OPQuestionActivity.class);
                    // the title is the text after the "&name=" parameter of the class url
                    intent.putExtra("title", classUrl.substring(classUrl.indexOf("&name=") + 6));
                    intent.putExtra("url", calculatorMode.getClassUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, QASecondListActivity.class);
                    intent.putExtra("classCode", calculatorMode.getClassCode());
                    intent.putExtra("title", calculatorMode.getName());
                    context.startActivity(intent);
                }
            } else {
                // Every non-QA kind opens the child's url in InteractionWebJsActivity, titled with
                // the child's name.
                Intent intent = new Intent(context, InteractionWebJsActivity.class);
                intent.putExtra("url", calculatorMode.getUrl());
                intent.putExtra("title", calculatorMode.getName());
                context.startActivity(intent);


            }

        });
    }
}
