/*
 * Fetches the parking payment records of one plate for the signed-in user and reports the outcome
 * through the Message passed in. The request carries the token and the value stored under "id".
 * Schedulers and loading are applied by RxTransformers, tied to this presenter and the message.
 * Both the answer path and the error path set message.a and then call message.f() once each.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ParkingRecordDto;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.b.c_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Parking records of a plate: 0 with the list, 100 when there are none or the request failed.
 */
public class BindCarPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    public BindCarPresenter(a_2 appComponent) {
        super(appComponent.c().a(CommonRepository.class));
        this.errorHandler = appComponent.d();
        this.appComponent = appComponent;
    }

    public void queryPaymentList(Message message, String plate, String plateColor) {
        // The service is fetched from appComponent.c() afresh on every call, and the user id is
        // read through c_2.a with the key "id".
        appComponent.c()
                .b(CommonService.class)
                .getPaymentOthersList(RequestUtils.getToken(appComponent.a()), c_2.a(appComponent.a(), "id"), plate, plateColor)
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<ParkingRecordDto>>) o);
                    }

                    public void handleResponse(BaseJson<List<ParkingRecordDto>> data) {
                        // A 0 result needs three things: a non-null answer, its success flag, and
                        // a non-empty list. For example, a successful answer with an empty list
                        // still yields 100, and so does a refusal.
                        if (EmptyUtils.isNotEmpty(data) && data.isSuccess() && EmptyUtils.isNotEmpty(data.getData())) {
                            message.a = 0;
                            message.f = data.getData();
                        } else {
                            message.a = 100;
                        }
                        message.f();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The inherited error handling runs first, then the view gets 100, the
                        // same as for an empty answer.
                        super.onError(t);
                        message.a = 100;
                        message.f();
                    }
                });
    }
}
