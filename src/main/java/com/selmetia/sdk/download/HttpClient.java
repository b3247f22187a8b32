/*
 * Sends an encoded RequestPacket as an HTTP POST and turns the reply into a Response. HTTPS
 * connections first get a fresh default TLS socket factory and the shared hostname verifier that
 * delegates to the platform check. The optional user agent is then applied, and request.encode()
 * becomes the whole request body. A readable reply goes to Response.parse and an error reply to
 * Response.parseNetworkError; any other failure yields a NET_ERROR Response.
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

public class HttpClient {

	/**
	 * Shared by all calls; while null, no User-Agent header is set.
	 */
	public static String userAgent;

	static final HostnameVerifier hostnameVerifier = new SystemHostnameVerifier();

	public static Response post(URL url, RequestPacket request) {
		HttpURLConnection connection = null;
		Response response = null;
		InputStream is = null;
		try {
			if (url.getProtocol().toLowerCase(Locale.getDefault())
					.equals("https")) {
				// Must run before openConnection, since a new HttpsURLConnection takes the default
				// factory that is current when it is created; the change applies to the whole
				// process.
				initSslContext();
				HttpsURLConnection httpsConnection = (HttpsURLConnection) url
						.openConnection();
				httpsConnection.setHostnameVerifier(hostnameVerifier);
				connection = httpsConnection;
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}

			applyUserAgent(connection);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Asks the server to close the socket after replying.
			connection.setRequestProperty("connection", "close");

			DataOutputStream dos = null;
			dos = new DataOutputStream(connection.getOutputStream());
			dos.write(request.encode());
			dos.flush();

			if (dos != null) {
				dos.close();
			}
			connection.connect();

			// HttpURLConnection throws IOException here for error statuses, so the error stream is
			// parsed instead; when there is no error stream, post returns null.
			try {
				is = connection.getInputStream();
				if (is != null) {
					DataInputStream dis = null;
					dis = new DataInputStream(is);
					response = Response.parse(request, dis);
				}
			} catch (IOException e) {
				e.printStackTrace();
				is = connection.getErrorStream();
				if (is != null) {
					DataInputStream dis = null;
					dis = new DataInputStream(is);
					response = Response.parseNetworkError(request, dis);
				}
			} finally {

				if (is != null) {
					is.close();
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
			response = Response.failure(ResponseCode.NET_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			response = Response.failure(ResponseCode.NET_ERROR);
		}

		return response;
	}

	// Installs a TLS context backed by the platform's default trust store
	private static void initSslContext() {
		final SSLContext sc;
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void applyUserAgent(HttpURLConnection conn) {
		if (userAgent != null) {
			conn.setRequestProperty("User-Agent", userAgent);
		}
	}

}
