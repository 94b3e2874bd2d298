package com.evtania.cyclenow.api;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Serves fixed bodies by request path (404 otherwise); points the providers at itself via ApiHost. */
public class ProviderServer implements Closeable {
    private final HttpServer server;
    private final Map<String, String> bodies = new HashMap<>();

    public ProviderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public ProviderServer serve(String path, String body) {
        bodies.put(path, body);
        return this;
    }

    @Override
    public void close() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop(0);
    }
}
