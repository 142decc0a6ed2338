package com.woyaou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the travel backend, which can't be had here: a loopback HTTP server that answers
 * the form posts of the home screen from a JSON data file. It keeps "ads", "menus" (lists by
 * kind), "redPackets", "redModels" and "cashBack" (by type), and wraps each answer as
 * {"content": ...}.
 */
public class BackendServer implements HttpHandler {

    private final JsonObject data;
    private final HttpServer server;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(File dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return new BackendServer(JsonParser.parseString(json).getAsJsonObject());
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        JsonElement content;
        if (path.endsWith("/ad_queryAdList.services")) {
            content = list(data, "ads");
        } else if (path.endsWith("/menu_queryMenuList.services")) {
            content = list(data.getAsJsonObject("menus"), form.get("kind"));
        } else if (path.endsWith("/redPacket_queryAvailableRedPacketList.services")) {
            JsonElement type = JsonParser.parseString(form.get("orderData")).getAsJsonObject().get("product_type");
            content = ofType("redPackets", type == null ? null : type.getAsString());
        } else if (path.endsWith("/redPacket_queryNewerRedPacketModel.services")) {
            content = ofType("redModels", form.get("type"));
        } else if (path.endsWith("/redPacket_queryCashBackAmount.services")) {
            content = data.getAsJsonObject("cashBack").get(form.get("type"));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonArray list(JsonObject parent, String key) {
        return parent != null && parent.has(key) ? parent.getAsJsonArray(key) : new JsonArray();
    }

    /** Red packets of a product type: type T matches a product_type holding "aTa"; type 1 or none, all. */
    private JsonArray ofType(String key, String type) {
        JsonArray all = list(data, key);
        if (type == null || type.isEmpty() || "1".equals(type)) {
            return all;
        }
        JsonArray matching = new JsonArray();
        for (JsonElement packet : all) {
            if (packet.getAsJsonObject().get("product_type").getAsString().contains("a" + type + "a")) {
                matching.add(packet);
            }
        }
        return matching;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
