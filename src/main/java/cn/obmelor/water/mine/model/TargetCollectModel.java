/*
 * Network model for the monitoring indicators a user has collected, keyed by the user id kept in
 * shared preferences. getCollect fetches the collected list and parses the top-level data array
 * into TargetCollectInfo objects. addCollect adds one indicator by monitor id and index id.
 * delCollect removes one by facility id, facility type and index id. The methods differ in how
 * errors reach the caller: getCollect passes transport errors to onFailure but only toasts a
 * server-side ret other than 1, while the add and delete calls do the reverse.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.TargetCollectContract;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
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

public class TargetCollectModel implements TargetCollectContract.Model {
    @Override
    public void getCollect(Callback<List<TargetCollectInfo>> callBack) {
        String userid = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_monitor_index_focus";
        Map<String, String> params = new HashMap<>();
        // The user id goes in as read; no token is sent with this GET.
        params.put("user_id", userid);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The list is the top-level data value, parsed straight into
                        // TargetCollectInfo, whose snake_case fields match the JSON keys.
                        String data = jsonObject.getString("data");
                        Gson gson = new Gson();
                        List<TargetCollectInfo> list = gson.fromJson(data, new TypeToken<List<TargetCollectInfo>>() {
                        }.getType());
                        callBack.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        // A ret other than 1 produces only a toast here, so the caller sees
                        // onComplete and never onFailure.
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                callBack.onComplete();
                // Runs after onComplete, the reverse of the order used in FocusWorkModel.getFocus.
                callBack.onFailure(msg);
            }
        }, url, params);
    }

    @Override
    public void addCollect(int monitor_id, int index_id, Callback<String> callback) {
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/add_monitor_index_focus";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("monitor_id", monitor_id + "");
        // Only a single index id is sent in "index_ids", as text; for example 12 becomes "12".
        params.put("index_ids", index_id + "");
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
    public void delCollect(int facility_id, String type_id, int index_id, Callback<String> callback) {
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/del_monitor_index_focus";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("facility_id", facility_id + "");
        params.put("facility_type_id", type_id);
        params.put("index_ids", index_id + "");
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // getString throws when msg is missing, so such a reply counts as a parse
                    // error even when ret is 1.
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
}
