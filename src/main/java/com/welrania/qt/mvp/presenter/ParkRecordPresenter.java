/*
 * Loads the user's orders a page at a time, merges road and lot sources where they come from
 * separate requests, and deletes or cancels single orders. Paged queries share queryPage, which
 * codes each answer by isRefresh. changeOrder does the same job for delete and cancel, using a
 * fixed success code. Each call reads the token, the stored "id" and the service afresh. The
 * caller owns start and length, and they are passed unchanged to both sources of a merged query.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;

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
 * The user's orders, a page at a time (start to length): 0 a first page, 1 a next page, 100 none;
 * 101 when an order is deleted, 102 when one is cancelled. A refusal shows the server's text.
 */
public class ParkRecordPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    public ParkRecordPresenter(a_2 appComponent) {
        super(appComponent.c().a(CommonRepository.class));
        this.errorHandler = appComponent.d();
        this.appComponent = appComponent;
    }

    private CommonService service() {
        return appComponent.c().b(CommonService.class);
    }

    private String token() {
        return RequestUtils.getToken(appComponent.a());
    }

    private String userId() {
        return c_2.a(appComponent.a(), "id");
    }

    /**
     * Parking orders, on the road and in parking lots.
     */
    public void queryParkOrders(Message message, boolean isRefresh, String start, String length) {
        // The two requests are combined with Observable.zip, so the merged page is emitted only
        // after both have answered, and an error in either one ends the whole stream.
        queryPage(Observable.zip(service().getAllRoadRecordList(token(), userId(), start, length),
                service().getAllLotRecordList(token(), userId(), start, length), (road, lot) -> {
                    // Lot orders are appended into the road answer's own list, so road orders come
                    // first and lot orders after. If the lot request fails or has no data, the
                    // road page goes on alone. If the road request fails, its refusal reaches
                    // queryPage.
                    if (road.isSuccess() && lot.isSuccess() && lot.getData() != null) {
                        road.getData().addAll(lot.getData());
                    }
                    return road;
                }), message, isRefresh);
    }

    public void queryCardOrders(Message message, boolean isRefresh, String start, String length) {
        queryPage(service().getAllCardRecordList(token(), userId(), start, length), message, isRefresh);
    }

    public void requestUnpaidOrders(Message message, boolean isRefresh, String start, String length) {
        queryPage(service().getUnpaidList(token(), userId(), start, length), message, isRefresh);
    }

    private void queryPage(Observable<BaseJson<List<OrderInfoDto>>> request, Message message, boolean isRefresh) {
        // Uses applySchedulers, not applySchedulersWithLoading as the other requests in this class
        // do.
        request.compose(RxTransformers.applySchedulers(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        BaseJson<List<OrderInfoDto>> data = (BaseJson<List<OrderInfoDto>>) o;
                        if (data.isSuccess() && EmptyUtils.isNotEmpty(data.getData())) {
                            // isRefresh picks the code: 0 for a first page, 1 for a next page. For
                            // example, a non-empty page fetched with isRefresh false yields 1.
                            message.a = isRefresh ? 0 : 1;
                            message.f = data.getData();
                        } else {
                            // An empty successful page also ends at 100 but shows no text. Only a
                            // refusal shows the server message, and both cases still call
                            // message.f().
                            if (!data.isSuccess()) {
                                message.d().a(data.getMsg());
                            }
                            message.a = 100;
                        }
                        message.f();
                    }
                });
    }

    /**
     * The user's parking records, road and lot: 0 with the list, 100 when there are none.
     */
    public void queryParkingRecords(Message message) {
        // Passes null for both paging arguments, unlike the paged queries above.
        Observable.zip(service().getLoadParkList(token(), userId(), null, null), service().getParkLotList(token(), userId(), null, null),
                (road, lot) -> {
                    List<SectionRecordHisPageDto> records = new ArrayList<>();
                    // Records are joined only when both sources succeed, road first. If either
                    // fails, the list stays empty and the view gets 100 with no message.
                    if (road.isSuccess() && lot.isSuccess()) {
                        records.addAll(road.getData());
                        records.addAll(lot.getData());
                    }
                    return records;
                })
                .compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        // o is the merged list from zip, so its emptiness alone decides between 0
                        // and 100; the list goes into message.f either way.
                        message.a = EmptyUtils.isNotEmpty(o) ? 0 : 100;
                        message.f = o;
                        message.f();
                    }
                });
    }

    /**
     * deleteOrder and cancelOrder send the same body to different endpoints and differ only in
     * their success code, 101 or 102.
     */
    public void deleteOrder(Message message, OrderInfoDto order) {
        changeOrder(service().userDeleteRequest(token(), orderBody(order)), message, 101);
    }

    public void cancelOrder(Message message, OrderInfoDto order) {
        changeOrder(service().userCancelApi(token(), orderBody(order)), message, 102);
    }

    /**
     * The body holds userId plus the order's code and orderType. The map is passed through
     * appComponent.g().a before RequestUtils.toRequestBody wraps it.
     */
    private okhttp3.RequestBody orderBody(OrderInfoDto order) {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId());
        body.put("code", order.getCode());
        body.put("orderType", order.getOrderType());
        return RequestUtils.toRequestBody(appComponent.g().a(body));
    }

    /**
     * On success only the code is set and message.f is not touched. On a refusal only the server
     * text is shown, and message.f() is not called.
     */
    private void changeOrder(Observable<BaseJson<String>> request, Message message, int doneCode) {
        request.compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        BaseJson<String> data = (BaseJson<String>) o;
                        if (data.isSuccess()) {
                            message.a = doneCode;
                            message.f();
                        } else {
                            message.d().a(data.getMsg());
                        }
                    }
                });
    }
}
