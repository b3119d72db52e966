/*
 * Adds nothing to the contract's presenter; the detail screen issues no requests.
 */
package com.zalravan.mft.app.mine.node.childDetail;

class NodeChildDetailPresenterImpl extends NodeChildDetailContract.NodeChildDetailPresenter {
}
