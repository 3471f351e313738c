/*
 * Talks to the server for a task's detail screen: it fetches one task, fetches the task's points,
 * and submits the task. Each call builds its URL from ConfigManager.getServer(), sends task_id as
 * a parameter through the shared OkHttp instance, and gets the reply on the UI thread. A reply is
 * a JSON object whose ret is 1 on success; any other value passes msg to onFailure. When the
 * server replies, onComplete runs before the outcome, but on a transport failure it runs after
 * onFailure.
 */
package cn.obmelor.water.mobilepatrol.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mobilepatrol.contract.TaskDetailContract2;
import cn.obmelor.water.mobilepatrol.entity.PatrolPointInfo2;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task detail model: one task, its points, and submitting it.
 */
public class TaskDetailModel implements TaskDetailContract2.Model {

    @Override
    public void getTaskInfo(int taskId, final Callback<PatrolTaskInfo> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_task_info";
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                // onComplete runs before parsing, so a caller that hides a loading indicator does
                // so before onSuccess or onFailure.
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException if ret is missing, which lands in the
                    // parse-error branch below.
                    if (jsonObject.getInt("ret") == 1) {
                        String data = jsonObject.getString("data");
                        // data is read as a string and parsed again by Gson; this also works when
                        // data is an object, because getString returns that object's JSON text.
                        callback.onSuccess(new Gson().fromJson(data, PatrolTaskInfo.class));
                    } else {
                        callback.onFailure(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON error, including a missing msg on the failure path, becomes this
                    // fixed message.
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                // On a transport failure the order is reversed: onFailure first, then onComplete.
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, map);
    }

    @Override
    public void getPoints(int taskId, final Callback<List<PatrolPointInfo2>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_task_points";
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("ret") == 1) {
                        // Unlike get_task_info, the point list sits one level deeper, under
                        // data.data.
                        String data = jsonObject.getJSONObject("data").getString("data");
                        // The TypeToken subclass carries the List<PatrolPointInfo2> element type
                        // that Gson needs; with a plain List.class the elements would come back as
                        // maps.
                        List<PatrolPointInfo2> list = new Gson().fromJson(data, new TypeToken<List<PatrolPointInfo2>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        callback.onFailure(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, map);
    }

    @Override
    public void submit(String taskId, final Callback<String> callback) {
        String url = ConfigManager.getServer() + "/patorl/submit_task";
        Map<String, String> map = new HashMap<>();
        // task_id is passed through as given, with no number conversion, since this method already
        // takes a string.
        map.put("task_id", taskId);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // msg is read before ret is checked, so a reply without msg counts as a parse
                    // error even when ret is 1.
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getInt("ret") == 1) {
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
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, map);
    }
}
