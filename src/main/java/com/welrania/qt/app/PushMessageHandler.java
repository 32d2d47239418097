/*
 * Receives Umeng push messages, stores each displayed notification as a row in the local message
 * table, and builds the notification the SDK shows. getNotification is the entry point: it posts
 * an EventBus event, hands the message to SaveMessageTask, and returns the result of
 * buildNotification. The task runs on a background thread, maps the message and its extra map into
 * a Message2, and inserts it through the DAO from AppDatabaseHolder. Custom messages are not
 * stored; they are only reported to UTrack on the main thread.
 */
package com.welrania.qt.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.welrania.qt.R;
import com.welrania.qt.app.room.AppDatabaseHolder;
import com.welrania.qt.app.room.entity.Message2;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import me.jessyan.art.b.e;

import org.simple.eventbus.EventBus;

public class PushMessageHandler extends UmengMessageHandler{

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Notification getNotification(Context context, UMessage msg) {
        e.a("getNotification回调了---------->"+msg.builder_id);
        // Posts an EventMsg carrying "show" under the EventBus tag "hide", so only subscribers
        // registered for that tag receive it.
        EventBus.getDefault().post(new EventMsg("show"),"hide");
        e.a("显示show消息");
        // Both branches save and build the same way, so any builder_id yields a stored row and a
        // notification.
        if(msg.builder_id == 1){
            saveMessage(context,msg);
            return buildNotification(context, msg);
        }else{
            saveMessage(context,msg);
            return buildNotification(context, msg);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildNotification(Context context, UMessage msg) {
        // From Android O a notification needs a channel, so the channel is created here before the
        // builder that names the same "channel_id". Renaming one id without the other leaves the
        // notification without a matching channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("channel_id", "推送消息", importance);
            channel.setDescription(context.getString(R.string.app_name_su_qian));
            channel.setShowBadge(false);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
            // 200, pause 300, vibrate 400, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this for every message is allowed.
            if (notificationManager!=null)
                notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"channel_id");
            builder.setSmallIcon(R.mipmap.ic_icon)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon))
                    .setContentTitle(msg.title)
                    .setContentText(msg.text).setAutoCancel(true);
            return  builder.build();
        } else {
            // Below O the platform builder is used without a channel; title, text and auto-cancel
            // are set the same way as above.
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_icon)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon))
                    .setContentTitle(msg.title)
                    .setContentText(msg.text).setAutoCancel(true);
            return  builder.build();
        }
    }

    /**
     * A null message is skipped. Otherwise the insert runs off the main thread, because Room
     * rejects main-thread database access unless it is allowed, and the builder in
     * AppDatabaseHolder does not allow it.
     */
    private void saveMessage(Context context, UMessage msg) {
        if(msg != null){
            new SaveMessageTask(context).execute(msg);
        }
    }

    /**
     * Keeps the context it is given. The database lookup and the user id lookup both use its
     * application context.
     */
    private static class SaveMessageTask extends AsyncTask<UMessage,Void,Void>{
        private Context context;

        public SaveMessageTask(Context context){
            this.context = context;
        }

        @Override
        protected Void doInBackground(UMessage... uMessages) {
            return insertMessage(uMessages);
        }

        /**
         * Only the first element of the varargs array is used; saveMessage passes exactly one
         * message.
         */
        protected Void insertMessage(UMessage...uMessages){
            Message2 messageBean = buildMessageBean(uMessages[0]);
            AppDatabaseHolder.getInstance(context).messageDao().insert(messageBean);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleResult(aVoid);
        }

        /**
         * Nothing follows the insert. The result is always null and is handed to the default
         * onPostExecute.
         */
        protected void handleResult(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * Copies title, text and custom, and stamps the row with the current time via
         * DateUtils.formatDate, so the date is when the device built the notification. userId is
         * the value c_2.a returns for key "id".
         */
        private Message2 buildMessageBean(UMessage msg){
            Message2 message = new Message2();
            message.title = msg.title;
            message.text = msg.text;
            message.date = DateUtils.formatDate(new Date());
            message.userId = me.jessyan.art.b.c_2.a(context.getApplicationContext(),"id");
            message.custom = msg.custom;
            // custom is the message type; each type carries its own extra keys
            if("0".equals(msg.custom)){
                if(msg.extra != null){
                    Iterator<Map.Entry<String, String>> it =  msg.extra.entrySet().iterator();
                    while (it.hasNext()){
                        Map.Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        // Keys not named in a branch are ignored. For type "0", the "time" key
                        // fills inTime.
                        if(key != null){
                            if(key.equals("plate")){
                                message.plate = entry.getValue();
                            }else if(key.equals("time")){
                                message.inTime = entry.getValue();
                            }else if(key.equals("plateColor")){
                                message.plateColor = entry.getValue();
                            }
                        }
                    }
                }
            }else if("1".equals(msg.custom)){
                if(msg.extra != null){
                    Iterator<Map.Entry<String, String>> it =  msg.extra.entrySet().iterator();
                    while (it.hasNext()){
                        Map.Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        if(key != null){
                            if(key.equals("plate")){
                                message.plate = entry.getValue();
                            }else if(key.equals("time")){
                                // For type "1", the same "time" key fills outTime instead. For
                                // example, extra {plate: P, time: T} gives plate P and outTime T,
                                // and leaves inTime null.
                                message.outTime = entry.getValue();
                            }else if(key.equals("plateColor")){
                                message.plateColor = entry.getValue();
                            }
                        }
                    }
                }

            }else if("2".equals(msg.custom) || "3".equals(msg.custom)){
                if(msg.extra != null){
                    Iterator<Map.Entry<String, String>> it =  msg.extra.entrySet().iterator();
                    while (it.hasNext()){
                        Map.Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        if(key != null){
                            if(key.equals("plate")){
                                message.plate = entry.getValue();
                            }else if(key.equals("startTime")){
                                // Types "2" and "3" carry both ends of the period as startTime and
                                // endTime, plus payMoney.
                                message.inTime = entry.getValue();
                            }else if(key.equals("endTime")){
                                message.outTime = entry.getValue();
                            }else if(key.equals("payMoney")){
                                message.payMoney = entry.getValue();
                            }else if(key.equals("plateColor")){
                                message.plateColor = entry.getValue();
                            }
                        }
                    }
                }
            }else if("4".equals(msg.custom)){
                if(msg.extra != null){
                    Iterator<Map.Entry<String, String>> it =  msg.extra.entrySet().iterator();
                    while (it.hasNext()){
                        Map.Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        if(key != null){
                            if(key.equals("plate")){
                                message.plate = entry.getValue();
                            }else if(key.equals("arrearMoney")){
                                // For type "4" the arrearMoney value goes into payMoney, so a
                                // reader must check custom to tell a payment from an arrear.
                                message.payMoney = entry.getValue();
                            }else if(key.equals("plateColor")){
                                message.plateColor = entry.getValue();
                            }
                        }
                    }
                }
            }
            return message;
        }
    }


    @Override
    public int getNotificationDefaults(Context context, UMessage msg) {
        return super.getNotificationDefaults(context, msg);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        e.a("通知展示到通知栏时回调------------->"+msg);
        // Custom messages get no notification and no stored row. The UTrack report is posted to
        // the main looper, so it runs on the main thread whichever thread delivered the message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick( msg );
            }
        });

    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
    }

}
