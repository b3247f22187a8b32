/*
 * Sends a request packet as an HTTP POST body and turns the reply into a Response. post writes
 * request.encode() to the connection and then parses the normal body with Response.parse. When
 * reading that body throws, the error body goes to Response.parseNetworkError, and any other
 * exception yields Response.failure(NET_ERROR). For https URLs it first replaces the process-wide
 * default SSL socket factory through initSslContext and applies the shared hostname verifier.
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

public class NetClient {
	final static HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();

	public static Response post(URL url, RequestPacket request) {
        HttpURLConnection connection = null;

		try {
			// The protocol is lower-cased, so HTTPS in any letter case takes the TLS branch.
			if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
				initSslContext();
				HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
				https.setHostnameVerifier(hostnameVerifier);
				connection = https;
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}

            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            // The body must be fully written before the response stream is requested.
            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            byte[] outtext = request.encode();
            os.write(outtext);
            os.flush();

            if (os != null) {
                os.close();
            }

            connection.connect();

            InputStream is = null;
            try {
                is = connection.getInputStream();
                if (is != null) {
                    return Response.parse(request, new DataInputStream(is));
                } else {
                    return null;
                }
            } catch (IOException e) {
                // HTTP error statuses make getInputStream throw. getErrorStream then supplies the
                // server's error body, or null when there is none.
                e.printStackTrace();
                is = connection.getErrorStream();
                if (is != null) {
                    return Response.parseNetworkError(request, new DataInputStream(is));
                } else {
                    return null;
                }
            } finally {
                // Closes whichever stream was read, after the Response has been built from it.
                if (is != null) {
                    is.close();
                }
            }
		} catch (IOException e) {
			e.printStackTrace();
			return Response.failure(ResponseCode.NET_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.failure(ResponseCode.NET_ERROR);
		}
	}

	private static void initSslContext() {
		SSLContext sslContext;
		try {
			sslContext = SSLContext.getInstance("TLS");
			// null trust managers: the platform's default certificate checks apply
			sslContext.init(null, null, new SecureRandom());
			// Sets the default for every HttpsURLConnection created afterwards in the process, not
			// just this one.
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
