/*
 * Adapts OkHttp's background-thread callback to two main-thread hooks. Network errors and non-2xx
 * responses go to failure, and a 2xx body read as a string goes to success. try-with-resources
 * closes the response body on every path.
 */
package cn.obmelor.water.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that hands the body (2xx) or an error message to success/failure on the main
 * thread.
 */
public abstract class HttpCallbackOnUiThread implements Callback {

    /**
     * Bound once to the main looper and shared by all instances, so success and failure both run
     * on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = e.getMessage();
        handler.post(() -> failure(msg));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            // Example: a 404 reaches failure as "HTTP 404", and its body is never read.
            if (!response.isSuccessful()) {
                handler.post(() -> failure("HTTP " + response.code()));
                return;
            }
            // The body is read here on the OkHttp thread because the posted lambda runs after
            // try-with-resources has already closed it.
            String result = body.string();
            handler.post(() -> success(result));
        } catch (IOException e) {
            // A read error goes through onFailure, so it also reaches failure on the main thread,
            // carrying the exception's message.
            onFailure(call, e);
        }
    }

    public abstract void success(String result);

    public abstract void failure(String msg);
}
