// Stands in for CallBackFunction of JsBridge, written from the app's calls: sends a handler's
// answer back to the script that called it.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
