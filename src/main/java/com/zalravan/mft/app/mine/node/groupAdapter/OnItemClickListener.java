/*
 * Callback for a tap on a row at the given adapter position.
 */
package com.zalravan.mft.app.mine.node.groupAdapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
