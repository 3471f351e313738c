/*
 * Performs the network calls behind the recent-order screen: fetching orders by id, uploading
 * picture files and posting a completion report. Each method appends an endpoint path to
 * ConfigManager.getServer(), sends the request with a UI-thread callback, and reads a JSON
 * envelope in which an integer ret of 1 means success. The methods differ in whether and when they
 * call the Callback's onComplete.
 */
package cn.obmelor.water.home.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.home.contract.RecentlyOrderContract;
import cn.obmelor.water.mine.entity.OrderInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.okhttp.OkHttp2;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentlyOrderModel implements RecentlyOrderContract.Model {


    @Override
    public void getList(int id, final Callback<List<OrderInfo>> callback) {
        SPUtils.getStringFromSP("userid");
        String method = "/patorl/get_all_patrol_cure";
        String url = ConfigManager.getServer() + method;
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                // On this path onComplete fires before onSuccess or onFailure, while failure()
                // below calls it after onFailure; in both cases it runs once per response.
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The list sits two levels down, under data.data, and is read as a JSON
                        // string before Gson maps it to OrderInfo objects.
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<OrderInfo> orderInfos = gson.fromJson(data, new TypeToken<List<OrderInfo>>() {
                        }.getType());
                        callback.onSuccess(orderInfos);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }

                } catch (Exception e) {
                    // Any exception, including a missing field or a Gson mapping error, is
                    // reported as the fixed message "parse json exception".
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String errorMsg) {
                callback.onFailure(errorMsg);
                callback.onComplete();
            }
        }, url, token, params);

    }

    @Override
    public void report(int id, String complete_remark, String pics, final Callback<String> callBack) {
        String method = "/patorl/add_patrol_cure_batch";
        String url = ConfigManager.getServer() + method;
        SPUtils.getStringFromSP("userid");
        Map<String, String> params = new HashMap<>();
        // The order id goes under the key ids, the key the batch endpoint also takes in TaskModel;
        // progress is fixed to "4" for a completion report.
        params.put("ids",id+"");
        params.put("complete_remark", complete_remark);
        params.put("progress", "4");
        params.put("complete_pics", pics);
        // No branch of this request calls onComplete, so a caller ends its loading state inside
        // onSuccess or onFailure.
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    // optString yields an empty string when msg is absent, so a missing message
                    // does not turn a success into a parse error.
                    String msg = jsonObject.optString("msg");
                    if (ret == 1) {
                        callBack.onSuccess(msg);
                    } else {
                        callBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailure(e.getMessage());
                }

            }

            @Override
            public void failure(String errorMsg) {
                callBack.onFailure(errorMsg);
            }
        }, url, params);
    }

    @Override
    public void reportPic(List<File> file, final Callback<String> callback) {
        String url = ConfigManager.getServer() + "/tools/upload/pic";
        Map<String, String> params = new HashMap<>();
        // Tags the upload with pic_type order_handle; the files travel as the extra argument to
        // OkHttp2's post.
        params.put("pic_type", "order_handle");
        OkHttp2.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The string under data.places is passed on unchanged; the presenter
                        // reshapes it before it is sent as complete_pics.
                        String data = jsonObject.getJSONObject("data").getString("places");
                        callback.onSuccess(data);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String errorMsg) {
                // On transport failure this shows a toast and calls onComplete, but onFailure is
                // not invoked, so the caller gets no error callback and no report follows.
                callback.onComplete();
                ToastUtils.showToast(errorMsg);
            }
        }, url, params, file);
    }
}
