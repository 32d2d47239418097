/*
 * Declares the Retrofit endpoints for account work: image and phone verification codes, login,
 * registration, nickname and profile reads, login and payment passwords, balance, auto-pay
 * toggling, feedback and the support phone. Calls made without a session (verification-code
 * lookups, login, registration, login-password reset and the avatar upload) carry only a body, a
 * multipart part or query parameters, while the others also send the token in the X-Token header.
 * Each call returns an RxJava Observable; all emit the server's BaseJson wrapper except
 * getImgYzmNew, which decodes the reply straight into a Bitmap, and the test getUsers, which reads
 * a plain list.
 */
package com.welrania.qt.mvp.model.api.service;

import android.graphics.Bitmap;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.model.entity.MemberDto;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    // 支持RxJava返回
    /**
     * 获取图形验证码
     */
    @POST("member/verify_code")
    Observable<Bitmap> getImgYzmNew(@Body RequestBody body);
    /**
     * 登录、注册3次错误验证
     */
    @POST("member/login_verification_code")
    Observable<BaseJson<Boolean>> getLoginYzm(@Body RequestBody body);

    /**
     * 注册3次错误验证
     */
    @POST("member/register_verification_code")
    Observable<BaseJson<Boolean>> getRegisterLoginYzm(@Body RequestBody body);

    /**
     * 重置或修改手机号码验证是否需要图形验证码
     */
    @POST("member/reset_verification_code")
    Observable<BaseJson<Boolean>> getResetHaveImgYzm(@Body RequestBody body);

    /**
     * 登录
     * @param body
     * @return
     */
    @POST("member/login")
    Observable<BaseJson<UserInfo>> login(@Body RequestBody body);
    /**
     * 上传头像
     * @return
     */
    @Multipart
    @POST("https://upload.example:2080//file-srv/upload.do?file=")
    Observable<BaseJson<String>> upUserPic(@Part MultipartBody.Part part);
    /**
     * 获取图形验证码
     */
    @POST("member/verify_code")
    Observable<BaseJson<String>> getImgYzm(@Body RequestBody body);
    /**
     * 获取注册验证码
     */
    @GET("user/send/register_identifying_code?")
    Observable<BaseJson<String>> getYzm(@Query("phoneNum") String phoneNum, @Query("type") String type);
    /**
     * 验证验证码是否正确
     */
    @GET("user/check_register_code?")
    Observable<BaseJson<String>> getVerificationYzm(@Query("phoneNum") String phoneNum, @Query("msgpwd") String msgpwd);
    /**
     * 用户注册app
     * @param request
     * @return
     */
    @POST("member/register")
    Observable<BaseJson<String>> userRegisterApp(@Body RequestBody request);
    /**
     * 设置或者修改昵称
     * @param token
     * @param requestBody
     * @return
     */
    @POST("member/change")
    Observable<BaseJson<String>> setUserNameApi(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 我的页面用户信息
     * @param token
     * @return
     */
    @GET("member/detail")
    Observable<BaseJson<MemberDto>> getUserInfoApi(@Header("X-Token") String token, @Query("userId") String userId);
    /**
     * 获取问题列表
     * @param token
     * @return
     */
    @GET("dictionary/member")
    Observable<BaseJson<List<DictionaryDto>>> getDictionaryMemberApi(@Header("X-Token") String token);
    /**
     * 提交投诉建议的内容
     * @param token
     * @param requestBody
     * @return
     */
    @POST("complain")
    Observable<BaseJson<String>> putComplain(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 获取客服电话
     * @param token
     * @return
     */
    @GET("customer/phone")
    Observable<BaseJson<String>> getServiceTelephone(@Header("X-Token") String token);
    /**
     * 请求我的
     * @param token
     * @param userId
     * @return
     */
    @GET("mine")
    Observable<BaseJson<MineDto>> getMeUserInfoApi(@Header("X-Token") String token, @Query("userId") String userId);
    /**
     * 设置支付密码
     * @param token
     * @param requestBody
     * @return
     */
    @POST("member/set_pay_pwd")
    Observable<BaseJson<String>> setPayPwd(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 重置支付密码
     * @param token
     * @param requestBody
     * @return
     */
    @POST("member/reset_pay_pwd")
    Observable<BaseJson<String>> resetPayPwd(@Header("X-Token") String token, @Body RequestBody requestBody);
    /**
     * 重置登陆密码
     * @param requestBody
     * @return
     */
    @POST("member/reset_login_pwd")
    Observable<BaseJson<String>> resetLoginPwd(@Body RequestBody requestBody);
    /**
     * 修改登录密码
     * @param token
     * @param body
     * @return
     */
    @POST("member/change_login_pwd")
    Observable<BaseJson<String>> changeLoginPwd(@Header("X-Token") String token, @Body RequestBody body);
    /**
     * 获取余额
     * @param token
     * @param userId
     * @return
     */
    @GET("overage/detail")
    Observable<BaseJson<OverageDto>> getOverageTotal(@Header("X-Token") String token, @Query("userId") String userId);
    /**
     * 开启或取消月租车自动支付
     * @param token
     * @param body
     * @return
     */
    @POST("overage/is_auto")
    Observable<BaseJson<String>> isAuto(@Header("X-Token") String token, @Body RequestBody body);

/***================================以下为测试===============================================*/
    @Headers({HEADER_API_VERSION})
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);
}
