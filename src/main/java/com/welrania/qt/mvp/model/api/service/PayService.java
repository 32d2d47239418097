/*
 * Declares the Retrofit endpoints for ordering and paying parking charges, each returning an
 * RxJava Observable that emits the server's BaseJson wrapper. Apart from the trailing test call,
 * every method is a POST that takes the token in the X-Token header and a caller-built
 * RequestBody, so serialising the request object is the caller's job; HomeParkCarPresenter does
 * this for the pre-order, business-order and zero-amount calls. Endpoints fall into families by
 * path prefix (recharge, pay_parklot, pay_arrear, card, pay_section), most with zfb_order,
 * wx_order and overage variants whose data type is AliPayResponse, WeChatResponse or a plain
 * String respectively.
 */
package com.welrania.qt.mvp.model.api.service;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BoPkinDto;
import com.welrania.qt.mvp.model.entity.BoPkinPreDto;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, and no path here starts with a slash except the test call. getCreateBusinessApi and
 * createParkLotOrderBusinessApi post to the same pay_parklot/business path but decode the reply
 * into BoPkinDto and BoPostpaidDto respectively, so which one is called decides how the same JSON
 * is read; the two zero-amount calls differ only by path, pay_parklot/lot/pkin/pay_zero versus
 * pay_section/pay_zero.
 */
public interface PayService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    // 支持RxJava返回
    /**
     * 支付宝路边余额包月支付下单
     */
    @POST("recharge/zfb_order")
    Observable<BaseJson<AliPayResponse>> userAliPayRechargeApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 微信路边余额包月支付下单
     */
    @POST("recharge/wx_order")
    Observable<BaseJson<WeChatResponse>> userWeChatRechargeApi(@Header("X-Token") String token, @Body RequestBody body);

    // 支持RxJava返回
    /**
     * 支付宝停车支付下单
     */
    @POST("pay_parklot/zfb_order")
    Observable<BaseJson<AliPayResponse>> userParkLotAliPayApi(@Header("X-Token") String token, @Body RequestBody body);
    /**
     * 微信停车停车支付下单
     */
    @POST("pay_parklot/wx_order")
    Observable<BaseJson<WeChatResponse>> userParkLotWeChatPayApi(@Header("X-Token") String token, @Body RequestBody body);
    /**
     * 钱包停车支付下单
     */
    @POST("pay_parklot/overage")
    Observable<BaseJson<String>> userParkLotWalletPayApi(@Header("X-Token") String token, @Body RequestBody body);

    // 支持RxJava返回
    /**
     * 支付宝欠费余额包月支付下单
     */
    @POST("pay_arrear/zfb_order")
    Observable<BaseJson<AliPayResponse>> userArrearsOverageForAliPayApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 微信欠费余额包月支付下单
     */
    @POST("pay_arrear/wx_order")
    Observable<BaseJson<WeChatResponse>> userArrearsWeChatApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 钱包欠费支付
     */
    @POST("pay_arrear/overage")
    Observable<BaseJson<String>> userArrearsForWallet(@Header("X-Token") String token, @Body RequestBody body);

    // 支持RxJava返回
    /**
     * 用户钱包订单支付
     * @return
     */
    @POST("card/overage")
    Observable<BaseJson<String>> goWalletPayRequestApi(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 用户微信订单支付
     * @return
     */
    @POST("card/wx_order")
    Observable<BaseJson<WeChatResponse>> goWeChatPayRequestApi(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 用户支付宝订单支付
     * @return
     */
    @POST("card/zfb_order")
    Observable<BaseJson<AliPayResponse>> goAliPayRequestApi(@Header("X-Token") String token,@Body RequestBody requestBody);

    // 支持RxJava返回
    /**
     * 用户路边停车支付订单
     * @param token
     * @param requestBody
     * @return
     */
    @POST("pay_section/overage")
    Observable<BaseJson<String>> userWalletPayApi(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 用户路边停车微信支付下单
     * @return
     */
    @POST("pay_section/wx_order")
    Observable<BaseJson<WeChatResponse>> userWeChatPayApi(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 用户订单支付
     * @return
     */
    @POST("pay_section/zfb_order")
    Observable<BaseJson<AliPayResponse>> userAliPayApi(@Header("X-Token") String token,@Body RequestBody requestBody);

    /**
     * 零元支付接口
     * @return
     */
    @POST("pay_parklot/lot/pkin/pay_zero")
    Observable<BaseJson<String>> getPkinZeroApi(@Header("X-Token") String token, @Body RequestBody body);
    /**
     * 路边零元支付接口
     * @return
     */
    @POST("pay_section/pay_zero")
    Observable<BaseJson<String>> getSectionZeroApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 生成业务订单
     * @return
     */
    @POST("pay_parklot/business")
    Observable<BaseJson<BoPkinDto>> getCreateBusinessApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 停车订单预下单
     * @param body
     * @return
     */
    @POST("pay_parklot/bo/pkin_pre")
    Observable<BaseJson<BoPkinPreDto>> getPkinPreApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 路面停车预下单
     * @param body
     * @return
     */
    @POST("me/order/road/bo/pkin_pre")
    Observable<BaseJson<BoPkinPreDto>> getRoadPreApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 路面停车生成订单
     * @param token
     * @param body
     * @return
     */
    @POST("pay_section/business")
    Observable<BaseJson<BoPostpaidDto>> createOrderBusinessApi(@Header("X-Token") String token, @Body RequestBody body);
    /**
     * 停车场停车下单
     * @param token
     * @param body
     * @return
     */
    @POST("pay_parklot/business")
    Observable<BaseJson<BoPostpaidDto>> createParkLotOrderBusinessApi(@Header("X-Token") String token, @Body RequestBody body);

    /***================================以下为测试===============================================*/
    @Headers({HEADER_API_VERSION})
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);
}
