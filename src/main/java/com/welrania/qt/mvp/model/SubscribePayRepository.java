/*
 * Model that holds its RepositoryManager only while alive and releases it in onDestroy.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class SubscribePayRepository implements IModel {
    private RepositoryManager mManager;

    public SubscribePayRepository(RepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {
        // After this call, any access through mManager throws a NullPointerException.
        mManager = null;
    }
}
