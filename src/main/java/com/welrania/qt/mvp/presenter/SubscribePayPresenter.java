/*
 * Sends payment and lookup requests and reports each result back through the caller's Message. The
 * payment methods build a request object or map and set userId to the value read under the key
 * "id". They turn it into a request body and call a PayService endpoint with the token from
 * RequestUtils. A result writes a code into message.a, a payload into message.f where there is
 * one, and calls message.f(); server failure text is passed to message.d().a(...). The code pairs
 * are wallet 20/21, WeChat 30/31, arrears wallet 40/41 and Alipay 50/51, plus 2 for the balance
 * and 60 for the arrears list.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.SubscribePayRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.ParkingArrearRecordDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.PayArrearOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayArrearReq;
import com.welrania.qt.mvp.model.entity.payreq.PayParklotOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayParklotReq;
import com.welrania.qt.mvp.model.entity.payreq.PaySectionOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PaySectionReq;
import com.welrania.qt.mvp.model.entity.payreq.RechargeReq;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * @类说明: 认购支付
 */
public class SubscribePayPresenter extends BasePresenter<SubscribePayRepository> {
    /**
     * Handed to every RxSubscriber this presenter creates; set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Every request method reaches its services, token and "id" value through this field, so none
     * of them may be called after onDestroy sets it to null.
     */
    private a_2 appComponent;

    /**
     * Takes both the repository for the base presenter and the error handler from the same
     * component, and keeps the component for the request methods.
     */
    public SubscribePayPresenter(a_2 appComponent) {
        super(appComponent.c().a(SubscribePayRepository.class));
        this.errorHandler = appComponent.d();
        this.appComponent = appComponent;
    }

    /**
     * 获取余额信息
     */
    public void loadOverageTotal(Message message) {
        // Unlike the payment calls, the token and the "id" value go as separate arguments rather
        // than a request body, and the call is composed with forQuery instead of forPay.
        appComponent.c().b(UserService.class)
                .getOverageTotal(RequestUtils.getToken(appComponent.a()), me.jessyan.art.b.c_2.a(appComponent.a(), "id"))
                .compose(RxTransformers.forQuery(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    // The cast to BaseJson<OverageDto> is unchecked: at runtime only the raw
                    // BaseJson type is verified, not its type argument.
                    @Override
                    public void onResponse(@NonNull Object response) {
                        onOverageResult((BaseJson<OverageDto>) response);
                    }

                    // Only a non-empty, successful response sets code 2 with the OverageDto as
                    // payload; a failed or empty response writes nothing and never calls
                    // message.f().
                    public void onOverageResult(@NonNull BaseJson<OverageDto> response) {
                        if(EmptyUtils.isNotEmpty(response) && response.isSuccess() && EmptyUtils.isNotEmpty(response)) {
                            message.a = 2;
                            message.f = response.getData();
                            message.f();
                        }
                    }
                });
    }

    /**
     * 路段钱包支付
     */
    public void paySectionOverageByWallet(Message message, String recordCode, String boPostpaidCode, String payPwd, int isOwn) {
        // isOwn is sent as its decimal string, e.g. 1 becomes "1"; the payment password travels
        // inside the request body with the record codes.
        PaySectionOverageReq paySectionOverageReq = new PaySectionOverageReq();
        paySectionOverageReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        paySectionOverageReq.setRecordCode(recordCode);
        paySectionOverageReq.setBoPostpaidCode(boPostpaidCode);
        paySectionOverageReq.setPayPwd(payPwd);
        paySectionOverageReq.setIsOwn(String.valueOf(isOwn));
        // The request object is converted by appComponent.g().a(...) and then wrapped by
        // RequestUtils.toRequestBody before being posted with the token.
        appComponent.c().b(PayService.class)
                .userWalletPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(paySectionOverageReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWalletPayResult((BaseJson<String>)response);
                    }

                    // Success passes a fixed text to message.d().a and sets 20, failure passes the
                    // server message and sets 21; neither branch sets a payload, and an empty
                    // response leaves the message untouched.
                    public void onWalletPayResult(BaseJson<String> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.d().a("钱包支付成功");
                                message.a = 20;
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 21;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 停车场钱包支付
     */
    public void payParklotOverageByWallet(Message message, String code, String boPkinCode, String payPwd) {
        // Only userId, boPkinCode and payPwd are set on the request; the result shares codes 20
        // and 21 with the roadside wallet payment, so the code alone does not tell the two apart.
        PayParklotOverageReq payParklotOverageReq = new PayParklotOverageReq();
        payParklotOverageReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        payParklotOverageReq.setBoPkinCode(boPkinCode);
        payParklotOverageReq.setPayPwd(payPwd);
        appComponent.c().b(PayService.class)
                .userParkLotWalletPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(payParklotOverageReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWalletPayResult((BaseJson<String>)response);
                    }

                    // Same outcome handling as the roadside wallet payment: fixed text and 20 on
                    // success, server text and 21 on failure.
                    public void onWalletPayResult(BaseJson<String> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.d().a("钱包支付成功");
                                message.a = 20;
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 21;
                                message.f();
                            }
                        }
                    }
                });
    }


    /**
     * 路段微信支付
     */
    public void paySectionByWeChat(Message message, String recordCode, String boPostpaidCode, int isOwn) {
        // Sets the same roadside fields as the wallet variant except the password, and posts them
        // to the WeChat endpoint.
        PaySectionReq paySectionReq = new PaySectionReq();
        paySectionReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        paySectionReq.setRecordCode(recordCode);
        paySectionReq.setBoPostpaidCode(boPostpaidCode);
        paySectionReq.setIsOwn(String.valueOf(isOwn));
        appComponent.c().b(PayService.class)
                .userWeChatPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(paySectionReq)))
                .compose(RxTransformers.forPay(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWeChatPayResult((BaseJson<WeChatResponse>)response);
                    }

                    // Success sets 30 and puts the WeChatResponse in message.f; failure sets 31
                    // with the server text and leaves the payload as it was.
                    public void onWeChatPayResult(BaseJson<WeChatResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 30;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 31;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 停车场微信支付
     */
    public void payParklotByWeChat(Message message, String code, String boPkinCode) {
        // Sends only userId and boPkinCode to the parking-lot WeChat endpoint, with no password.
        PayParklotReq payParklotReq = new PayParklotReq();
        payParklotReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        payParklotReq.setBoPkinCode(boPkinCode);
        appComponent.c().b(PayService.class)
                .userParkLotWeChatPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(payParklotReq)))
                .compose(RxTransformers.forPay(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWeChatPayResult((BaseJson<WeChatResponse>)response);
                    }

                    // Codes 30 and 31 are shared by all four WeChat methods in this class,
                    // including recharge and arrears.
                    public void onWeChatPayResult(BaseJson<WeChatResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 30;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 31;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 钱包充值微信支付
     */
    public void rechargeByWeChat(Message message, String rechargeMoney) {
        // rechargeMoney is forwarded as the caller's string with no parsing or range check here,
        // e.g. "50" is sent exactly as "50".
        RechargeReq rechargeReq = new RechargeReq();
        rechargeReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        rechargeReq.setRechargeMoney(rechargeMoney);

        appComponent.c().b(PayService.class)
                .userWeChatRechargeApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(rechargeReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWeChatPayResult((BaseJson<WeChatResponse>)response);
                    }

                    // Handles the recharge result exactly like a WeChat parking payment, with 30
                    // and the WeChatResponse on success.
                    public void onWeChatPayResult(BaseJson<WeChatResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 30;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 31;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 欠款钱包支付
     */
    public void payArrearOverageByWallet(Message message, List list, String payPwd) {
        // list is a raw List, so its element type is not checked here; it becomes the arrear codes
        // next to the password, and an empty list is not rejected before sending.
        PayArrearOverageReq payArrearOverageReq = new PayArrearOverageReq();
        payArrearOverageReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        payArrearOverageReq.setArrearCode(list);
        payArrearOverageReq.setPayPwd(payPwd);
        appComponent.c().b(PayService.class)
                .userArrearsForWallet(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(payArrearOverageReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWalletPayResult((BaseJson<String>)response);
                    }

                    // Uses its own codes 40 and 41 and its own success text instead of the 20/21
                    // of the other wallet payments; no payload is set.
                    public void onWalletPayResult(BaseJson<String> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.d().a("补缴成功");
                                message.a = 40;
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 41;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 欠款微信支付
     */
    public void payArrearByWeChat(Message message, List<String> list) {
        // Pays the given arrear codes through WeChat; since the result reuses 30/31, an arrears
        // payment and a parking payment look alike by code.
        PayArrearReq payArrearReq = new PayArrearReq();
        payArrearReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        payArrearReq.setArrearCode(list);
        appComponent.c().b(PayService.class)
                .userArrearsWeChatApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(payArrearReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onWeChatPayResult((BaseJson<WeChatResponse>)response);
                    }

                    // Same WeChat outcome handling: 30 with the WeChatResponse, or 31 with the
                    // server message.
                    public void onWeChatPayResult(BaseJson<WeChatResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 30;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 31;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 欠款支付宝
     */
    public void payArrearByAliPay(Message message, List<String> list) {
        // Sends the same PayArrearReq shape as the WeChat arrears call, but to the Alipay arrears
        // endpoint.
        PayArrearReq payArrearReq = new PayArrearReq();
        payArrearReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        payArrearReq.setArrearCode(list);
        appComponent.c().b(PayService.class)
                .userArrearsOverageForAliPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(payArrearReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onAliPayResult((BaseJson<AliPayResponse>)response);
                    }

                    // Success sets 50 with the AliPayResponse as payload; failure sets 51 and
                    // passes the server message on.
                    public void onAliPayResult(BaseJson<AliPayResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 50;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 51;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 路段支付宝
     */
    public void paySectionByAliPay(Message message, String recordCode, String boPostpaidCode, int isOwn) {
        // Same fields as paySectionByWeChat, posted to the roadside Alipay endpoint.
        PaySectionReq paySectionReq = new PaySectionReq();
        paySectionReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        paySectionReq.setRecordCode(recordCode);
        paySectionReq.setBoPostpaidCode(boPostpaidCode);
        paySectionReq.setIsOwn(String.valueOf(isOwn));
        appComponent.c().b(PayService.class)
                .userAliPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(paySectionReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onAliPayResult((BaseJson<AliPayResponse>)response);
                    }

                    // Codes 50 and 51 are shared by the four Alipay methods here.
                    public void onAliPayResult(BaseJson<AliPayResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 50;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 51;
                                message.f();
                            }
                        }
                    }
                });
    }


    /**
     * 停车场支付宝
     */
    public void payParklotByAliPay(Message message, String code, String boPkinCode) {
        // Like the WeChat parking-lot call, only userId and boPkinCode are sent.
        PayParklotReq payParklotReq = new PayParklotReq();
        payParklotReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        payParklotReq.setBoPkinCode(boPkinCode);
        appComponent.c().b(PayService.class)
                .userParkLotAliPayApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(payParklotReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onAliPayResult((BaseJson<AliPayResponse>)response);
                    }

                    public void onAliPayResult(BaseJson<AliPayResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 50;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 51;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 钱包充值支付宝
     */
    public void rechargeByAliPay(Message message, String rechargeMoney) {
        // rechargeMoney is passed through unchanged as in the WeChat recharge; the result uses the
        // Alipay codes 50/51.
        RechargeReq rechargeReq = new RechargeReq();
        rechargeReq.setUserId(me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        rechargeReq.setRechargeMoney(rechargeMoney);
        appComponent.c().b(PayService.class)
                .userAliPayRechargeApi(RequestUtils.getToken(appComponent.a()), RequestUtils.toRequestBody(appComponent.g().a(rechargeReq)))
                .compose(RxTransformers.forPay(this,message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        onAliPayResult((BaseJson<AliPayResponse>)response);
                    }

                    public void onAliPayResult(BaseJson<AliPayResponse> data) {
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()) {
                                message.a = 50;
                                message.f = data.getData();
                                message.f();
                            } else {
                                message.d().a(data.getMsg());
                                message.a = 51;
                                message.f();
                            }
                        }
                    }
                });
    }

    /**
     * 欠费记录: the arrears of a plate, or of the user when plate is null; 60 with the list.
     */
    public void loadArrears(Message message, String plate, String plateColor) {
        // userId, the service and the token are read once up front so both query variants below
        // use the same values.
        String userId = me.jessyan.art.b.c_2.a(appComponent.a(), "id");
        CommonService service = appComponent.c().b(CommonService.class);
        String token = RequestUtils.getToken(appComponent.a());
        (plate == null ? service.getArrearsList(token, userId) : service.getArrearsForPlateList(token, userId, plate, plateColor))
                .compose(RxTransformers.forQuery(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    // A failed response only passes the server message along: no code is set and
                    // message.f() is not called.
                    @Override
                    public void onResponse(Object response) {
                        BaseJson<List<ParkingArrearRecordDto>> data = (BaseJson<List<ParkingArrearRecordDto>>) response;
                        if (data.isSuccess()) {
                            message.a = 60;
                            // A null list is replaced by an empty ArrayList, so code 60 carries a
                            // non-null list; with zero arrears the receiver gets an empty list
                            // rather than null.
                            message.f = data.getData() == null ? new ArrayList<ParkingArrearRecordDto>() : data.getData();
                            message.f();
                        } else {
                            message.d().a(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 月卡订单支付: wallet 20 or 21, WeChat 30 or 31, Alipay 50 or 51, as for parking orders.
     */
    public void payCardByWallet(Message message, String boCardCode, String payPwd) {
        // Wallet card payment goes through payCard with codes 20/21 and the fixed success text;
        // only this variant sends a password.
        payCard(appComponent.c().b(PayService.class).goWalletPayRequestApi(RequestUtils.getToken(appComponent.a()), cardBody(boCardCode, payPwd)), message, 20, 21, "钱包支付成功");
    }

    public void payCardByWeChat(Message message, String boCardCode) {
        // payPwd is null here, and the null okText means success passes no text, only code 30 and
        // the payload.
        payCard(appComponent.c().b(PayService.class).goWeChatPayRequestApi(RequestUtils.getToken(appComponent.a()), cardBody(boCardCode, null)), message, 30, 31, null);
    }

    public void payCardByAliPay(Message message, String boCardCode) {
        // Same as the WeChat card call but with the Alipay endpoint and codes 50/51.
        payCard(appComponent.c().b(PayService.class).goAliPayRequestApi(RequestUtils.getToken(appComponent.a()), cardBody(boCardCode, null)), message, 50, 51, null);
    }

    /**
     * Builds a plain map instead of a request class; HashMap accepts the null payPwd of the WeChat
     * and Alipay card calls, so the map still holds that key with a null value.
     */
    private okhttp3.RequestBody cardBody(String boCardCode, String payPwd) {
        Map<String, String> body = new HashMap<>();
        body.put("userId", me.jessyan.art.b.c_2.a(appComponent.a(), "id"));
        body.put("boCardCode", boCardCode);
        body.put("payPwd", payPwd);
        return RequestUtils.toRequestBody(appComponent.g().a(body));
    }

    /**
     * The caller picks the endpoint and the code pair, e.g. WeChat passes 30, 31 and null. Unlike
     * the per-method handlers above, a wallet success here also stores data.getData() in
     * message.f.
     */
    private void payCard(Observable<? extends BaseJson<?>> request, Message message, int okCode, int failCode, String okText) {
        request.compose(RxTransformers.forPay(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object response) {
                        BaseJson<?> data = (BaseJson<?>) response;
                        if (data.isSuccess()) {
                            if (okText != null) {
                                message.d().a(okText);
                            }
                            message.a = okCode;
                            message.f = data.getData();
                        } else {
                            message.d().a(data.getMsg());
                            message.a = failCode;
                        }
                        // Reached after either branch, so each response handled here leads to one
                        // message.f() call.
                        message.f();
                    }
                });
    }

    /**
     * After the base cleanup the fields are nulled, so any request method called afterwards
     * dereferences a null appComponent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }
}
