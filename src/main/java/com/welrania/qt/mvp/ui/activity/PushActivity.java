/*
 * Handles a tapped push notification. onMessage parses the intent's "body" extra as JSON into
 * PushVo and builds a Message2 record from its title, its text and its extra fields. It then opens
 * a screen chosen by the custom value. Each record gets the current formatted date and, as userId,
 * the result of c_2.a with the key "id"; plate fields are filled only for custom values "0" to
 * "4". After finish(), the record is inserted into the message DAO on an IO thread, and when that
 * completes an EventMsg is posted on the main thread. Any exception while parsing or building the
 * record opens MainActivity instead and finishes.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;

import com.welrania.qt.app.room.AppDatabaseHolder;
import com.welrania.qt.app.room.entity.Message2;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.PushVo;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import me.jessyan.art.b.e;

import org.simple.eventbus.EventBus;

public class PushActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        e.a(body);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            // A missing body makes fromJson return null, so the getExtra call below throws and
            // control moves to the catch block, which falls back to MainActivity.
            PushVo pushVo = gson.fromJson(body, PushVo.class);
            // 提取自定义参数
            String custom = pushVo.getExtra().getCustom();
            String plate = pushVo.getExtra().getPlate();
            String plateColor = pushVo.getExtra().getPlateColor();
            String startTime = pushVo.getExtra().getStartTime();
            String endTime = pushVo.getExtra().getEndTime();
            String payMoney = pushVo.getExtra().getPayMoney();
            String arrearMoney = pushVo.getExtra().getArrearMoney();
            String time = pushVo.getExtra().getTime();
            Message2 message = new Message2();
            message.title = pushVo.getBody().getTitle();
            message.text = pushVo.getBody().getText();
            message.date = DateUtils.formatDate(new Date());
            message.userId = me.jessyan.art.b.c_2.a(getApplicationContext(), "id");
            message.custom = custom;
            // Values "0" and "1" store the plate and one time, both taken from the extra's time
            // field: as inTime for "0" and as outTime for "1". Both open MainActivity.
            if ("0".equals(custom)) { // 入场通知
                message.plate = plate;
                message.plateColor = plateColor;
                message.inTime = time;
                startActivity(new Intent(this, MainActivity.class));
            } else if ("1".equals(custom)) { // 离场通知
                message.plate = plate;
                message.plateColor = plateColor;
                message.outTime = time;
                startActivity(new Intent(this, MainActivity.class));
            } else if ("2".equals(custom)) {
                message.plate = plate;
                message.plateColor = plateColor;
                message.inTime = startTime;
                message.outTime = endTime;
                message.payMoney = payMoney;
                startActivity(new Intent(this, ParkingRecordActivity.class));
            } else if ("3".equals(custom)) {
                message.plate = plate;
                message.plateColor = plateColor;
                message.inTime = startTime;
                message.outTime = endTime;
                message.payMoney = payMoney;
                startActivity(new Intent(this, ArrearsPayActivity.class));
            } else if ("4".equals(custom)) { // 欠费通知
                message.plate = plate;
                message.plateColor = plateColor;
                message.payMoney = arrearMoney;
                startActivity(new Intent(this, ArrearsPayActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // The screen finishes before the save starts, and the insert then runs on an IO
            // thread.
            finish();
            // rxjava通知界面进行刷新消息数量
            Observable
                    .create(new ObservableOnSubscribe() {
                        @Override
                        public void subscribe(ObservableEmitter emitter) throws Exception {
                            saveMessage(message, emitter);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((String) o);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        public void handleResult(String message) {
                        }

                        // Runs on the main thread after the insert completes and posts an EventMsg
                        // carrying "show" with the tag "hide".
                        @Override
                        public void onComplete() {
                            // 通知更新消息铃声
                            EventBus.getDefault().post(new EventMsg("show"), "hide");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    /**
     * Runs on the IO scheduler and completes without emitting an item. An exception from insert is
     * thrown out of subscribe, and RxJava delivers it to onError.
     */
    private void saveMessage(Message2 message, ObservableEmitter emitter) throws Exception {
        // 保存信息
        AppDatabaseHolder.getInstance(this).messageDao()
                .insert(message);
        emitter.onComplete();
    }
}
