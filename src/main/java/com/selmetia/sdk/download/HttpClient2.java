/*
 * Sends an encoded RequestPacket as an HTTP POST and turns the reply into a Response. For HTTPS
 * URLs, a fresh TLS context is installed as the process-wide default socket factory and the
 * hostname verifier is set before use. The optional static user agent is applied to every
 * connection. A normal reply goes through Response.parse and an error stream through
 * Response.parseNetworkError, while an exception becomes a NET_ERROR failure.
 */
package com.selmetia.sdk.download;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpClient2 {
    /**
     * When null, no User-Agent header is set and the connection's own default is used.
     */
    public static String userAgent = null;
    final static HostnameVerifier hostnameVerifier = new SystemHostnameVerifier();

    public static Response sendRequest(URL url, RequestPacket request) {
        HttpURLConnection urlConnection;
        DataOutputStream os = null;
        InputStream is = null;
        Response response;
        try {
            // Compares the protocol in lower case, so "HTTPS" and "https" take the same branch.
            if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
                initSsl();
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url
                    .openConnection();
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
                urlConnection = httpsURLConnection;
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            applyUserAgent(urlConnection);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            // Asks the server to close the connection after this exchange instead of keeping it
            // alive.
            urlConnection.setRequestProperty("connection", "close");
            os = new DataOutputStream(urlConnection.getOutputStream());
            // The whole encoded packet is written and the stream closed before the reply is read.
            os.write(request.encode());
            os.flush();
            if (os != null) {
                os.close();
            }
            urlConnection.connect();
            // getInputStream throws IOException for an HTTP error status, so the catch below reads
            // the error stream instead.
            try {
                is = urlConnection.getInputStream();
                if (is != null) {
                    response = Response.parse(request, new DataInputStream(is));
                } else {
                    // With no stream, the method returns null instead of a failure Response.
                    response = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                is = urlConnection.getErrorStream();
                if (is != null) {
                    response = Response.parseNetworkError(request, new DataInputStream(is));
                } else {
                    response = null;
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            response = Response.failure(ResponseCode.NET_ERROR);
        } catch (Exception e1) {
            e1.printStackTrace();
            response = Response.failure(ResponseCode.NET_ERROR);
        }
        return response;
    }

    private static void initSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void applyUserAgent(HttpURLConnection connection) {
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
    }


}
