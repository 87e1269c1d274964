/*
 * Singleton over one OkHttpClient and one Gson: post form-encodes the map, calls onRequestBefore
 * on the caller's thread, enqueues the call, and hands every outcome back through a main-looper
 * Handler. Transport failures go to onFailure. A status outside 200 to 299 or a read or parse
 * error goes to onError, and only a parsed body reaches onSuccess.
 */
package com.fensazo.wsjtds.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts form parameters and parses the JSON reply into the callback's type; callbacks run on the main thread.
 */
public class MyHttpUtils {
    private static final MyHttpUtils INSTANCE = new MyHttpUtils();
    /**
     * One shared client lets connections and threads be pooled across all requests.
     */
    final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MyHttpUtils getInstance() {
        return INSTANCE;
    }

    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // This runs synchronously on whatever thread calls post, before the request is queued and
        // without passing through the handler.
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed when this block ends, so callbacks receive a Response whose
                // body must not be read again.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 is reported with its code and a null
                        // exception.
                        handler.post(() -> callback.onError(response, response.code(), null));
                        return;
                    }
                    // The callback's mType gives the target type; the whole body is read here, on
                    // the network thread.
                    T t = gson.fromJson(responseBody.string(), callback.mType);
                    handler.post(() -> callback.onSuccess(response, t));
                } catch (Exception e) {
                    // A 200 reply with malformed JSON arrives here, as onError with code 200 and
                    // the parse exception.
                    handler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }

    /**
     * Uses the same Gson instance as post, so parsing behaves the same in both places.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
