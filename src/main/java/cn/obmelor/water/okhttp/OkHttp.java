/*
 * Wraps one shared OkHttpClient for GET with query parameters and for form-encoded POST. Every
 * overload ends in enqueue, which adds the token header only when a token is present. enqueue runs
 * the call asynchronously and delivers the result through an HttpCallbackOnUiThread.
 */
package cn.obmelor.water.okhttp;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * GET with query parameters and form POST. The token goes in the "token" header when there is one;
 * null parameter values are left out.
 */
public class OkHttp {

    /**
     * Created lazily in the synchronized instance(), so concurrent first calls still end up
     * sharing a single client.
     */
    private static OkHttp instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttp instance() {
        if (instance == null) {
            instance = new OkHttp();
        }
        return instance;
    }

    public void get(HttpCallbackOnUiThread callback, String url) {
        get(callback, url, null, null);
    }

    public void get(HttpCallbackOnUiThread callback, String url, String token) {
        get(callback, url, token, null);
    }

    public void get(HttpCallbackOnUiThread callback, String url, Map<String, String> params) {
        get(callback, url, null, params);
    }

    public void get(HttpCallbackOnUiThread callback, String url, String token, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url before any request is
        // made; parameters are encoded by addQueryParameter, so {id=5, name=null} yields ?id=5.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null)
                    builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(callback, new Request.Builder().url(builder.build()), token);
    }

    public void post(HttpCallbackOnUiThread callback, String url, Map<String, String> params) {
        post(callback, url, null, params);
    }

    public void post(HttpCallbackOnUiThread callback, String url, String token, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Unlike get, this method requires params to be non-null; entries whose value is null are
        // skipped rather than added to the form.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null)
                body.add(e.getKey(), e.getValue());
        }
        enqueue(callback, new Request.Builder().url(url).post(body.build()), token);
    }

    private void enqueue(HttpCallbackOnUiThread callback, Request.Builder request, String token) {
        // TextUtils.isEmpty is true for both null and "", so neither sends a token header.
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        client.newCall(request.build()).enqueue(callback);
    }
}
