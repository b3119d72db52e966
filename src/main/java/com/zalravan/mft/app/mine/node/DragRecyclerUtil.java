/*
 * Configures a RecyclerView with a vertical linear layout, a divider decoration in the
 * notification background color, and an adapter. setUp also registers this object as swipe-menu
 * creator and menu click listener on a SwipeMenuRecyclerView, so each row gets a right-side delete
 * button. Clicking that button closes the menu, passes the row's adapter position to the delete
 * listener, and then redraws the whole list. setUpPlain does only the layout, decoration and
 * adapter steps, with no swipe menu, and does not touch deleteListener or swipeRecyclerView.
 */
package com.zalravan.mft.app.mine.node;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.node.deleteCallback.OnDeleteRequestListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc  : 拖拽功能
 */

public class DragRecyclerUtil implements SwipeMenuCreator, SwipeMenuItemClickListener {

    private final Context context;
    private List<SwipeMenu> swipeMenus = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private SwipeMenuRecyclerView swipeRecyclerView;
    private OnDeleteRequestListener deleteListener;

    public DragRecyclerUtil(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the list can show swipe menus. The listener may be null, in which case
     * a delete click only redraws the list.
     */
    public void setUp(SwipeMenuRecyclerView recycler, RecyclerView.Adapter adapter, OnDeleteRequestListener deleteListener) {
        this.adapter = adapter;
        this.deleteListener = deleteListener;
        this.swipeRecyclerView = recycler;
        recycler.setLayoutManager(new LinearLayoutManager(context));
        //侧滑菜单
        recycler.setSwipeMenuCreator(this);
        recycler.setSwipeMenuItemClickListener(this);
        recycler.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.rc_notification_bg)));
        recycler.setAdapter(adapter);
    }

    /**
     * The swipe library calls this for each view type. leftMenu is left empty, so only the
     * right-side menu, holding a single delete item, can appear.
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        //右侧item菜单
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                .setBackground(R.drawable.btn_right0)
                .setText("删除")// 文字。
                .setTextColor(Color.WHITE) // 文字颜色。
                .setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_70))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
        swipeMenus.add(rightMenu); //右侧item菜单
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();

        int adapterPosition = menuBridge.getAdapterPosition(); //  获取RecyclerView的Item的position
        menuBridge.getPosition(); // 获取菜单在Item中的Position。

        int direction = menuBridge.getDirection(); //获取菜单的方向
        // The right-side menu holds only the delete item, so a right-direction click always means
        // delete. notifyDataSetChanged runs even when no listener is set.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (deleteListener != null) {
                deleteListener.onDeleteRequest(adapterPosition);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Use this instead of setUp when swipe-to-delete is not wanted. No swipe creator or click
     * listener is registered, so onItemClick is not wired up through this path.
     */
    public void setUpPlain(RecyclerView recycler, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.rc_notification_bg)));
        recycler.setAdapter(adapter);
    }

}
