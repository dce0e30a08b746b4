/*
 * Each test gets its own server instance, started before the test and shut down after; queued
 * replies are served first in, first out.
 */
package com.seltezo.merchant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Points the app's API client at a MockWebServer, as -Dapi.url does, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // The property is set after start() because url() needs the bound port. The URL ends in
        // "/", as Retrofit base URLs must.
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("api.url");
        server.shutdown();
    }

    /** Queues a reply; single quotes stand for double ones. */
    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json.replace('\'', '"')));
    }
}
