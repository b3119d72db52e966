// Stands in for BridgeHandler of JsBridge (com.github.lzyzsd.jsbridge), written from the app's
// calls: Java code a page's script calls by name, with the data it sent and a way to answer.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
