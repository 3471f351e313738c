/*
 * Second shared client, used for multipart uploads and plain GETs; unlike OkHttp it never sends a
 * token header. post first writes the non-null text fields and then one part for each file. Each
 * file part is typed application/octet-stream and carries the file's own name.
 */
package cn.obmelor.water.okhttp;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Multipart upload (text fields plus files, each under the part name "file") and a plain GET.
 */
public class OkHttp2 {

    private static OkHttp2 instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttp2 instance() {
        if (instance == null) {
            instance = new OkHttp2();
        }
        return instance;
    }

    public void post(HttpCallbackOnUiThread callback, String url, Map<String, String> params, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null)
                body.addFormDataPart(e.getKey(), e.getValue());
        }
        // File contents are read from disk when the request is written, so each file must still
        // exist when the call runs; an empty list sends only the text fields.
        for (File file : files) {
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }

    public void get(HttpCallbackOnUiThread callback, String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // params must be non-null; null values are dropped, so {page=1, key=null} becomes ?page=1.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null)
                builder.addQueryParameter(e.getKey(), e.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }
}
