/*
 * Shows a scan screen where a scan-line image slides repeatedly down over a camera preview while
 * an EasyAR-backed GLView renders the camera. initData initializes the EasyAR Engine, builds the
 * GLView and asks for camera permission, and it adds the view to the preview container only once
 * permission is held. Each permission request gets an increasing request code that is mapped to
 * its callback, and onRequestPermissionsResult resolves it. onResume builds and starts the scan
 * animation, onPause and onDestroy cancel it, and onRestart restarts the GLView after a
 * three-second delay.
 */
package com.zalravan.mft.app.scan;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import cn.easyar.Engine;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.helloar.GLView;

import java.util.HashMap;

public class ScanActivity extends BaseActivity {
    /**
     * Line image moved by scanAnimation; previewView supplies the start offsets and the travel
     * height for that movement.
     */
    private ImageView scanLineImageView;
    private View previewView;

    private GLView glView;
    /**
     * Recreated on every onResume, so it is set only after the first resume; onPause, onDestroy
     * and onRestart all call methods on it.
     */
    private Animation scanAnimation;
    private boolean started=true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanAnimation.cancel();
    }

    @Override
    public void onPause() {
        if (glView != null) { glView.onPause(); }
        scanAnimation.cancel();
        super.onPause();
    }

    /**
     * Callbacks waiting for a permission result, keyed by the request code issued in
     * requestCameraPermission; each entry is removed when its result arrives.
     */
    private HashMap<Integer, PermissionCallback> pendingPermissionCallbacks = new HashMap<Integer, PermissionCallback>();
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results whose code is not in the map are not dispatched here and only reach the
        // superclass.
        if (pendingPermissionCallbacks.containsKey(requestCode)) {
            PermissionCallback callback = pendingPermissionCallbacks.get(requestCode);
            // The entry is removed before dispatch, so a repeated result for the same code finds
            // nothing and does nothing.
            pendingPermissionCallbacks.remove(requestCode);
            boolean denied = false;
            // Each non-granted entry calls onDenied, and onSuccess runs only when none was denied;
            // an empty grantResults leaves denied false, so onSuccess runs.
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied();
                    denied = true;
                }
            }
            if (!denied) { callback.onSuccess(); }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.scan), false, null);
        scanLineImageView= (ImageView) findViewById(R.id.scanHorizontalLineImageView);
        previewView = findViewById(R.id.previewView);
        // Keeps the screen on while this window is shown, so the display does not dim during a
        // scan.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A failed initialization is only logged; the GLView is still created and the permission
        // request still goes ahead.
        if (!Engine.initialize(getActivity(), "mrZ2aZ6lbnWGw2V/UGgjN5nAnfd0M7hWQVxeEqqEQEKelEZfqplREuXVSVm8n0BeuIJEXri3Q1GngkRe8ZlARP3bB12+hFFVrbxASZaTBwru2wdctpRAXqySVhLlrF4SvYJLVLOSbFSs1R9rgtsHRr6FTFGxg1YS5awHU7CaSEWxnlFJ/aoJEq+bRES5mFddrNUfa/2ATF67mFJD/dsHXb6UB23z1Uhfu4JJVazVH2v9hEBerJILebKWQlWLhURTtJ5LV/3bB0O6mVZV8bRJX6qTd1W8mEJetoNMX7HVCRKskktDutl3VbyYV1S2mUIS89VWVbGEQB6QlU9VvINxQr6UTlmxkAcc/YRAXqySC2OqhUNRvJJxQr6UTlmxkAcc/YRAXqySC2OvlldDuqRVUaueRFySllUS89VWVbGEQB6SmFFZsJlxQr6UTlmxkAcc/YRAXqySC3S6mVZVjIdERLaWSX2+hwcc/YRAXqySC3Oes3FCvpROWbGQB23z1UBIr55XVYueSFWMg0Rdr9UfXqqbSRz9nlZ8sJREXP3NQ1GzhEBN84wHUqqZQVy6vkFD/c1+EryYSF2qmUxEptV4HP2HSVGrkUpCsoQHCoTVTF+s1Xgc/ZpKVKqbQEP9zX4SvplBQrCeQRKC2wddsJNQXLqEBwqE1UZfsppQXraDXBKC2wdAs5ZRVrCFSEP9zX4SvplBQrCeQRKC2wddsJNQXLqEBwqE1VZVsYRAHpaaRFe6o1dRvJxMXrjVCRKskktDutlmXLCCQWK6lEpXsZ5RWbCZBxz9hEBerJILYrqUSkK7nktX/dsHQ7qZVlXxuEdaupRRZK2WRlu2mUIS89VWVbGEQB6MgldWvpRAZK2WRlu2mUIS89VWVbGEQB6Mh0RCrJJ2QL6DTFGzukRA/dsHQ7qZVlXxukpEtphLZK2WRlu2mUIS89VWVbGEQB6bkktDuqRVUaueRFySllUS89VWVbGEQB6ctmFkrZZGW7aZQhKC2wdVp4dMQrqjTF26pFFRsocHCrGCSVzz1UxDk5hGUbPVH1a+m1ZVotteEr2CS1SzkmxUrNUfa/2USl3xkURIqpZLHpyeU1mzu0RH/aoJEqmWV1m+mVFD/c1+EryYSF2qmUxEptV4HP2HSVGrkUpCsoQHCoTVTF+s1Xgc/ZpKVKqbQEP9zX4SrJJLQ7rZbF2+kEBkrZZGW7aZQhLz1VZVsYRAHpybSkW7pUBTsJBLWaueSl792wdDuplWVfGlQFOwhUFZsZAHHP2EQF6skgt/vZ1AU6ujV1G8nExeuNUJEqySS0O62XZFrZFEU7qjV1G8nExeuNUJEqySS0O62XZAvoVWVYyHRES2lkl9vocHHP2EQF6skgt9sINMX7GjV1G8nExeuNUJEqySS0O62WFVsYRAY6+WUVm+m2hRr9UJEqySS0O62WZxm6NXUbycTF641Xgc/ZJdQLaFQGS2mkBjq5ZIQP3NS0WzmwkStoRpX7yWSRLlkURcrJJYbaKEKsIKjA2elm/X5lg6cjQMFipWBbAuv8Y7KYbymrZsBo+UMfHev+ZOkXTq6aRmeQZCgSrLEqIX0g8ww86FUbVeI3H/ow2Y5C8ueAMKDfE2bqr0rXPncUGzyANlSOYvtN12urt/m0e9n2ChHej1OAJCy9wz0rtW1wAcIeQULblusukiIIJJDLl7xIuWprYUaTB+otoiQi/jrRioSoBDVIWnXMdt+HXfIQQ0YcJkMu9iDbKtWp4O6545zAaFkhsaOacWhMzCyhn4ffkhb7RtXhugva/IYAVrXSd//tFwrfz9WbOk3vDNvbGJ6m2TM0SHd1yycrlYmJJ+QS8a3Trf9yUw")) {
            Log.e("HelloAR", "Initialization Failed.");
        }

        // The GLView is built here but added to the layout only by the success callback, so a
        // denied permission leaves it out of the view tree.
        glView = new GLView(getAppContext(), this);
        requestCameraPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                Log.e("11111", "onSuccess: 添加布局前" );
              ((ViewGroup) findViewById(R.id.preview)).addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Log.e("11111", "onSuccess: 添加布局后" );
            }

            @Override
            public void onDenied() {
                // Denial only shows a toast; the screen stays open without a camera view.
                Toast.makeText(getAppContext(), R.string.permission_camera_deny, Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onRestart() {
        // onStart and then onResume follow onRestart, so onResume replaces scanAnimation right
        // after this; the GLView restart is posted on a Handler for the calling thread and runs
        // 3000 ms later.
        super.onRestart();
        Log.e("ScanFragment", "onStart: " +started);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                glView.restart();
            }
        },3000);

        //开启扫描动画
        scanAnimation.startNow();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (glView != null) {
            glView.onResume();
        }
        // TranslateAnimation takes offsets relative to the line image's own position: x stays at
        // previewView's left, while y runs from its top to its layout height minus 200. With top 0
        // and height 1000, the line moves from 0 to 800 pixels down over 3000 ms, and repeat count
        // -1 repeats it without end.
        int left = previewView.getLeft();
        int top = previewView.getTop();
        scanAnimation = new TranslateAnimation(left, left, top,previewView.getLayoutParams().height-200);
        scanAnimation.setDuration(3000);
        scanAnimation.setRepeatCount(-1);
        scanLineImageView.setAnimation(scanAnimation);
        scanAnimation.startNow();

    }

    /**
     * Outcome of a camera permission request: onSuccess when permission is held or granted,
     * onDenied for a denied result.
     */
    private interface PermissionCallback{
        void onSuccess();
        void onDenied();
    }

    /**
     * Request codes start at 0 and grow by one per request, so each pending callback gets its own
     * key in pendingPermissionCallbacks.
     */
    private int nextRequestCode = 0;
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void requestCameraPermission(PermissionCallback callback) {
        // Below API 23, camera permission is granted at install, so success is reported at once;
        // checkSelfPermission and requestPermissions run only on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                int requestCode = nextRequestCode;
                nextRequestCode++;
                pendingPermissionCallbacks.put(requestCode, callback);
                requestPermissions(new String[]{ Manifest.permission.CAMERA }, requestCode);
            } else {
                // When permission is already granted, the callback runs synchronously, before this
                // method returns.
                callback.onSuccess();
            }
        } else {
            callback.onSuccess();
        }
    }
}
