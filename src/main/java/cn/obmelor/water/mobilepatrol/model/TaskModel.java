/*
 * Loads pages of patrol tasks for the signed-in user and confirms a task. getList sends paging
 * plus an optional status and name filter, stores data.count in a field, then parses data.data
 * into tasks. getCount returns that stored total, so it is only meaningful after a getList reply
 * has arrived.
 */
package cn.obmelor.water.mobilepatrol.model;

import android.text.TextUtils;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mobilepatrol.contract.StayPatrolContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;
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

public class TaskModel implements StayPatrolContract.Model {
    /**
     * Holds the total from the most recent successful getList reply. It stays 0 until one arrives,
     * and each later page replaces it rather than adding to it.
     */
    private int count;

    @Override
    public void getList(int page, int limit, String name, int order, final Callback<List<PatrolTaskInfo>> callback) {
        String userid = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_tasks";
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("page", page + "");
        map.put("limit", limit + "");
        // An order of 0 means no status filter; any other value, say 2, is sent as status=2.
        if (order != 0) {
            map.put("status", order + "");
        }
        // The name is sent only when it is non-empty; both null and "" leave it out.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // count is set before the list is parsed, so it is already updated when
                        // onSuccess runs. If data has no count, the JSONException keeps the old
                        // value and reports a parse error.
                        count = jsonObject.getJSONObject("data").getInt("count");
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<PatrolTaskInfo> list = gson.fromJson(data, new TypeToken<List<PatrolTaskInfo>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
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
                // A transport failure shows a toast and calls only onComplete, never onFailure.
                ToastUtils.showToast(msg);
            }
        }, url, map);
    }

    @Override
    public void confirmTask(int task_id, final Callback<String> callback) {
        String url = ConfigManager.getServer() + "/patorl/confirm_task";
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    // msg is read before ret is checked, so a reply without msg fails as a parse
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
        }, url, map);
    }

    @Override
    public int getCount() {
        // Reads the stored field without making any request; a call before the first getList reply
        // returns 0.
        return count;
    }
}
