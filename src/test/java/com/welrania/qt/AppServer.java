/*
 * Owns one StubServer for the app under test. The constructor starts it and publishes its url as
 * the api.domain system property; reset reloads the shipped JSON with a per-test change, and stop
 * shuts the server down and clears the property. open signs in, builds an activity through
 * Robolectric and then calls settle, which waits out the requests that activity made.
 */
package com.welrania.qt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import me.jessyan.art.b.c_2;
import stubserver.StubServer;

/**
 * The stand-in server on 127.0.0.1 with the shipped data (changed by a test where it says so),
 * the app pointed at it, and screens opened as the app opens them, with the data's user signed in.
 * Start it before the application starts (in @BeforeClass), as the app reads api.domain then.
 */
public final class AppServer {
    public final StubServer server;

    public AppServer() throws Exception {
        server = StubServer.start(shippedData());
        System.setProperty("api.domain", server.url());
    }

    private static JsonObject shippedData() throws Exception {
        // Read from disk on every call, so a change applied by one reset never carries into the
        // next.
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
    }

    /** The shipped data again, changed as the test says. */
    public void reset(Consumer<JsonObject> change) throws Exception {
        JsonObject data = shippedData();
        change.accept(data);
        server.load(data);
    }

    public void signIn() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the data's user id and token through c_2.a under the keys id and token.
        c_2.a(app, "id", server.user().get("id").getAsString());
        c_2.a(app, "token", server.user().get("token").getAsString());
    }

    /** Opens a screen with the user signed in, and waits for the replies of its first requests. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        signIn();
        // setClass rewrites the caller's intent in place to target screen; setup() drives the
        // activity through create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** Lets the requests in flight answer: runs the main looper until the server has been quiet a while. */
    public void settle() {
        long end = System.currentTimeMillis() + 10_000;
        long quietSince = System.currentTimeMillis();
        int served = server.served();
        // Ends once 300 ms pass with no change in the served count, or after 10 s without failing.
        // For example, a reply served at 50 ms moves quietSince, so the loop ends near 350 ms.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (server.served() != served) {
                served = server.served();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void stop() {
        server.stop();
        System.clearProperty("api.domain");
    }
}
