/*
 * Installed by HttpClient on each HTTPS connection; it fetches the platform default verifier on
 * every call instead of holding one.
 */
package com.selmetia.sdk.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {

	// Delegates to the platform's default hostname check
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname,
				session);
	}

}
