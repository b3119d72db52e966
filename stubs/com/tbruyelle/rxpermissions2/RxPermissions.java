// Stands in for RxPermissions (com.tbruyelle.rxpermissions2), written from the app's calls: asks
// for runtime permissions through the framework and answers with an Observable that emits true
// when every permission asked for is granted, false otherwise.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                // Asks checkSelfPermission on every Android version, unlike the library, which
                // counts every permission as granted below Android 6.0.
                granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                return Observable.just(true);
            }
            RequestFragment fragment = requestFragment();
            PublishSubject<Boolean> answer = PublishSubject.create();
            fragment.answers.add(answer);
            fragment.requestPermissions(permissions, fragment.answers.size());
            return answer;
        });
    }

    @SuppressWarnings("deprecation")
    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** A fragment without a view that receives the answers to the permission requests. */
    @SuppressWarnings("deprecation")
    public static class RequestFragment extends Fragment {

        final java.util.List<PublishSubject<Boolean>> answers = new java.util.ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode < 1 || requestCode > answers.size() || answers.get(requestCode - 1) == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> answer = answers.set(requestCode - 1, null);
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
