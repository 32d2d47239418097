/*
 * Queries cards on sale, the user's valid or invalid cards, and current or overdue coupons, and
 * creates a card order. Every call goes through request(), which applies the loading schedulers
 * and turns a BaseJson answer into a result code. Lists are always requested with the fixed paging
 * values FIRST and PAGE_END, so these queries do no further paging. service(), token() and
 * userId() read fresh values on each call.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.b.c_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Cards and coupons: lists answer 0 with the list or 100 when empty; a created card order answers
 * 1 with its BoCardDto. A refusal shows the server's text.
 */
public class CardPresenter extends BasePresenter<CommonRepository> {
    /**
     * Fixed paging strings passed to every list request, FIRST in the first paging slot and
     * PAGE_END in the second.
     */
    private static final String FIRST = "0";
    private static final String PAGE_END = "100";
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    public CardPresenter(a_2 appComponent) {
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

    public void queryCardsOnSale(Message message) {
        // Passes null as the second argument, where the per-user queries below pass userId().
        request(service().getCardSearchList(token(), null, FIRST, PAGE_END), message, true);
    }

    public void queryMyCards(Message message, boolean valid) {
        request(valid ? service().getValidCardList(token(), userId(), FIRST, PAGE_END)
                : service().getInvalidCardList(token(), userId(), FIRST, PAGE_END), message, true);
    }

    public void queryCoupons(Message message, boolean history) {
        request(history ? service().getCouponOverdueList(token(), userId(), FIRST, PAGE_END)
                : service().getValidCouponList(token(), userId(), FIRST, PAGE_END), message, true);
    }

    public void createCardBusiness(Message message, String cardCode, String plate, String plateColor) {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId());
        body.put("cardCode", cardCode);
        body.put("plate", plate);
        body.put("plateColor", plateColor);
        request(service().createBusinessRequest(token(), RequestUtils.toRequestBody(appComponent.g().a(body))), message, false);
    }

    /**
     * Accepts any BaseJson stream, so the lists and the card order share one handler; isList
     * decides how a success is coded.
     */
    private void request(Observable<? extends BaseJson<?>> request, Message message, boolean isList) {
        request.compose(RxTransformers.applySchedulersWithLoading(this, message))
                .subscribe(new RxSubscriber(errorHandler) {
                    @Override
                    public void onResponse(Object o) {
                        BaseJson<?> data = (BaseJson<?>) o;
                        // A refusal shows the text and returns without setting a code or calling
                        // message.f().
                        if (!data.isSuccess()) {
                            message.d().a(data.getMsg());
                            return;
                        }
                        // A created order always answers 1. A list answers 0 when non-empty and
                        // 100 when EmptyUtils finds it empty. For example, a success with an empty
                        // list gives 100, and that empty data is still placed in message.f.
                        message.a = !isList ? 1 : EmptyUtils.isNotEmpty(data.getData()) ? 0 : 100;
                        message.f = data.getData();
                        message.f();
                    }
                });
    }
}
