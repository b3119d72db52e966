// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.IHistoryDataResultCallback (chat service
// not available here): receives a page of history for the conversation screen.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
