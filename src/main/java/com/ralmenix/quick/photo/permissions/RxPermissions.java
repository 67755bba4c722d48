/*
 * Checks a set of runtime permissions and emits a single Boolean: true at once when all are
 * already held, otherwise the answer of a system request. The request goes through a headless
 * Fragment added to the activity's or parent fragment's manager under a fixed tag, so every
 * RxPermissions on the same manager shares that fragment. The fragment keeps a PublishSubject that
 * its result callback fills once and then completes.
 */
package com.ralmenix.quick.photo.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 以 Rx 方式申请权限：全部授予时发出 true，否则 false。
 * 申请由一个不带界面的 Fragment 发出并接收结果。
 */
public class RxPermissions {
    private static final String TAG = "quick_rx_permissions";

    private final FragmentManager mFragmentManager;
    private final Context mContext;

    public RxPermissions(FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContext = activity;
    }

    public RxPermissions(Fragment fragment) {
        mFragmentManager = fragment.getChildFragmentManager();
        mContext = fragment.getActivity();
    }

    public Observable<Boolean> request(String... permissions) {
        // defer postpones the check until subscription, so permission state is read when the
        // caller subscribes, not when request is called.
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                // &= keeps false once any permission is missing; an empty argument list leaves it
                // true and emits true without asking.
                granted &= ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                return Observable.just(true);
            }
            return requestFragment().request(permissions);
        });
    }

    private RequestFragment requestFragment() {
        RequestFragment fragment = (RequestFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so
            // requestPermissions can be called on it straight away.
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x2a;
        private PublishSubject<Boolean> mSubject;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across configuration changes, so a pending subject survives a rotation.
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            // A new subject per request; only the subject of the latest request receives the next
            // result.
            mSubject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return mSubject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // An empty result array, which Android gives for an interrupted request, counts as not
            // granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = mSubject;
            // Cleared before emitting, so a repeated result is dropped by the null check above and
            // a callback that starts another request gets a fresh subject.
            mSubject = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
