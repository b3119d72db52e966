// Stand-in for RongCloud Push's io.rong.push.rongpush.PushConnectivityManager (push service not
// available here): the push channel's connection; there is no push server, so connecting only
// records the wish.
package io.rong.push.rongpush;

public class PushConnectivityManager {

    private static final PushConnectivityManager instance = new PushConnectivityManager();
    private boolean connected;

    public static PushConnectivityManager getInstance() {
        return instance;
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
