/*
 * Callback that takes the list position of the note to delete.
 */
package com.zalravan.mft.app.mine.node.deleteCallback;

public interface OnDeleteRequestListener {
    public  void onDeleteRequest(int position);
}
