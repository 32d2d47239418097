package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Stand-in for RxPermissions: isGranted tells what the app holds; requestEach asks the system
 * through a headless fragment, and each permission is answered when the system answers.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final RequestFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment existing = (RequestFragment) manager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new RequestFragment();
            manager.beginTransaction().add(existing, TAG).commitNow();
        }
        fragment = existing;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the system for each permission given; its caller passes only those not yet granted.
     */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        for (String permission : permissions) {
            ReplaySubject<Permission> answer = ReplaySubject.create();
            fragment.answers.put(permission, answer);
            answers.add(answer);
        }
        // The system is asked here, as soon as requestEach is called; RxPermissions asks only once
        // the returned Observable is subscribed.
        fragment.requestPermissions(permissions, 42);
        return Observable.concat(answers);
    }

    public static class RequestFragment extends Fragment {
        private final Map<String, ReplaySubject<Permission>> answers = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> answer = answers.remove(permissions[i]);
                if (answer != null) {
                    answer.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                            shouldShowRequestPermissionRationale(permissions[i])));
                    answer.onComplete();
                }
            }
        }
    }
}
