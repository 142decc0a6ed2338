/*
 * Encodes a sorted map as a UTF-8 form body, POSTs it to CommConfig.SERVER_URL plus path, and
 * parses the JSON reply into the requested type with Gson. Any IOException comes out as a
 * RuntimeException.
 */
package com.woyaou.util;

import com.google.gson.Gson;
import com.woyaou.config.CommConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class FormHandleUtil {

    /**
     * 把表单POST到服务器的path，用Gson把返回的JSON解析为type。阻塞调用，不要在主线程执行。
     */
    public static <T> T submitForm(String path, TreeMap<String, String> form, Type type) {
        try {
            StringBuilder body = new StringBuilder();
            // Keys and values are URL-encoded and joined with '&'; {kind=a b} becomes "kind=a+b".
            // A null value makes URLEncoder throw.
            for (Map.Entry<String, String> entry : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // path is appended directly to the base URL, so it must start with "/", as every shown
            // path does.
            HttpURLConnection conn = (HttpURLConnection) new URL(CommConfig.SERVER_URL + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // getInputStream throws IOException for HTTP error statuses, which becomes the
            // RuntimeException below.
            try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                return new Gson().fromJson(reader, type);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
