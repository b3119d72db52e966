// Stand-in for EasyAR's cn.easyar.Engine (AR engine not available here). The real engine checks
// its licence key against the app before it works; no licence can be checked here, so
// initialize always refuses and errorMessage tells why.
package cn.easyar;

import android.app.Activity;

public class Engine {

    private static String errorMessage = "";

    public static boolean initialize(Activity activity, String licenseKey) {
        errorMessage = "Invalid key or package name";
        return false;
    }

    public static String errorMessage() {
        return errorMessage;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
