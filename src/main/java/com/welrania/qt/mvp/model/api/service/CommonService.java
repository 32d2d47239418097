/*
 * Declares the Retrofit HTTP endpoints the app calls for weather, news and policies, vehicle
 * binding, service agreements, coupons, month cards, nearby parking, parking and arrears records,
 * and orders. Each method maps to one GET or POST on a path relative to the Retrofit base URL and
 * sends the caller's token in the X-Token header. Each returns an RxJava Observable, and
 * Retrofit's RxJava adapter only makes the request when it is subscribed. Replies arrive in one of
 * two envelopes, BaseJson or HttpTwoResult. Paged lists take start and length query values, and
 * nothing is kept between calls.
 */
package com.welrania.qt.mvp.model.api.service;

import com.welrania.qt.mvp.model.entity.ArrearBean;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CarBean;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.ChildEntity;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.OrderDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParkBean;
import com.welrania.qt.mvp.model.entity.ParkLotDto;
import com.welrania.qt.mvp.model.entity.ParkingArrearRecordDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordDto;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonService {
    //获取天气
    @GET("news/weather")
    Observable<BaseJson<List<WeatherBean>>> getWeatherApi(@Header("X-Token") String token, @Query("city") String city);

    //    获取咨询分类
    @GET("news/consult/list")
    Observable<BaseJson<List<ConsultListDto>>> getNewsApi(@Header("X-Token") String token);

    //    获取政策列表
    @GET("news/list")
    Observable<BaseJson<List<NewsListDto>>> getNewsListApi(@Header("X-Token") String token);

    //    获取政策详情
    @GET("news/detail")
    Observable<BaseJson<NewsDetailDto>> getNewsDetailApi(@Header("X-Token") String token, @Query("code") String code);

    // 系统参数
    @GET("config/member")
    Observable<BaseJson<CarDefaultBean>> getSysConfigApi(@Header("X-Token") String token, @Query("ctrlKey") String ctrlKey);

    // 用户车牌有效期返回-套餐相关
    @GET("vehicle/list")
    Observable<BaseJson<List<MebVehicleDto>>> getCarListMag(@Header("X-Token") String token, @Query("userId") String userId);

    // 提交车牌绑定-套餐相关
    @POST("vehicle/approval")
    Observable<BaseJson<String>> toBindCarPlateApi(@Header("X-Token") String token, @Body RequestBody body);

    // 取消绑定-套餐相关
    @POST("vehicle/unbind")
    Observable<BaseJson<String>> unBindCarRequest(@Header("X-Token") String token, @Body RequestBody body);

    // 服务协议类型
    @GET("authentication")
    Observable<BaseJson<AuthenticationDto>> getAuthentication(@Header("X-Token") String token, @Query("userId") String userId);

    // 用户协议确定
    @POST("authentication/approval")
    Observable<BaseJson<String>> insertAuthenticationPay(@Header("X-Token") String token, @Body RequestBody body);

    // 用户默认车牌
    @POST("vehicle/bind")
    Observable<BaseJson<String>> toBindCarApi(@Header("X-Token") String token, @Body RequestBody body);

    //    订单取消
    @POST("me/order/cancel")
    Observable<BaseJson<String>> userCancelApi(@Header("X-Token") String token, @Body RequestBody body);

    //    订单删除
    @POST("me/order/delete")
    Observable<BaseJson<String>> userDeleteRequest(@Header("X-Token") String token, @Body RequestBody body);

    //    所有停车/余额返回数据
    @GET("overage/record")
    Observable<HttpTwoResult<List<UserRecordPageDto>>> walletDetailListApi(@Header("X-Token") String token, @Query("userId") String userId,
                                                                           @Query("start") String start, @Query("length") String length);

    //    优惠券已过期
    @GET("app/coupon/his")
    Observable<BaseJson<List<UserCouponDto>>> getCouponOverdueList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                   @Query("start") String start, @Query("length") String length);

    //    优惠券未过期
    @GET("app/coupon/list")
    Observable<BaseJson<List<UserCouponDto>>> getValidCouponList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                 @Query("start") String start, @Query("length") String length);

    //    卡包买卡(创建业务)
    @POST("card/business")
    Observable<BaseJson<BoCardDto>> createBusinessRequest(@Header("X-Token") String token, @Body RequestBody body);

    //    生成车位列表
    @GET("range/recommend")
    Observable<BaseJson<ParkLotDto>> getRecommendRequest(@Header("X-Token") String token, @Query("lng") String lng, @Query("lat") String lat);

    //    生成车位列表点
    @GET("range/recommended_parking_spot")
    Observable<BaseJson<ParkLotDto>> getRecommendDotRequest(@Header("X-Token") String token, @Query("lng") String lng, @Query("lat") String lat);

    //    路内车辆
    @GET("range/section")
    Observable<BaseJson<List<BerthDto>>> getNearByParkList(@Header("X-Token") String token, @Query("lng") String lng, @Query("lat") String lat);

    //    路外车辆
    @GET("range/parklot")
    Observable<BaseJson<List<BerthDto>>> getNearByParkLotList(@Header("X-Token") String token, @Query("lng") String lng, @Query("lat") String lat);

    //    查询附近停车场范围
    @GET("range")
    Observable<BaseJson<List<BerthDto>>> getParkRangeList(@Header("X-Token") String token, @Query("lng") String lng, @Query("lat") String lat);

    //    按车牌返回停车记录
    @GET("parking/record/list")
    Observable<BaseJson<List<ParkingRecordDto>>> getPaymentOthersList(@Header("X-Token") String token, @Query("userId") String userId, @Query("plate") String plate,
                                                                      @Query("plateColor") String plateColor);

    /**
     * Returns a bare list of strings rather than DTOs, looked up by the parklotName query value.
     * getCardSearchList below sends the same parklotName key, together with start and length for
     * paging.
     */
    @GET("range/parklot/name_list")
    Observable<BaseJson<List<String>>> getCardSearchRangeList(@Header("X-Token") String token, @Query("parklotName") String parklotName);

    //    获取月卡记录
    @GET("card/page")
    Observable<HttpTwoResult<List<CardDto>>> getCardSearchList(@Header("X-Token") String token, @Query("parklotName") String parklotName,
                                                               @Query("start") String start, @Query("length") String length);

    //    月卡包--有效月卡
    @GET("card/user/valid")
    Observable<HttpTwoResult<List<UserCardDto>>> getValidCardList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                  @Query("start") String start, @Query("length") String length);

    //    月卡包--无效月卡
    @GET("card/user/invalid")
    Observable<HttpTwoResult<List<UserCardDto>>> getInvalidCardList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                    @Query("start") String start, @Query("length") String length);

    //    缓存调用
    @GET("parking_record/cache")
    Observable<BaseJson<List<ParkingRecordCacheDto>>> getParkingRecordList(@Header("X-Token") String token, @Query("userId") String userId);

    //    获取欠费记录列表
    @GET("parking_record/list")
    Observable<BaseJson<List<ParkingArrearRecordDto>>> getArrearsList(@Header("X-Token") String token, @Query("userId") String userId);

    //    按车牌获取欠费记录，与上面是同一个接口
    @GET("parking_record/list")
    Observable<BaseJson<List<ParkingArrearRecordDto>>> getArrearsForPlateList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                              @Query("plate") String plate, @Query("plateColor") String plateColor);

    //    获取欠费详情
    @GET("parking_record/detail")
    Observable<BaseJson<List<ChildEntity>>> getArrearsDetail(@Header("X-Token") String token, @Query("arrearsCode") String arrearsCode);

    //    查看路内欠费记录列表
    @GET("parking_record/section_arrear/page")
    Observable<HttpTwoResult<List<SectionArrearPageDto>>> getRoadArrearsList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                             @Query("start") String start, @Query("length") String length);

    //    路内记录列表
    @GET("parking_record/section_his/page")
    Observable<HttpTwoResult<List<SectionRecordHisPageDto>>> getLoadParkList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                             @Query("start") String start, @Query("length") String length);

    //    路外记录列表
    @GET("parking_record/parklot_his/page")
    Observable<HttpTwoResult<List<ParklotRecordHisPageDto>>> getParkLotList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                            @Query("start") String start, @Query("length") String length);

    //    路内欠费缴费车牌筛选
    @GET("parking_record/section_arrear/plate_page")
    Observable<HttpTwoResult<List<SectionArrearPageDto>>> getSearchRoadArrearsList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                                   @Query("plate") String plate,
                                                                                   @Query("start") String start, @Query("length") String length);

    //    路内记录详情
    @GET("parking_record/section_his/detail")
    Observable<BaseJson<List<SectionRecordDetailDto>>> getRoadDetails(@Header("X-Token") String token, @Query("userId") String userId,
                                                                      @Query("recordCode") String recordCode);

    //    路外详情
    @GET("parking_record/parklot_his/detail")
    Observable<BaseJson<List<SectionRecordDetailDto>>> getParkLotDetails(@Header("X-Token") String token, @Query("userId") String userId,
                                                                         @Query("recordCode") String recordCode);

    //     获取车辆信息
    @GET("plate/list?")
    Observable<BaseJson<List<CarBean>>> getCarList(@Header("X-Token") String token, @Query("userId") String userId);

    //      获取附近停车场
    @GET("parklot/list?")
    Observable<BaseJson<List<ParkBean>>> getParkingLot(@Header("X-Token") String token, @Query("plate") String plate,
                                                       @Query("plateColor") String plateColor);

    /**
     * The query keys here are plural, plates and plateColors, and start and length page the
     * result. Even so, the reply is a plain BaseJson list, without the HttpTwoResult wrapper that
     * the other paged calls use. The path ends with a question mark, so Retrofit appends its query
     * values to a relative URL that already carries an empty query part.
     */
    @GET("parkingUserCache?")
    Observable<BaseJson<List<ParkBean>>> getLoadParking(@Header("X-Token") String token, @Query("plates") String plates,
                                                        @Query("plateColors") String plateColors,
                                                        @Query("start") String start,
                                                        @Query("length") String length);

    /**
     * This overloads the two-argument getArrearsList declared earlier: same Java name, different
     * path and parameters, so the argument count at the call site decides which endpoint is hit.
     * The userId argument is sent under the key usercode, not userId as elsewhere. The reply nests
     * HttpTwoResult inside BaseJson, so callers unwrap two envelopes to reach the ArrearBean list,
     * and start and length page it.
     */
    @GET("arrearsRecordList?")
    Observable<BaseJson<HttpTwoResult<List<ArrearBean>>>> getArrearsList(@Header("X-Token") String token, @Query("usercode") String userId,
                                                                         @Query("plate") String plate,
                                                                         @Query("plateColor") String plateColor,
                                                                         @Query("start") String start,
                                                                         @Query("length") String length);

    //    获取所有订单记录
    @GET("me/order/all/list")
    Observable<BaseJson<List<OrderDto>>> getUserAllRecordList(@Header("X-Token") String token, @Query("userId") String userId);

    //    获取路内记录
    @GET("me/order/road/list/detail")
    Observable<BaseJson<List<OrderInfoDto>>> getAllRoadRecordList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                  @Query("start") String start, @Query("length") String length);

    //    查看待缴费列表
    @GET("me/order/unpay/list")
    Observable<BaseJson<List<OrderInfoDto>>> getUnpaidList(@Header("X-Token") String token, @Query("userId") String userId,
                                                           @Query("start") String start, @Query("length") String length);

    //    获取路外缴费记录
    @GET("me/order/lot/list/detail")
    Observable<BaseJson<List<OrderInfoDto>>> getAllLotRecordList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                 @Query("start") String start, @Query("length") String length);

    //    获取月卡记录
    @GET("me/order/lot/list/monthcard")
    Observable<BaseJson<List<OrderInfoDto>>> getAllCardRecordList(@Header("X-Token") String token, @Query("userId") String userId,
                                                                  @Query("start") String start,
                                                                  @Query("length") String length);

    //    检测卡包服务时间
    @POST("card/business_check")
    Observable<BaseJson<String>> checkTimeRequest(@Header("X-Token") String token, @Body RequestBody body);

}
