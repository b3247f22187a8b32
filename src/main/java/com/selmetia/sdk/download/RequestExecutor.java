/*
 * Runs request packets through one shared AsyncWorker and reports each outcome to a
 * ResponseHandler. send wraps the packet and handler in a RequestState and returns its id.
 * doInBackground passes the state to doRequest, and onPostExecute routes the finished state to
 * notifyCallback. retryRequest is synchronized, so concurrent requests renew the client id one at
 * a time.
 */
package com.selmetia.sdk.download;

import android.text.TextUtils;

import com.selmetia.sdk.offerwall.manager.OfferWallRequestHandler;

import java.net.MalformedURLException;
import java.net.URL;

class RequestExecutor extends AsyncWorker {
	private static RequestExecutor instance = new RequestExecutor();

	private RequestExecutor() {
	}

	protected static <T> String send(RequestPacket request,
			ResponseHandler<T> callback) {
		RequestState<T> state = new RequestState<T>(request, callback);
		instance.execute(state.requestId, state);
		return state.requestId;
	}

	/**
	 * With a device id already present, it only refreshes the packet's session. Otherwise it posts
	 * the config packet; key errors and exceptions raise retryCount before recursing. For example,
	 * a call entered at count 1 posts at counts 1, 2 and 3 and stops at 4.
	 */
	private synchronized void retryRequest(RequestState<?> state) {
		if (OfferwallSession.getInstance().hasDeviceId()) {
			state.request.refreshSession();
			return;
		}

		if (state.retryCount > 3) {
			Logger.logErrorMessage(this, "：请求ClientId错误次数超限制");
			return;
		}

		RequestPacket request = ConfigProvider.createRequestPacket();
		try {
			Response response = HttpClient.post(new URL("https://sdk.example/phone/index.php"),
					request);
			if (response.getResultCode() == ResponseCode.SUCCESS) {
				ClientIdResponse configData = JsonParser.fromJson(
						response.getBody(), ClientIdResponse.class);
				OfferWallRequestHandler.getInstance().saveResponse(configData);
				state.request.refreshSession();
			} else {
				if (response.getResultCode() == ResponseCode.INVALID_PUBLIC_KEY) {
					state.retryCount++;
					ClientIdResponse configData = JsonParser.fromJson(
							response.getBody(), ClientIdResponse.class);
					OfferWallRequestHandler.getInstance().saveAccount(
							configData);
					retryRequest(state);
				} else if (response.getResultCode() == ResponseCode.INVALID_SECRET_KEY
						|| response.getResultCode() == ResponseCode.WEAK_SECRET_KEY) {
					state.retryCount++;
					OfferWallRequestHandler.getInstance().restoreSession(
							response);
					retryRequest(state);
				} else if (response.getResultCode() == ResponseCode.INVALID_PLATFORM_ID) {
					OfferWallRequestHandler.getInstance().reportConfigError(
							response);
				} else if (response.getResultCode() == ResponseCode.INVALID_PACKAGE_NAME) {
					OfferWallRequestHandler.getInstance().reportConfigError(
							response);
				} else {
					OfferWallRequestHandler.getInstance().reportClientError(
							response);
				}
			}
		} catch (Exception e) {
			state.retryCount++;
			retryRequest(state);
		}
	}

	/**
	 * Loops until a reply is kept: INVALID_CLIENT_ID runs retryRequest and UNKNOWN resends the
	 * same packet, each only while retryCount is below 3. So four UNKNOWN replies in a row end
	 * with the fourth one kept. Any other reply leaves the loop after a non-empty body is parsed
	 * into the handler's type, even when the code is an error.
	 */
	public <T> RequestState<T> doRequest(RequestState<T> state) {
		state.callback.prepareRequest(state.request);
		try {
			// Each pass re-reads the device id, so an id obtained by retryRequest reaches the next
			// post.
			do {
				// The offer wall's packets carry its own client id.
				state.request.setSessionId(OfferwallSession.getInstance().getDeviceId());
				state.response = HttpClient.post(new URL("https://sdk.example/phone/index.php"),
						state.request);
				if (state.retryCount < 3
						&& state.response.getResultCode() == ResponseCode.INVALID_CLIENT_ID) {
					state.retryCount++;
					retryRequest(state);
				} else if (state.retryCount < 3
						&& state.response.getResultCode() == ResponseCode.UNKNOWN) {
					state.retryCount++;
				} else {
					if (!TextUtils.isEmpty(state.response.getBody())) {
						state.data = JsonParser.<T> fromJson(
								state.response.getBody(), state.callback.responseType);
					}
					break;
				}
			} while (true);

		} catch (MalformedURLException e) {
			// A malformed URL ends as NET_ERROR; any other exception, such as a parse failure,
			// ends as DATA_ERROR.
			e.printStackTrace();
			state.response = Response.failure(ResponseCode.NET_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			state.response = Response.failure(ResponseCode.DATA_ERROR);
		}

		// Runs on every path, with data still null when no body was parsed.
		state.result = state.callback.parseResponse(state.data,
				state.response);

		return state;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object doInBackground(Object... params) {
		return doRequest((RequestState<Object>) params[0]);
	}

	/**
	 * Only SUCCESS reaches onSuccess; every other code, including the local NET_ERROR and
	 * DATA_ERROR, goes to onFailure.
	 */
	@SuppressWarnings("unchecked")
	public <T> void notifyCallback(RequestState<T> state, String tag) {
		if (state.response.getResultCode() == ResponseCode.SUCCESS) {
			((ResponseHandler<T>) state.callback).onSuccess(state.data, state.response,
					state.result);
		} else {
			state.callback.onFailure(state.data, state.response,
					state.response.getResultCode());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object result, String tag) {
		notifyCallback((RequestState<Object>) result, tag);
		super.onPostExecute(result, tag);
	}

}
