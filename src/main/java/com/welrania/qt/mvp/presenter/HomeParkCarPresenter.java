/*
 * Drives the home-screen parking flow: loading the user's vehicles and parking records, fetching a
 * pre-order for a lot or road record, creating the business order, and settling zero-amount
 * orders. Each method builds its call from the component and the token from RequestUtils.getToken;
 * most POSTs send a request object whose userId is the value c_2.a yields for "id", converted by
 * appComponent.g().a and wrapped by RequestUtils.toRequestBody. Outcomes are reported by setting
 * message.a, sometimes message.f, then calling message.f(). The list loads use the plain scheduler
 * transformer and every order or payment call uses the loading variant; a null reply sends
 * nothing.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BoPkinPreDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostPaidReq;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.PayPkinZeroReq;
import com.welrania.qt.mvp.model.entity.req.BoPkinPreReq;
import com.welrania.qt.mvp.model.entity.req.PreBoOrderReq;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.b.c_2;
import me.jessyan.art.b.e;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 首页停车的主逻辑处理
 */

public class HomeParkCarPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    /**
     * The repository handed to BasePresenter is looked up by CommonRepository.class; the two
     * fields feed every request and are cleared in a().
     */
    public HomeParkCarPresenter(a_2 appComponent) {
        super(appComponent.c().a(CommonRepository.class));
        this.errorHandler = appComponent.d();
        this.appComponent = appComponent;
    }

    /**
     * 获取用户车辆列表
     *
     * @param message
     */
    public void loadCarList(Message message) {
        // The second argument is the same "id" value that order requests send as userId. A
        // non-empty list sends code 0 with no payload, so the vehicles themselves are not passed
        // on; an empty list, a failed response or a transport error all send code 100.
        appComponent.c()
                .b(CommonService.class)
                .getCarListMag(RequestUtils.getToken(appComponent.a()), c_2.a(appComponent.a(), "id"))
                .compose(RxTransformers.applySchedulers(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<MebVehicleDto>>) o);
                    }

                    public void handleResponse(BaseJson<List<MebVehicleDto>> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                if (EmptyUtils.isNotEmpty(data.getData())) {
                                    message.a = 0;
                                    message.f();
                                } else {
                                    message.a = 100;
                                    message.f();
                                }
                            } else {
                                message.a = 100;
                                message.f();
                            }
                        }
                    }

                    // Overriding onError keeps the view informed on a network failure, and the
                    // super call still lets the shared error handler see the throwable.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.a = 100;
                        message.f();
                    }
                });
    }

    /**
     * Records: code 2 with the list when it is non-empty, code 3 with no payload for an empty
     * list, a failed response or a transport error.
     */
    public void loadParkingRecords(Message message) {
        appComponent.c()
                .b(CommonService.class)
                .getParkingRecordList(RequestUtils.getToken(appComponent.a()), c_2.a(appComponent.a(), "id"))
                .compose(RxTransformers.applySchedulers(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<ParkingRecordCacheDto>>) o);
                    }

                    public void handleResponse(BaseJson<List<ParkingRecordCacheDto>> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                List<ParkingRecordCacheDto> recordList = data.getData();
                                if (EmptyUtils.isNotEmpty(recordList)) {
                                    message.a = 2;
                                    message.f = recordList;
                                    message.f();
                                } else {
                                    message.a = 3;
                                    message.f();
                                }
                            } else {
                                message.a = 3;
                                message.f();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        message.a = 3;
                        message.f();
                    }
                });
    }

    /**
     * Road-side business order for a parking record and optional coupon, posted to
     * pay_section/business. Success sends code 4 with the BoPostpaidDto; failure passes the server
     * msg to message.d().a and sends code 5. With no onError override, a transport error leaves
     * the message without a code.
     */
    public void createOrder(Message message, String pkinCode, String coupCode) {
        // A fresh request object is built per call, and coupCode is set as given with no check, so
        // a null or empty coupon reaches the converter unchanged.
        BoPostPaidReq boPostPaidReq = new BoPostPaidReq();
        String uid = c_2.a(appComponent.a(), "id");
        boPostPaidReq.setUserId(uid);
        boPostPaidReq.setRecordCode(pkinCode);
        boPostPaidReq.setCouponCode(coupCode);
        appComponent.c()
                .b(PayService.class)
                .createOrderBusinessApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(boPostPaidReq)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<BoPostpaidDto>) o);
                    }

                    public void handleResponse(BaseJson<BoPostpaidDto> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                message.a = 4;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 5;
                                message.f();
                            }
                        }
                    }

                });
    }

    /**
     * Same request as createOrder, but posted to pay_parklot/business with its own codes so a view
     * can tell the two apart: 6 with the BoPostpaidDto on success, 104 with the server msg when
     * the reply code is the literal 510104, and 102 with the msg otherwise.
     */
    public void createParkLotOrder(Message message, String recordCode, String couponCode) {
        BoPostPaidReq boPostPaidReq = new BoPostPaidReq();
        String uid = c_2.a(appComponent.a(), "id");
        boPostPaidReq.setUserId(uid);
        boPostPaidReq.setRecordCode(recordCode);
        boPostPaidReq.setCouponCode(couponCode);
        appComponent.c()
                .b(PayService.class)
                .createParkLotOrderBusinessApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(boPostPaidReq)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<BoPostpaidDto>) o);
                    }

                    public void handleResponse(BaseJson<BoPostpaidDto> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                message.a = 6;
                                message.f = data.getData();
                                message.f();
                            } else if ("510104".equals(data.getCode())) {
                                message.a = 104;
                                message.f = data.getMsg();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 102;
                                message.f = data.getMsg();
                                message.f();
                            }
                        }
                    }

                });
    }

    /**
     * Road pre-order from a caller-built PreBoOrderReq, so unlike loadPkinPreOrder the user and
     * record fields are the caller's responsibility. Success sends code 1 with the BoPkinPreDto;
     * failure passes the msg to message.d().a, hands e.a a fixed text and sends code 100.
     */
    public void loadRoadPreOrder(Message message, PreBoOrderReq req) {
        appComponent.c()
                .b(PayService.class)
                .getRoadPreApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(req)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<BoPkinPreDto>) o);
                    }

                    public void handleResponse(BaseJson<BoPkinPreDto> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            // getData() may be null even on success; it is passed through
                            // unchecked.
                            if (data.isSuccess()) {
                                message.a = 1;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                e.a("生成业务订单失败");
                                message.a = 100;
                                message.f();
                            }
                        }
                    }

                });
    }

    /**
     * Lot pre-order built from the current "id" value and the record code. It reports with the
     * same codes 1 and 100 as loadRoadPreOrder, and code 100 also marks a failed vehicle load, so
     * the receiver has to know which call it started.
     */
    public void loadPkinPreOrder(Message message, String pkinCode) {
        BoPkinPreReq boPkinPreReq = new BoPkinPreReq();
        String uid = c_2.a(appComponent.a(), "id");
        boPkinPreReq.setUserId(uid);
        boPkinPreReq.setRecordCode(pkinCode);

        appComponent.c()
                .b(PayService.class)
                .getPkinPreApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(boPkinPreReq)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<BoPkinPreDto>) o);
                    }

                    public void handleResponse(BaseJson<BoPkinPreDto> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                message.a = 1;
                                message.f = data.getData();
                                message.f();

                            } else {
                                message.d().a(data.getMsg());
                                e.a("生成业务订单失败");
                                message.a = 100;
                                message.f();
                            }
                        }
                    }

                });
    }

    /**
     * 零元支付 成功
     * @param message
     * @param boPkinCode
     */
    public void loadPkinZeroOrder(Message message,String boPkinCode) {
        // Zero-amount settlement of a lot order, posting the user id and the order code as
        // boPkinCode. Success sends code 3 with the server's string data; failure passes the msg
        // to message.d().a and sends code 103 with the msg as payload. Code 3 is also the
        // empty-list code of loadParkingRecords.
        PayPkinZeroReq req = new PayPkinZeroReq();
        String uid = c_2.a(appComponent.a(), "id");
        req.setUserId(uid);
        req.setBoPkinCode(boPkinCode);
        appComponent.c()
                .b(PayService.class)
                .getPkinZeroApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(req)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<String>) o);
                    }

                    public void handleResponse(BaseJson<String> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                message.a = 3;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                               message.a = 103;
                                message.f = data.getMsg();
                                message.f();
                            }
                        }
                    }

                });
    }
    /**
     * 路面停车零元支付 成功
     * @param message
     * @param boPkinCode
     */
    public void loadSectionZeroOrder(Message message,String boPkinCode) {
        // Road-side counterpart of loadPkinZeroOrder: same request type and fields, posted to
        // pay_section/pay_zero, with the same codes 3 and 103, so the two are told apart only by
        // which one the view called.
        PayPkinZeroReq req = new PayPkinZeroReq();
        String uid = c_2.a(appComponent.a(), "id");
        req.setUserId(uid);
        req.setBoPkinCode(boPkinCode);
        appComponent.c()
                .b(PayService.class)
                .getSectionZeroApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(req)))
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<String>) o);
                    }

                    public void handleResponse(BaseJson<String> data) {
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.isSuccess()) {
                                message.a = 3;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 103;
                                message.f = data.getMsg();
                                message.f();
                            }
                        }
                    }

                });
    }
    /**
     * The base teardown runs first; afterwards every method here would fail on the null
     * appComponent, so none may be called once the presenter is torn down.
     */
    @Override
    public void a() {
        super.a();
        this.errorHandler = null;
        this.appComponent = null;
    }
}
