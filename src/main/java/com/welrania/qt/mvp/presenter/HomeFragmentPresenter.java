/*
 * Loads the home screen's weather, news, news list and news detail and runs a permission request,
 * reporting each outcome through the Message the view passes in. Every load obtains CommonService
 * from the component, sends the token from RequestUtils.getToken, applies an RxTransformers
 * scheduler tied to this presenter and the message, and subscribes an RxSubscriber built on the
 * shared RxErrorHandler. Results come back as an integer in message.a, an optional payload in
 * message.f and a call to message.f(). a() clears the component, so no load may start after it.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.HomeFragmentRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.b.f;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    /**
     * Both fields feed every request; in-flight subscribers keep the handler they were given, so
     * clearing the field in a() does not affect them.
     */
    public HomeFragmentPresenter(a_2 appComponent) {
        super(appComponent.c().a(HomeFragmentRepository.class));
        this.errorHandler = appComponent.d();
        this.appComponent = appComponent;
    }

    /**
     * Weather for the fixed literal 321300: code 0 with only the first list entry on success, code
     * 1 with an empty string on a failed response or a transport error. A successful reply with an
     * empty or missing list, or a null reply, sends nothing, so the view may never hear back.
     */
    public void loadWeather(Message mMessage){
        appComponent.c()
                .b(CommonService.class)
                .getWeatherApi(RequestUtils.getToken(appComponent.a()),"321300")
                .compose(RxTransformers.applySchedulers(this, mMessage))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<WeatherBean>>)o);
                    }


                    public void handleResponse(BaseJson<List<WeatherBean>> data){
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()){
                                if(EmptyUtils.isNotEmpty(data.getData())) {
                                    mMessage.a = 0;
                                    mMessage.f = data.getData().get(0);
                                    mMessage.f();
                                }
                            }else {
                                mMessage.a = 1;
                                mMessage.f = "";
                                mMessage.f();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mMessage.a = 1;
                        mMessage.f = "";
                        mMessage.f();
                    }
                });
    }

    /**
     * News: code 2 with the whole list, or code 3 with an empty string when the list is empty or
     * the call fails. With no onError override, a transport error reaches only the error handler
     * and the message gets no code.
     */
    public void loadNews(Message mMessage) {
        appComponent.c()
                .b(CommonService.class)
                .getNewsApi(RequestUtils.getToken(appComponent.a()))
                .compose(RxTransformers.applySchedulers(this, mMessage))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<ConsultListDto>>)o);
                    }

                    public void handleResponse(BaseJson<List<ConsultListDto>> data){
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()){
                                if(EmptyUtils.isNotEmpty(data.getData())) {
                                    mMessage.a = 2;
                                    mMessage.f = data.getData();
                                    mMessage.f();
                                }else{
                                    mMessage.a = 3;
                                    mMessage.f = "";
                                    mMessage.f();
                                }
                            }else {
                                mMessage.a = 3;
                                mMessage.f = "";
                                mMessage.f();
                            }
                        }
                    }


                });
    }

    /**
     * Always answers with code 7: the server's data on success, even when null, or a fresh empty
     * list on failure, so the view reads the outcome from the payload. As in loadNews, a transport
     * error sets no code.
     */
    public void loadNewsList(Message message) {
        appComponent.c()
                .b(CommonService.class)
                .getNewsListApi(RequestUtils.getToken(appComponent.a()))
                .compose(RxTransformers.applySchedulers(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<List<NewsListDto>>)o);
                    }

                    public void handleResponse(BaseJson<List<NewsListDto>> data){
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()){
                                message.a = 7;
                                message.f = data.getData();
                                message.f();
                            }else {
                                message.a = 7;
                                message.f = new ArrayList<NewsListDto>();
                                message.f();
                            }
                        }
                    }


                });
    }
    /**
     * 获取新闻详情
     */
    public void loadNewsDetail(Message message, String infoId) {
        // Uses the loading variant of the scheduler transformer. Success sends code 0 with the
        // detail, which may be null; failure sends code 100. Code 0 is also the weather success
        // code, so a view using both tells them apart by the Message it passed or by the payload
        // type.
        appComponent.c()
                .b(CommonService.class)
                .getNewsDetailApi(RequestUtils.getToken(appComponent.a()), infoId)
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((BaseJson<NewsDetailDto>)o);
                    }

                    public void handleResponse(BaseJson<NewsDetailDto> data){
                        if(EmptyUtils.isNotEmpty(data)) {
                            if(data.isSuccess()){
                                    message.a = 0;
                                    message.f = data.getData();
                                    message.f();
                            }else {
                                message.a = 100;
                                message.f = "";
                                message.f();
                            }
                        }
                    }

                });
    }
    //请求权限
    public void requestPermissions(Message message, RxPermissions rxPermissions){
        // f.c receives the callbacks, the caller's RxPermissions and the error handler; the three
        // overrides set codes 4, 5 and 6, ignore the lists passed to them and attach no payload.
        f.c(new f.a_2(){

            @Override
            public void a() {
                message.a = 4;
                message.f();
            }

            @Override
            public void a(List<String> perm) {
                message.a = 5;
                message.f();
            }

            @Override
            public void b(List<String> perm) {
                message.a = 6;
                message.f();
            }
        },rxPermissions, errorHandler);
    }
    /**
     * Runs the base teardown first, then drops the component and handler; a later load would fail
     * on the null appComponent, and a later permission request would pass a null handler.
     */
    @Override
    public void a() {
        super.a();
        this.errorHandler = null;
        this.appComponent = null;
    }
}
