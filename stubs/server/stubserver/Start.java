package stubserver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.file.Paths;

import me.jessyan.art.b.c_2;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the stand-in server, as Android's launcher would, under Robolectric:
 * the server (data from -Ddata, default stubs/server/data.json), the app pointed at it through
 * api.domain, its user signed in, then the launcher screen, or -Dscreen with -Dextras
 * (name=value pairs joined by '&': a number, true/false, text, or ClassName:{json} for an object).
 * Prints what the screen shows and writes its picture to -Dpng (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Start {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Paths.get(System.getProperty("data", "stubs/server/data.json")));
        System.setProperty("api.domain", server.url());
        System.out.println("server: " + server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        c_2.a(app, "id", server.user().get("id").getAsString());
        c_2.a(app, "token", server.user().get("token").getAsString());
        String screen = System.getProperty("screen");
        Intent intent = screen == null || screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        String extras = System.getProperty("extras");
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split("&")) {
                putExtra(intent, pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Robolectric runs work queued on the main looper when the test idles it, rather than on
        // its own as on a device; 100 rounds with 20 ms sleeps give background requests about two
        // seconds to post their results before the screen is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + type.getName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static void putExtra(Intent intent, String name, String value) throws ClassNotFoundException {
        if (value.matches("-?\\d+")) {
            intent.putExtra(name, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(name, Boolean.parseBoolean(value));
        } else if (value.contains(":{")) {
            int split = value.indexOf(":{");
            intent.putExtra(name, (Serializable) new Gson().fromJson(value.substring(split + 1), Class.forName(value.substring(0, split))));
        } else {
            intent.putExtra(name, value);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
