/*
 * Uses the same request flow as AdApiTask, but aimed at the app-center endpoint. It adds only
 * package fields, reads code and data without an ad part and publishes nothing. It never sets
 * extra, so every callback gets null ad slots. ShopApi.executeSimple runs it for getConfig and
 * checkUpdate.
 */
package cn.zalvovo.shopping.api;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;

import org.aurora.library.json.JsonUtils;
import org.aurora.library.task.async.BaseAsyncTask;
import org.aurora.library.util.HttpUtils;
import org.json.JSONObject;

final class ApiTask extends BaseAsyncTask {

    protected RequestHolder requestInBackground(Object... objects) {
        RequestHolder holder = (RequestHolder) objects[0];
        try {
            holder.request.fillPackageInfo(holder.context);
            URL url = new URL(ApiUrls.getAppCenterUrl(holder.request.action.intValue()));
            String requestJson = JsonUtils.toJson(holder.request);
            String response = HttpUtils.post(url, requestJson);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // getInt and getString throw a JSONException when code or data is missing. The
                // response then stays null and the finally block turns it into SERVER_ERROR.
                int code = json.getInt("code");
                String data = json.getString("data");
                holder.response = new ApiResponse(code, data, "");
                if (holder.response.code.intValue() == ResultCode.SUCCESS.code) {
                    // An empty data string or the JSON literal of an empty string leaves data null
                    // while the code stays SUCCESS, so onSuccess receives null.
                    if (!TextUtils.isEmpty(holder.response.data) && !"\"\"".equals(holder.response.data)) {
                        holder.data = JsonUtils.fromJson(holder.response.data, holder.callback.dataType);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (holder.response == null) {
                holder.response = new ApiResponse(ResultCode.NET_ERROR.code, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (holder.response == null) {
                holder.response = new ApiResponse(ResultCode.SERVER_ERROR.code, "", "");
            }
            // onResult is called before deliverResult's callbacks, with the same code and parsed
            // data.
            holder.callback.onResult(holder.context, ResultCode.fromCode(holder.response.code.intValue()), holder.data);
        }
        return holder;
    }

    protected void deliverResult(RequestHolder holder) {
        // onComplete follows whichever of onSuccess or onFailure ran.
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

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestInBackground(objects);
    }
}
