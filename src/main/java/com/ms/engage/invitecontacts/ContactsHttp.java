/*
 * Each call opens its own connection, adds the bearer header and, for POST, an empty form body,
 * then reads the whole reply into a string and disconnects.
 */
package com.ms.engage.invitecontacts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The HTTP calls of the contact sources: a GET with a bearer token or a form POST, answering the body. */
final class ContactsHttp {

    private ContactsHttp() {
    }

    static String request(String url, String method, String bearerToken) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Connect and read each give up after 20 seconds, throwing to the caller.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        if (bearerToken != null) connection.setRequestProperty("Authorization", "Bearer " + bearerToken);
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Nothing is written, so the POST body is empty; closing the stream sends it.
            connection.getOutputStream().close();
        }
        // From status 400 up the error body is read and returned, not thrown; a null error stream
        // yields an empty string.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            // Decoded as UTF-8 whatever charset the reply declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
