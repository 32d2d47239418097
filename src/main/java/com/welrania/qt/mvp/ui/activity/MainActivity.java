/*
 * Runs the home screen with two presenters. b(Bundle) calls b to request permissions and load
 * weather, news types and banner news once. parkCarPresenter reloads the user's cars and parking
 * records on every onResume. Replies tagged with HomeParkCarPresenter go to onParkCarMessage, and
 * all others are switched on their code in a(Message). The function grid comes from three parallel
 * arrays, and a tap opens the screen at the same index. An event tagged "hide" shows the
 * new-message marker, and opening MessageActivity hides it again.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.MainMoreTypeBean;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;
import com.welrania.qt.mvp.presenter.HomeFragmentPresenter;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.adapter.BannerAdapter;
import com.welrania.qt.mvp.ui.adapter.MainMoreTypeAdapter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.Subscriber;

/**
 * The home screen: weather, news, the user's car and current parking, and the function grid.
 */
public class MainActivity extends BaseActivity<HomeFragmentPresenter> implements d_2 {

    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.tv_news_types)
    TextView tvNewsTypes;
    @BindView(R.id.tv_new_msg)
    TextView tvNewMsg;
    @BindView(R.id.tv_car_tip)
    TextView tvCarTip;
    @BindView(R.id.lly_records)
    LinearLayout llyRecords;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * NAMES, ICONS and SCREENS are read by the same index, so they must keep the same length and
     * order. For example, entry 6 is 购买月卡 with home_buy_card and BuyCardActivity.
     */
    private static final String[] NAMES = {"代缴停车费", "欠费补缴", "违章查询", "我的订单", "停车记录",
            "钱包充值", "购买月卡", "车辆管理", "卡包", "优惠券", "服务网点", "信用规则", "用户列表", "消息"};
    private static final int[] ICONS = {R.drawable.home_pay_others, R.drawable.home_arrears,
            R.drawable.home_violations, R.drawable.home_orders, R.drawable.home_records,
            R.drawable.home_recharge, R.drawable.home_buy_card, R.drawable.home_cars, R.drawable.home_card_pack,
            R.drawable.home_coupons, R.drawable.home_service, R.drawable.home_credit, R.drawable.home_users,
            R.drawable.home_messages};
    /**
     * Entries 0 and 1 both open PaymentOthersActivity, and openScreen tells them apart with the
     * fromPage extra.
     */
    static final Class<?>[] SCREENS = {PaymentOthersActivity.class, PaymentOthersActivity.class,
            QueryViolationsActivity.class, MyOrderActivity.class, ParkingRecordActivity.class,
            RechargeActivity.class, BuyCardActivity.class, CarManagerActivity.class, CardPackActivity.class,
            CouponActivity.class, WebsiteServiceActivity.class, CreditRulesActivity.class, UserListActivity.class,
            MessageActivity.class};

    /**
     * Created in k beside the returned HomeFragmentPresenter. Its replies carry the
     * HomeParkCarPresenter tag, and onDestroy calls its a().
     */
    private HomeParkCarPresenter parkCarPresenter;
    private BannerAdapter bannerAdapter;

    @Override
    public b_2 k() {
        parkCarPresenter = new HomeParkCarPresenter(a_2.a(this));
        return new HomeFragmentPresenter(a_2.a(this));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The banner starts with a null item list. The code 7 reply fills it later.
        bannerAdapter = new BannerAdapter(this, null);
        banner.setAdapter(bannerAdapter);
        List<MainMoreTypeBean> entries = new ArrayList<>();
        // Pairs the icon and name at index i. An ICONS array shorter than NAMES would throw here.
        for (int i = 0; i < NAMES.length; i++) {
            entries.add(new MainMoreTypeBean(ICONS[i], NAMES[i]));
        }
        MainMoreTypeAdapter grid = new MainMoreTypeAdapter() {
        };
        grid.setData(entries);
        // The click position indexes SCREENS directly, so the grid order must match the arrays.
        grid.setOnItemClickListener((view, data, position) -> openScreen(SCREENS[position], position));
        // The grid shows four entries per row, so the 14 entries fill three full rows and two
        // more.
        a_2.b(recyclerView, new GridLayoutManager(this, 4));
        recyclerView.setAdapter(grid);
        // The toasts for codes 5 and 6 in a(Message) ask for location and storage permission.
        b.requestPermissions(Message.a(this), new RxPermissions(this));
        // a(Message) tells these replies apart by code alone: 0 and 1 for weather, 2 and 3 for
        // news types, 7 for the banner list.
        b.loadWeather(Message.a(this));
        b.loadNews(Message.a(this));
        b.loadNewsList(Message.a(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, and both pass the HomeParkCarPresenter tag so a(Message)
        // routes them to onParkCarMessage.
        parkCarPresenter.loadCarList(Message.a(this, HomeParkCarPresenter.class));
        parkCarPresenter.loadParkingRecords(Message.a(this, HomeParkCarPresenter.class));
    }

    /**
     * 欠费补缴 (entry 1) asks for the plate first: PaymentOthersActivity's fromPage 1.
     */
    private void openScreen(Class<?> screen, int position) {
        // The marker is hidden only when MessageActivity is opened from the grid.
        if (screen == MessageActivity.class) {
            tvNewMsg.setVisibility(View.GONE);
        }
        // Every screen except entry 1 gets fromPage 0, including PaymentOthersActivity from entry
        // 0.
        startActivity(new Intent(this, screen).putExtra("fromPage", position == 1 ? 1 : 0));
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void a(Message message) {
        // The tag is checked first because both presenters use the same codes. Park-car code 2 is
        // a records list, while home code 2 is a news-type list.
        if (message.a(HomeParkCarPresenter.class)) {
            onParkCarMessage(message);
            return;
        }
        // Codes without a case, 4 among them, fall to default and change nothing.
        switch (message.a) {
            case 0:
                WeatherBean weather = (WeatherBean) message.f;
                tvWeather.setText(weather.getCity() + "  " + weather.getWeather() + "  "
                        + weather.getTemperature() + "  " + weather.getWind());
                break;
            case 1:
                tvWeather.setText("天气获取失败");
                break;
            case 2:
                // Titles follow the 资讯： prefix, each with two spaces after it. For example, titles
                // A and B give 资讯：A  B  with a trailing gap.
                StringBuilder types = new StringBuilder("资讯：");
                for (ConsultListDto type : (List<ConsultListDto>) message.f) {
                    types.append(type.getTitle()).append("  ");
                }
                tvNewsTypes.setText(types);
                break;
            case 3:
                tvNewsTypes.setText("暂无资讯");
                break;
            case 7:
                bannerAdapter.setItems((List<NewsListDto>) message.f);
                // Called after setItems so the ViewPager rebuilds its pages from the new list.
                bannerAdapter.notifyDataSetChanged();
                break;
            case 5:
                a("需要定位和存储权限，部分功能不能使用");
                break;
            case 6:
                a("请在系统设置中开启定位和存储权限");
                break;
            default:
                break;
        }
    }

    private void onParkCarMessage(Message message) {
        switch (message.a) {
            // Code 0 sets the tip to 我的停车 and code 100 to the no-car text. Neither touches the
            // record rows.
            case 0:
                tvCarTip.setText("我的停车");
                break;
            case 100:
                tvCarTip.setText("您还没有绑定车辆");
                break;
            case 2:
                // Old rows are removed first, because this runs on every resume and would
                // otherwise pile up duplicates.
                llyRecords.removeAllViews();
                for (ParkingRecordCacheDto record : (List<ParkingRecordCacheDto>) message.f) {
                    TextView row = new TextView(this);
                    // Padding is in pixels, 16 above and 16 below each row.
                    row.setPadding(0, 16, 0, 16);
                    // For example, a record with time 30 and pay money 5 reads: plate, name,
                    // 已停30分钟  ¥5  去缴费.
                    row.setText(record.getPlate() + "  " + record.getName() + "  已停" + record.getTime()
                            + "分钟  ¥" + record.getPayMoney() + "  去缴费");
                    // Each row's lambda captures its own record, so tapping a row opens that row's
                    // order.
                    row.setOnClickListener(v -> openOrder(record));
                    llyRecords.addView(row);
                }
                break;
            case 3:
                // Code 3 leaves the records area empty.
                llyRecords.removeAllViews();
                break;
            default:
                break;
        }
    }

    /**
     * A road record (type "0") pre-orders as fromPage 0, a lot record as 1.
     */
    private void openOrder(ParkingRecordCacheDto record) {
        Bundle bundle = new Bundle();
        // The record travels as a Serializable under "RecordCacheDto", together with isOwn 1.
        bundle.putSerializable("RecordCacheDto", record);
        // Comparing on the literal "0" means a record with a null type counts as a lot record and
        // gets fromPage 1.
        startActivity(new Intent(this, ParkCarOrdersActivity.class).putExtras(bundle)
                .putExtra("fromPage", "0".equals(record.getType()) ? 0 : 1)
                .putExtra("isOwn", 1));
    }

    /**
     * Called through org.simple.eventbus for events tagged "hide". The EventMsg contents are
     * ignored, and any such event shows the marker.
     */
    @Subscriber(tag = "hide")
    private void showNewMessage(EventMsg msg) {
        tvNewMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void i() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void j() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void a(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        parkCarPresenter.a();
    }
}
