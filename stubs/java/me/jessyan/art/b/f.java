package me.jessyan.art.b;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Stand-in for the MVPArt framework's permission helper. c(...) asks for location and storage and
 * answers through a_2: a() all granted, a(list) refused, b(list) refused for good.
 */
public class f {
    public interface a_2 {
        void a();

        void a(List<String> permissions);

        void b(List<String> permissions);
    }

    public static void c(a_2 request, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(request, rxPermissions, errorHandler,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void requestPermission(a_2 request, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                                          String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            request.a();
            return;
        }
        rxPermissions.requestEach(needed.toArray(new String[0]))
                .buffer(needed.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> refused = new ArrayList<>();
                        List<String> refusedForGood = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) {
                                (p.shouldShowRequestPermissionRationale ? refused : refusedForGood).add(p.name);
                            }
                        }
                        // When some permissions are refused and others are refused for good, this
                        // stub calls only b(...). MVPArt's helper calls both failure callbacks in
                        // that case.
                        if (!refusedForGood.isEmpty()) {
                            request.b(refusedForGood);
                        } else if (!refused.isEmpty()) {
                            request.a(refused);
                        } else {
                            request.a();
                        }
                    }
                });
    }
}
