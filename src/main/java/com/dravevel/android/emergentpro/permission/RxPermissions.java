/*
 * Runtime permission helper. request checks each permission and returns Observable.just(true) when
 * none is missing. Otherwise it adds a headless PermissionsFragment, asks it to request only the
 * missing permissions, and returns that fragment's subject. The subject emits a single Boolean and
 * completes when onRequestPermissionsResult arrives.
 */
package com.dravevel.android.emergentpro.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限申请：request发出一个Boolean，全部权限都已授予时为true。
 * 还没授予的权限通过一个不显示的Fragment申请，结果在它的onRequestPermissionsResult里回来。
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // This also covers an empty permissions argument, which emits true without any dialog.
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        PermissionsFragment fragment = new PermissionsFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions can be called on it
        // at once. It throws if used after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), PermissionsFragment.REQUEST_CODE);
        // Subscribe right away: a PublishSubject delivers only to observers subscribed when onNext
        // fires.
        return fragment.result;
    }

    public static class PermissionsFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results for other request codes are ignored and the subject stays open.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // 申请被打断时两个数组都为空，算作未授予
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            // Every entry must be granted: [GRANTED, DENIED] gives false.
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
