/*
 * A presenter with no requests of its own; it only hands the CommonRepository obtained through
 * appComponent.c().a to BasePresenter.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CommonRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class ParkingDetailPresenter extends BasePresenter<CommonRepository> {

    public ParkingDetailPresenter(a_2 appComponent) {
        super(appComponent.c().a(CommonRepository.class));
    }
}
