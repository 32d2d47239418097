/*
 * Exercises push handling against the StubServer. Pushes are built as JSON strings and handed to
 * PushAgent.deliver or click. The results are read back from the Room store off the main thread,
 * from the NotificationManager shadow, from the message list, from activities started by
 * PushActivity, and from logs and toasts. Each test starts signed in with the holder's database
 * instance forgotten.
 */
package com.welrania.qt.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.welrania.qt.ServerTest;
import com.welrania.qt.R;
import com.welrania.qt.Waits;
import com.welrania.qt.app.room.AppDatabaseHolder;
import com.welrania.qt.app.room.entity.Message2;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.MessageActivity;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.activity.ParkingRecordActivity;
import com.welrania.qt.mvp.ui.activity.PushActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.welrania.qt.app.room.AppDatabaseTest.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * Pushes arriving through the push stand-in, clicked notifications, the message store
 * and list, the Meizu channel and request errors on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        app.signIn();
        // Forces getInstance to build a new database for this test, so stored counts start from
        // what the test delivers.
        com.welrania.qt.app.room.AppDatabaseTest.resetHolder();
    }

    /**
     * Flat key, value pairs for the extra object of push types 0 to 4, indexed by type; push reads
     * them two at a time.
     */
    private static final String[][] EXTRAS = {
            {"plate", "苏N12345", "plateColor", "0", "time", "08:00"},
            {"plate", "苏N12345", "plateColor", "0", "time", "10:00"},
            {"plate", "苏N12345", "plateColor", "0", "startTime", "08:00", "endTime", "10:00", "payMoney", "400"},
            {"plate", "苏N12345", "plateColor", "0", "startTime", "08:00", "endTime", "10:00", "payMoney", "400"},
            {"plate", "苏N12345", "plateColor", "0", "arrearMoney", "800"},
    };

    /**
     * Builds the push JSON: display_type, a body whose title, text and custom all derive from
     * type, and an extra. For type 4 the extra gets plate, plateColor and arrearMoney 800.
     */
    private static String push(String displayType, int type) {
        JsonObject body = new JsonObject();
        body.addProperty("title", "通知" + type);
        body.addProperty("text", "内容" + type);
        body.addProperty("custom", String.valueOf(type));
        JsonObject extra = new JsonObject();
        for (int i = 0; i < EXTRAS[type].length; i += 2) {
            extra.addProperty(EXTRAS[type][i], EXTRAS[type][i + 1]);
        }
        JsonObject push = new JsonObject();
        push.addProperty("display_type", displayType);
        push.add("body", body);
        push.add("extra", extra);
        return push.toString();
    }

    private List<Message2> stored() throws Exception {
        // Room rejects main-thread queries, so the read goes through offMain; u1 is the user these
        // tests expect signIn to have stored.
        return offMain(() -> AppDatabaseHolder.getInstance(context).messageDao().findByUserId("u1"));
    }

    @Test
    public void notificationsOfEveryTypeAreStoredShownAndListed() throws Exception {
        MainActivity home = app.open(MainActivity.class, new Intent());
        // Deliveries run on a worker thread that is joined. An exception there ends only that
        // thread, so a failed delivery shows up as Waits.until timing out.
        Thread worker = new Thread(() -> {
            for (int type = 0; type < 5; type++) {
                try {
                    PushAgent.getInstance(context).deliver(push("notification", type));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        worker.start();
        worker.join();
        // Storing may finish after deliver returns, so the test polls until all five rows exist.
        Waits.until(() -> {
            try {
                return stored().size() == 5;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        Map<String, Message2> byType = new HashMap<>();
        // Keyed by custom, which holds the type; each type appears once, so no entry is
        // overwritten.
        stored().forEach(m -> byType.put(m.custom, m));
        // These asserts fix how extras map to columns. time becomes inTime for type 0 and outTime
        // for type 1, endTime becomes outTime, and type 4's arrearMoney lands in payMoney.
        assertEquals("08:00", byType.get("0").inTime);
        assertEquals("10:00", byType.get("1").outTime);
        assertEquals("400", byType.get("2").payMoney);
        assertEquals("10:00", byType.get("3").outTime);
        assertEquals("800", byType.get("4").payMoney);
        assertEquals("通知4", byType.get("4").title);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One system notification per push, on channel channel_id.
        assertEquals(5, shadowOf(notifications).getAllNotifications().size());
        assertEquals("channel_id", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
        // The new-message marker on the home screen, opened before the pushes, must now be
        // visible.
        assertTrue(home.findViewById(R.id.tv_new_msg).isShown());

        RecyclerView rows = app.open(MessageActivity.class, new Intent()).findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            // Rows follow the order of stored(), so position i is matched to stored message i. Its
            // view type must be the layout id for its type.
            int type = Integer.parseInt(stored().get(i).custom);
            int[] layouts = {R.layout.item_notification_msg, R.layout.item_notification_msg1, R.layout.item_notification_msg2,
                    R.layout.item_notification_msg3, R.layout.item_notification_msg4};
            assertEquals(layouts[type], rows.getAdapter().getItemViewType(i));
        }
    }

    @Test
    public void aCustomMessageIsReportedClickedOnTheMainThread() throws Exception {
        int before = UTrack.getInstance(context).clicked.size();
        // The click report for a custom push is posted rather than made at once: the count moves
        // only after the main looper runs, and nothing is stored.
        PushAgent.getInstance(context).deliver(push("custom", 1));
        assertEquals(before, UTrack.getInstance(context).clicked.size());
        idleMainLooper();
        assertEquals(before + 1, UTrack.getInstance(context).clicked.size());
        assertEquals(0, stored().size());
    }

    @Test
    public void aClickedNotificationOpensTheApp() throws Exception {
        PushAgent.getInstance(context).click(push("notification", 0));
        // getNextStartedActivity reads what the application started, so the launch target is
        // checked without any screen open.
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    private String openedByVendorClick(String body) {
        // app.open signs in first. The screen must finish itself right after starting its target,
        // whose class name is returned.
        PushActivity screen = app.open(PushActivity.class, new Intent().putExtra("body", body));
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aVendorChannelClickSavesTheMessageAndOpensItsScreen() throws Exception {
        // Target screen by push type: 0 and 1 go home, 2 to parking records, 3 and 4 to arrears
        // payment.
        String[] screens = {MainActivity.class.getName(), MainActivity.class.getName(), ParkingRecordActivity.class.getName(),
                ArrearsPayActivity.class.getName(), ArrearsPayActivity.class.getName()};
        for (int type = 0; type < 5; type++) {
            JsonObject body = new com.google.gson.JsonParser().parse(push("notification", type)).getAsJsonObject();
            // The type is also copied into extra as custom, where this path is expected to read
            // it.
            body.getAsJsonObject("extra").addProperty("custom", String.valueOf(type));
            assertEquals(screens[type], openedByVendorClick(body.toString()));
        }
        // Saving may finish after the screens return, so requests and the looper are settled
        // before counting.
        app.settle();
        assertEquals(5, stored().size());
        // A body that is not JSON still opens the home screen and stores nothing, so the count
        // stays at five.
        assertEquals(MainActivity.class.getName(), openedByVendorClick("not json"));
        assertEquals(5, stored().size());
    }

    @Test
    public void theMeizuChannelHandsItsPushIdToTheReceiver() {
        idleMainLooper();
        // The message must be longer than the prefix plus the full arrow, so a log carrying an
        // empty push id does not match.
        assertTrue(ShadowLog.getLogsForTag("MVPArt").stream().anyMatch(log -> log.msg.startsWith("MeizuReceiver-----pushId---")
                && log.msg.length() > "MeizuReceiver-----pushId------------------->".length()));
    }

    @Test
    public void aReplyOfTheWrongShapeGivesItsToastOnTheScreen() throws Exception {
        // Replaces content of the first newsDetails entry with an object; ServerTest reloads the
        // shipped data before the next test.
        app.reset(data -> data.getAsJsonArray("newsDetails").get(0).getAsJsonObject().add("content", new JsonObject()));
        app.open(NewsDetailActivity.class, new Intent().putExtra("code", "N101"));
        assertEquals("数据解析错误", getTextOfLatestToast());
    }
}
