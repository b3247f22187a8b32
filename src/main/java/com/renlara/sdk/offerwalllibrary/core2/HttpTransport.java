/*
 * Sends one packet to a URL as an HTTP POST and turns the reply into a Response. post opens the
 * connection, attaching the shared hostname verifier for https, and writes packet.toBytes() as the
 * body. It then reads the normal stream with Response.read, or the error stream with
 * Response.readError when that read throws IOException. Any other exception becomes a NET_ERROR
 * response instead of propagating, but null is returned when neither stream yields input.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class HttpTransport {
    /**
     * When non-null, it is sent as the User-Agent header on each request; when null, no header is
     * set here.
     */
    public static String userAgent;
    final static HostnameVerifier hostnameVerifier = new DefaultHostnameVerifier();

    public static Response post(URL url, Packet packet) {

        Response response = null;
        // The do/while(false) with an unconditional break runs the body exactly once.
        do {
            try {
                HttpURLConnection connection;

                // 创建连接
                if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
                    HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                    https.setHostnameVerifier(hostnameVerifier);
                    connection = https;
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }

                applyUserAgent(connection);

                // 配置参数
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Asks the server to close the connection after this exchange instead of keeping
                // it alive.
                connection.setRequestProperty("connection", "close");

                // 发送数据
                DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
                stream.write(packet.toBytes());
                stream.flush();
                if (stream != null) {
                    stream.close();
                }

                // 连接服务器
                connection.connect();

                InputStream input = null;

                // 获取返回数据
                try {
                    // HttpURLConnection throws IOException here for error statuses, which moves
                    // reading to the error stream below.
                    input = connection.getInputStream();

                    if (input != null) {
                        response = Response.read(packet, new DataInputStream(input));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    input = connection.getErrorStream();
                    if (input != null) {
                        response = Response.readError(packet, new DataInputStream(input));
                    }
                } finally {
                    // Whichever stream was read is closed here; an IOException from close reaches
                    // the outer handler and replaces the response with NET_ERROR.
                    if (input != null) {
                        input.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                response = Response.fromResultCode(ResultCode.NET_ERROR);
            } catch (Exception e) {
                e.printStackTrace();
                response = Response.fromResultCode(ResultCode.NET_ERROR);
            }

            break;

        } while (false);

        return response;
    }

    private static void applyUserAgent(HttpURLConnection connection) {
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
    }
}
