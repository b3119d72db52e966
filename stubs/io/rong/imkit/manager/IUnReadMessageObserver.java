// Stand-in for RongCloud IMKit's io.rong.imkit.manager.IUnReadMessageObserver (chat service not
// available here): told the unread count of the kept messages whenever it changes.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
