/*
 * Base class whose static AppServer is created once per test class, before the app reads
 * api.domain, and stopped after its last test. Before each test, reset with an empty change
 * restores the shipped data, so a change a test makes lasts only for that test.
 */
package com.welrania.qt;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Tests of the app against the stand-in server: one server a class, its data fresh for each test.
 */
public abstract class ServerTest {
    protected static AppServer app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new AppServer();
    }

    @AfterClass
    public static void stopServer() {
        app.stop();
    }

    @Before
    public void freshData() throws Exception {
        app.reset(data -> { });
    }
}
