/*
 * Model that holds the RepositoryManager for its presenter and drops the reference when it is
 * destroyed.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class CommonRepository implements IModel {
    private RepositoryManager mManager;

    public CommonRepository(RepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {
        // After this, any use of mManager fails with a NullPointerException.
        mManager = null;
    }
}
