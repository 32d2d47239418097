/*
 * Model that keeps a RepositoryManager reference until onDestroy and then clears it.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IModel;

public class HomeFragmentRepository implements IModel {
    private RepositoryManager mManager;

    public HomeFragmentRepository(RepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {
        // Clearing the reference means this model must not be used after onDestroy.
        mManager = null;
    }
}
