/*
 * Fetches a URL with an HTTP GET and returns the body decoded as UTF-8, turning every failure,
 * whether an exception, a timeout or a status other than 200, into null. readAll drains a stream
 * into a byte array and closes it.
 */
package com.renmevia.coffee.mug.photo.frame.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET.
 */
public class HttpHelper {

    /**
     * Returns the response body, or null when there is no answer or the answer is not 200.
     */
    public String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 10 seconds; when one runs out the call throws, and the catch returns
            // null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status except 200 gives null without reading the body, including other 2xx codes
            // such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
