/*
 * Network model for patrol work orders and the user's followed ones. getOrder posts a progress
 * value for one order id. addFocus and delFocus follow or unfollow an order for the user id kept
 * in shared preferences, and getFocus fetches that user's followed list with a token and parses it
 * into FocusInfo objects. Every reply is read the same way: ret equal to 1 means success, and msg
 * or data carries the payload. Transport failures take different paths: getFocus passes them to
 * onFailure, while the other three show a toast.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.FocusWorkContract;
import cn.obmelor.water.mine.entity.FocusInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusWorkModel implements FocusWorkContract.Model {
    @Override
    public void getOrder(int order_id, String progress, Callback<String> callBack) {
        String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_batch";
        Map<String, String> params = new HashMap<>();
        params.put("ids", order_id + "");
        params.put("progress", progress);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // optString lets a reply with no msg still reach a callback, with "" as the
                    // message.
                    String msg = jsonObject.optString("msg");
                    if (ret == 1) {
                        callBack.onSuccess(msg);
                    } else {
                        callBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callBack.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, params);
    }

    @Override
    public void addFocus(int cure_index, Callback<String> callback) {
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_focus";
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null user id into the literal text "null" and does not
        // throw.
        params.put("user_id", "" + user_id);
        // The cure_index argument is sent as patrol_cure_id; for example 7 becomes "7".
        params.put("patrol_cure_id", "" + cure_index);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // Unlike getOrder, a missing msg throws here and the reply is reported as
                    // "parse json error" even when ret is 1.
                    String msg = jsonObject.getString("msg");
                    if (ret == 1) {
                        callback.onSuccess(msg);
                    } else {
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, params);
    }

    @Override
    public void delFocus(int cure_index, Callback<String> callback) {
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/del_patrol_cure_focus";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + user_id);
        params.put("patrol_cure_id", "" + cure_index);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    String msg = jsonObject.getString("msg");
                    if (ret == 1) {
                        callback.onSuccess(msg);
                    } else {
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, params);
    }

    @Override
    public void getFocus(Callback<List<FocusInfo>> callback) {
        // Put in the map as is, with no "" concatenation, so a null user id is passed on as null.
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_patrol_cure_focus";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // Here the list is the top-level data value, not nested one level deeper
                        // as in FocusWorkDetailModel.getList.
                        String data = jsonObject.getString("data");
                        Gson gson = new Gson();
                        List<FocusInfo> list = gson.fromJson(data, new TypeToken<List<FocusInfo>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                // Sends the message to onFailure first and then calls onComplete, so the caller
                // sees both events.
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, token, params);
    }
}
