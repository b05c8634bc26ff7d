package stubs.server;

import org.junit.rules.ExternalResource;

/**
 * Runs a StubServer for a test class, and points the app's api.base.url setting at it before the
 * application is created, so the DI root's AppApiHelper reads this address.
 */
public final class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0).start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    public StubServer server() {
        return server;
    }
}
