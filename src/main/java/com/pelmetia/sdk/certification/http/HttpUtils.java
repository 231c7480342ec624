/*
 * Sends POST requests on a fresh background thread and delivers the outcome on the main thread.
 * doPost starts the thread; post builds the connection, encodes the body from the Content-Type
 * header, and reads the status and response text. It then posts a task to the main-looper handler,
 * which calls doSucess for a 2xx status and doFailure otherwise. digest produces the MD5 hex that
 * core HttpUtils uses to sign requests.
 */
package com.pelmetia.sdk.certification.http;

import android.os.Handler;
import android.os.Looper;

import com.pelmetia.sdk.core.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * title：HTTP请求：后台线程发送，主线程回调
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * Bound to the main looper when the class loads; callbacks run only when that looper processes
     * its queue, which is why tests idle it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * title：POST参数，请求体按Content-Type编码：multipart/form-data，否则为表单编码
     */
    public static void doPost(final String url, final Map<String, String> params, final Map<String, String> headers,
                              final String tag, final HttpCallBack callBack) {
        // Each call starts its own thread, with no pool; the caller returns at once, and the
        // result comes only through the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, params, headers, tag, callBack);
            }
        }).start();
    }

    /**
     * Never lets an IOException escape: any such error becomes the code -1 with the exception
     * message, so the callback is always posted for those failures.
     */
    private static void post(String url, Map<String, String> params, Map<String, String> headers,
                             String tag, final HttpCallBack callBack) {
        int code;
        String result;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading may each take up to 10 seconds; running out of time raises an
            // IOException, which is reported as -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // headers must not be null: iterating it would throw on the background thread, and no
            // callback would ever be posted.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            StringBuilder body = new StringBuilder();
            // String.valueOf turns a missing header into the text "null", which fails the
            // multipart test, so the body is form-encoded.
            String contentType = String.valueOf(headers.get("Content-Type"));
            if (contentType.startsWith("multipart/form-data")) {
                // The boundary comes from the current time in milliseconds; it is not checked
                // against the values in the body.
                String boundary = "----SYBoundary" + System.currentTimeMillis();
                // Replaces whatever multipart type the caller gave with one that carries the
                // boundary; the server needs this to split the body into parts.
                contentType = "multipart/form-data; boundary=" + boundary;
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Each parameter becomes one part: for {a=1} and boundary B this writes "--B",
                    // the Content-Disposition line with name "a", a blank line, then "1". The
                    // closing "--B--" line follows after the loop.
                    body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                            .append(param.getKey()).append("\"\r\n\r\n").append(param.getValue()).append("\r\n");
                }
                body.append("--").append(boundary).append("--\r\n");
            } else {
                // Any Content-Type other than multipart is replaced with the form-encoded type.
                contentType = "application/x-www-form-urlencoded";
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Keys and values are URL-encoded and joined with "&" in the map's iteration
                    // order: {a=1, b=x y} becomes "a=1&b=x+y".
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            // Set after the header loop, so it overrides any Content-Type the caller passed in.
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode waits for the server's answer to the body written above.
            code = connection.getResponseCode();
            // Reads the error stream for any status outside 200 to 299; that stream can be null,
            // and read then returns "".
            result = read(code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream());
            LogUtils.d(TAG, tag + "_" + code + ":" + result);
        } catch (IOException e) {
            LogUtils.e(TAG, tag + "_请求出错", e);
            code = -1;
            // String.valueOf turns a null exception message into "null", so the callback never
            // receives a null string.
            result = String.valueOf(e.getMessage());
        }
        final int responseCode = code;
        final String response = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only 200 to 299 counts as success; -1 and every other status go to doFailure.
                if (responseCode >= 200 && responseCode < 300) {
                    callBack.doSucess(response);
                } else {
                    callBack.doFailure(response, responseCode);
                }
            }
        });
    }

    /**
     * Returns "" for a null stream; otherwise it reads 4096 bytes at a time until end of stream,
     * then decodes everything as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * title：MD5，小写十六进制
     */
    public static String digest(String content) {
        // Hashes the UTF-8 bytes; %02x writes each byte, negative ones included, as exactly two
        // lowercase hex digits, giving 32 characters in all.
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires MD5 support, so this only wraps a checked exception that
            // is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
