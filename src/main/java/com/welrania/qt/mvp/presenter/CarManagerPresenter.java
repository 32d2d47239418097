/*
 * Lists the signed-in user's cars and submits a car for approval. Both requests go to the service
 * from appComponent.c() with the token and the stored "id". Each request passes through
 * RxTransformers.applySchedulersWithLoading with this presenter and the message. Its answer is
 * unpacked in an RxSubscriber that fills message.a and message.f before calling message.f(). A
 * refused answer never calls message.f(); its server text goes to message.d().a instead.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.b.c_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The user's cars: 0 with the list (empty when none is bound); a refusal shows the server's text.
 */
public class CarManagerPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    public CarManagerPresenter(a_2 appComponent) {
        super(appComponent.c().a(CommonRepository.class));
        this.errorHandler = appComponent.d();
        this.appComponent = appComponent;
    }

    public void queryCarList(Message message) {
        appComponent.c()
                .b(CommonService.class)
                .getCarListMag(RequestUtils.getToken(appComponent.a()), c_2.a(appComponent.a(), "id"))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<MebVehicleDto>>) o);
                    }

                    public void handleResponse(BaseJson<List<MebVehicleDto>> data) {
                        if (data.isSuccess()) {
                            message.a = 0;
                            // A null list becomes a new empty ArrayList, so the receiver gets a
                            // non-null list with code 0 even when no car is bound.
                            message.f = data.getData() == null ? new ArrayList<MebVehicleDto>() : data.getData();
                            message.f();
                        } else {
                            // No result code is set here and message.f() is not called, so on a
                            // refusal the screen gets only the text.
                            message.d().a(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Submits the car for approval: 1 when the server takes it, with its answer shown.
     */
    public void submitApproval(Message message, MebVehicleDto car) {
        // The body map holds the stored "id" as userId plus the car's plate and plate colour. It
        // is passed through appComponent.g().a before RequestUtils.toRequestBody wraps it.
        Map<String, String> body = new HashMap<>();
        body.put("userId", c_2.a(appComponent.a(), "id"));
        body.put("plate", car.getPlate());
        body.put("plateColor", car.getPlateColor());
        appComponent.c()
                .b(CommonService.class)
                .toBindCarPlateApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(body)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        BaseJson<String> data = (BaseJson<String>) o;
                        // The text shown is the data on success and the server message otherwise,
                        // so the user sees an answer either way. Only a success also sets 1 and
                        // calls message.f().
                        message.d().a(data.isSuccess() ? data.getData() : data.getMsg());
                        if (data.isSuccess()) {
                            message.a = 1;
                            message.f = data.getData();
                            message.f();
                        }
                    }
                });
    }
}
