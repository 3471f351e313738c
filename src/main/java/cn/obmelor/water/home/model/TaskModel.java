/*
 * Performs the network calls for the task screen: listing tasks for the stored user, confirming a
 * task, listing pending orders for the user and changing an order's progress. Each method reads
 * the server address from ConfigManager and, where needed, the user id or token from SPUtils. It
 * then sends a GET or POST through OkHttp and decodes a JSON envelope in which ret equal to 1
 * means success. Every success handler calls onComplete before onSuccess or onFailure, so
 * presenters see loading end first.
 */
package cn.obmelor.water.home.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.entity.OrderDesc;
import cn.obmelor.water.home.contract.TaskContract;
import cn.obmelor.water.home.entity.TaskInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskModel implements TaskContract.Model {

    private TaskInfo info;
    private List<TaskInfo> datas;

    @Override
    public void getTaskList(int num, final Callback<List<TaskInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_tasks_by_num";
        String id = SPUtils.getStringFromSP("userid");
        Map<String, String> params = new HashMap<>();
        // user_id comes from the userid entry in SPUtils; num is sent as its decimal string, e.g.
        // 10 becomes "10".
        params.put("user_id", id);
        params.put("num", num + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    if (ret==1){
                        // Unlike RecentlyOrderModel.getList, the task array is read directly from
                        // the top-level data field.
                        String datas = jsonObject.getString("data");
                        Gson gson = new Gson();
                        List<TaskInfo> infos = gson.fromJson(datas, new TypeToken<List<TaskInfo>>() {
                        }.getType());
                        callback.onSuccess(infos);
                    }else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // Both malformed JSON and a data field that Gson cannot map to TaskInfo end in
                    // the fixed message "parse json exception".
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String errorMsg) {
                // Transport failure calls onComplete first and then passes the error text to
                // onFailure.
                callback.onComplete();
                callback.onFailure(errorMsg);
            }
        },url,params);
    }

    @Override
    public void getOrder(int taskId, final Callback<String> callback) {
        String method = "/patorl/confirm_task";
        String url = ConfigManager.getServer() + method;
        Map<String, String> params = new HashMap<>();
        params.put("task_id", taskId + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    // msg is read with getString before ret is checked, so a response without msg
                    // ends as "parse json error" even when ret is 1.
                    String msg =jsonObject.getString("msg");
                    if (ret==1){
                        callback.onSuccess(msg);
                    }else {
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String errorMsg) {
                callback.onComplete();
                // Here transport failure only shows a toast and ends loading; onFailure is not
                // called.
                ToastUtils.showToast(errorMsg);
            }
        }, url, params);
    }

    @Override
    public void getOrderDesc(final Callback<List<OrderDesc>> callback) {
        String method = "/patorl/get_limit_waiting_cure";
        String url = ConfigManager.getServer() + method;
        // The token goes to the four-argument get overload together with the params; user_id again
        // comes from stored preferences.
        String token = SPUtils.getStringFromSP("token");
        String userId = SPUtils.getStringFromSP("userid");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // Same top-level data layout as getTaskList, decoded into OrderDesc
                        // objects.
                        String datas = jsonObject.getString("data");
                        Gson gson = new Gson();
                        List<OrderDesc> infos = gson.fromJson(datas, new TypeToken<List<OrderDesc>>() {
                        }.getType());
                        callback.onSuccess(infos);
                    }else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String errorMsg) {
                callback.onComplete();
                ToastUtils.showToast(errorMsg);
            }
        }, url, token, params);
    }


    @Override
    public void getOrder(int ids, String progress, final Callback<String> callBack) {
        // Shares the batch endpoint and ids key with RecentlyOrderModel.report, but sends the
        // caller's progress value and no remark or pictures.
        String method = "/patorl/add_patrol_cure_batch";
        String url = ConfigManager.getServer() + method;
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids + "");
        params.put("progress", progress);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String responseMsg) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    int ret = jsonObject.getInt("ret");
                    // optString tolerates a missing msg, unlike getOrder(taskId) above.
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
            public void failure(String errorMsg) {
                callBack.onComplete();
                // As with the other calls here, a network failure shows up only as a toast.
                ToastUtils.showToast(errorMsg);
            }
        }, url, params);
    }

}
