/*
 * Part of the stand-in back end (see StubServer): the main screen's handshake. It answers 304 (Not
 * Modified) to an app version this device has already sent, 200 otherwise, from the versions each
 * device sent so far.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class MainEndpoints {
    private final Map<String, Set<String>> versions = new HashMap<>();
    private int handshakes;

    /** Answers the exchange when it is the handshake; false for any other call. */
    boolean answered(HttpExchange exchange, String method, String path, String body) throws IOException {
        if (!path.equals("handshake") || !method.equals("POST")) return false;
        Map<String, String> form = StubServer.form(body);
        boolean isNew = versions.computeIfAbsent(form.getOrDefault("deviceUID", ""), device -> new HashSet<>())
                .add(form.getOrDefault("appVersion", ""));
        handshakes++;
        if (!isNew) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return true;
        }
        StubServer.send(exchange, 200, "{\"success\":true}");
        return true;
    }

    int handshakes() {
        return handshakes;
    }
}
