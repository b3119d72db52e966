// Stands in for MultiItemEntity of BaseRecyclerViewAdapterHelper (com.chad.library), written from
// the app's calls: an item that tells a multi-type adapter which layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
