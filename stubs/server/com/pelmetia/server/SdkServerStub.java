// Stand-in for the SDK's own server (see README): answers the channel logins and real-name forms
// that the SDK posts, on 127.0.0.1, for one game whose key it is given.
package com.pelmetia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServerStub {
    private static HttpServer server;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Starts the server once for the whole run, on the port of the SDK's server address. */
    public static synchronized void start(String address, String gameKey) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(address).getPort()), 0);
        server.createContext("/sdk/login", exchange -> login(exchange, gameKey));
        server.createContext("/sdk/certification", exchange -> certification(exchange, gameKey));
        server.start();
    }

    /** A form-encoded login: the sign over the sorted fields and the game key earns a new token. */
    private static void login(HttpExchange exchange, String gameKey) throws IOException {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : body(exchange).split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8"));
        }
        String sign = fields.remove("sign");
        StringBuilder signed = new StringBuilder();
        fields.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
        if (md5(signed + "key=" + gameKey).equals(sign)) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply(exchange, 200, "{\"code\":200,\"data\":{\"val\":\"" + token + "\"}}");
        } else {
            reply(exchange, 200, "{\"code\":401,\"info\":\"签名错误\"}");
        }
    }

    /** A multipart real-name form, signed in x-sign, for a token this server gave; the id number must pass GB 11643. */
    private static void certification(HttpExchange exchange, String gameKey) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        for (String part : body(exchange).split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int name = part.indexOf("name=\"") + 6;
            int value = part.indexOf("\r\n\r\n") + 4;
            if (name > 5 && value > 3) {
                fields.put(part.substring(name, part.indexOf('"', name)), part.substring(value, part.length() - 2));
            }
        }
        String idcard = fields.get("idcard");
        String sign = md5(fields.get("game_id") + idcard + fields.get("realname") + fields.get("uid")
                + exchange.getRequestHeaders().getFirst("x-time") + gameKey);
        if (!sign.equals(exchange.getRequestHeaders().getFirst("x-sign"))) {
            reply(exchange, 403, "签名错误");
        } else if (!tokens.contains(fields.get("uid"))) {
            reply(exchange, 401, "未登录");
        } else if (!isIdNumber(idcard)) {
            reply(exchange, 400, "身份证号不正确");
        } else {
            reply(exchange, 200, "{\"code\":200}");
        }
    }

    private static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
