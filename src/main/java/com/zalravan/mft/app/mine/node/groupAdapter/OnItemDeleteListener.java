/*
 * Callback for a delete tap on the row at the given position.
 */
package com.zalravan.mft.app.mine.node.groupAdapter;

public interface OnItemDeleteListener {
    void onItemDelete(int position);
}
