/*
 * Sends one API request off the main thread to the ad endpoint and turns the reply into callback
 * calls plus an ad display. requestInBackground adds device fields and the signature to the
 * holder's ApiParams, posts it as JSON, publishes the whole reply so showAds can pass it to
 * AdLauncher, and parses code, data and ad into the holder. deliverResult reads that holder once
 * the task has finished. Ads are shown with the constructor's context, not the holder's
 * application context.
 */
package cn.zalvovo.shopping.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.URL;

import org.aurora.library.json.JsonUtils;
import org.aurora.library.task.async.BaseAsyncTask;
import org.aurora.library.util.HttpUtils;
import org.json.JSONObject;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.util.AdLauncher;

final class AdApiTask extends BaseAsyncTask {
    final ApiParams request;
    final Context context;

    AdApiTask(ApiParams request, Context context) {
        this.request = request;
        this.context = context;
    }

    protected RequestHolder requestInBackground(Object... objects) {
        RequestHolder holder = (RequestHolder) objects[0];
        try {
            holder.request.fillDeviceInfo(holder.context);
            String server = ApiUrls.getTravelUrl(holder.request.action.intValue());
            URL url = new URL(server);
            String requestJson = JsonUtils.toJson(holder.request);
            String response = HttpUtils.post(url, requestJson);
            // Action 3015 is the detail request from ShopApi.fetchDetail, and its request and
            // response bodies are logged.
            if (request.action.intValue()==3015){
                Log.e("777","request:" +requestJson);
                Log.e("777","response:" +response);
            }
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // The reply is published before any field is read, so it reaches showAds even when
                // a missing field below throws.
                publishProgress(new JSONObject[]{json});
                int code = json.getInt("code");
                String data = json.getString("data");
                // getString throws when "ad" is absent, so the Exception branch leaves response
                // null and the finally block reports SERVER_ERROR.
                String ad = json.getString("ad");
                holder.response = new ApiResponse(code, data, ad);
                if (holder.response.code.intValue() == ResultCode.SUCCESS.code) {
                    // Parsing is skipped when data is empty or is the two-character JSON empty
                    // string. In that case data and extra stay null while the code is still
                    // SUCCESS.
                    if (!TextUtils.isEmpty(holder.response.data) && !"\"\"".equals(holder.response.data)) {
                        holder.data = JsonUtils.fromJson(holder.response.data, holder.callback.dataType);
                        holder.extra = JsonUtils.parseObject(holder.response.adInfo, AdSlots.class);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // URL and network failures map to NET_ERROR.
            if (holder.response == null) {
                holder.response = new ApiResponse(ResultCode.NET_ERROR.code, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Any other failure before the response was built ends here as SERVER_ERROR, so
            // deliverResult always finds a response. onResult runs here, inside
            // requestInBackground, before the callbacks that deliverResult makes.
            if (holder.response == null) {
                holder.response = new ApiResponse(ResultCode.SERVER_ERROR.code, "", "");
            }
            holder.callback.onResult(holder.context, ResultCode.fromCode(holder.response.code.intValue()), holder.data);
        }
        return holder;
    }

    protected void deliverResult(RequestHolder holder) {
        // Exactly one of onSuccess or onFailure runs, then onComplete. Each gets the ad slots
        // parsed from the reply, or null when none were parsed.
        ResultCode result = ResultCode.fromCode(holder.response.code);
        if (result == ResultCode.SUCCESS) {
            holder.callback.onSuccess(holder.context, holder.data, holder.extra);
        } else {
            holder.callback.onFailure(holder.context, result, holder.extra);
        }
        holder.callback.onComplete(holder.context, result, holder.extra);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((RequestHolder) o);
    }

    protected void showAds(JSONObject... jsons) {
        super.onProgressUpdate(jsons);
        JSONObject json = jsons[0];
        if (json != null) {
            AdLauncher.showAds(context, json);
        }
    }

    @Override
    protected void onProgressUpdate(Object[] objects) {
        showAds((JSONObject[]) objects);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestInBackground(objects);
    }
}
