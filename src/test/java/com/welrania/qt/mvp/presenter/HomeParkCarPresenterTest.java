/*
 * Runs HomeParkCarPresenter.loadCarList against the StubServer for two users and compares the
 * codes reported to a recording view.
 */
package com.welrania.qt.mvp.presenter;

import android.app.Application;

import com.welrania.qt.ServerTest;
import com.welrania.qt.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.b.c_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeParkCarPresenterTest extends ServerTest {
    /**
     * Records message.a of every Message passed to a(Message); i, j and a(String) do nothing.
     */
    static class View implements d_2 {
        final List<Integer> codes = new ArrayList<>();

        public void i() {
        }

        public void j() {
        }

        public void a(String message) {
        }

        public void a(Message message) {
            codes.add(message.a);
        }
    }

    private List<Integer> loadCarListAs(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        // id and token are set through c_2.a before the presenter is built; the test then waits
        // until at least one code arrives.
        c_2.a(app, "id", userId);
        c_2.a(app, "token", "t1");
        View view = new View();
        new HomeParkCarPresenter(a_2.a(app)).loadCarList(Message.a(view));
        Waits.until(() -> !view.codes.isEmpty());
        return view.codes;
    }

    @Test
    public void aUserWithACarGetsCode0AndOneWithoutGets100() {
        // List.of with one element also checks that no second code was recorded by the time the
        // wait ended.
        assertEquals(List.of(0), loadCarListAs("u1"));
        assertEquals(List.of(100), loadCarListAs("u2"));
    }
}
