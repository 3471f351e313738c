/*
 * Sends the online-monitoring requests for one station's latest indicator record and for the
 * current user's followed indicators, and turns each JSON reply into calls on the caller's
 * Callback. loadTarget goes to the address from getTxServer and sends the stored token. The three
 * follow requests go to getServer and send the user id read from preferences, with no token. Every
 * success handler calls onComplete before parsing, so a caller's loading state ends before
 * onSuccess or onFailure arrives, while each failure handler chooses its own order. Nothing is
 * kept between calls.
 */
package cn.obmelor.water.onlinemonitor.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.contract.OnlineTargetContract;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTargetModel implements OnlineTargetContract.Model {
    public static final String TAG = "OnlineTargetModel";

    @Override
    public void loadTarget(String stationCode, final Callback<OnlineTargetInfo> callback) {
        String url = ConfigManager.getTxServer() + "/request-controller/monitor/queryStationLastRecordByStationCode";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        params.put("stationCode", stationCode);

        // The station code goes out in params and the token as its own argument; the other three
        // requests pass no token.
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    // getBoolean and getString throw if either key is missing, which lands in the
                    // catch below. A Gson parse error lands there too, because that catch takes
                    // any Exception.
                    boolean flag = object.getBoolean("flag");
                    String data = object.getString("data");
                    LogUtils.debug(TAG, "string:" + data);
                    // data is read as a string and parsed a second time by Gson only when flag is
                    // true; a false flag gives a fixed message rather than any text from the
                    // server.
                    if (flag) {
                        Gson gson = new Gson();
                        OnlineTargetInfo info = gson.fromJson(data, new TypeToken<OnlineTargetInfo>() {
                        }.getType());
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure("请求失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String e) {
                // Transport failures pass the error text on first and call onComplete last, the
                // reverse of the success path.
                callback.onFailure(e);
                callback.onComplete();
            }
        }, url, token, params);
    }

    /**
     * Reads the followed indicators for the user id stored in preferences. If ret is not 1, only a
     * toast with the server msg is shown and the callback gets no onFailure.
     */
    @Override
    public void getCollect(final Callback<List<TargetCollectInfo>> callBack) {
        String userid = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_monitor_index_focus";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    // Here success means ret equals 1 rather than a flag, and data holds a JSON
                    // array that Gson maps to a list.
                    int ret = object.getInt("ret");
                    if (ret == 1) {
                        String data = object.getString("data");
                        Gson gson = new Gson();
                        List<TargetCollectInfo> infos = gson.fromJson(data, new TypeToken<List<TargetCollectInfo>>() {
                        }.getType());
                        callBack.onSuccess(infos);
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure("parse json error");
                }
            }

            // A transport failure only ends the caller's loading state; no onFailure reaches the
            // caller.
            @Override
            public void failure(String e) {
                callBack.onComplete();
            }
        }, url, params);
    }

    @Override
    public void addCollect(int id, String facility_type_id, int index_id, final Callback<String> callback) {
        String userid = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/add_monitor_index_focus";
        // addCollect and delCollect send the same four form fields to different paths. Numbers go
        // out as text, so index_id 7 becomes "7" in index_ids.
        Map params = new HashMap();
        params.put("user_id", userid);
        params.put("facility_id", "" + id);
        params.put("facility_type_id", facility_type_id);
        params.put("index_ids", "" + index_id);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    int ret = object.getInt("ret");
                    // msg is read before ret is checked, so a reply without msg goes to the catch
                    // even when ret is 1.
                    String msg = object.getString("msg");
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

            // A transport failure is shown as a toast here, and the caller's onFailure is not
            // called.
            @Override
            public void failure(String e) {
                callback.onComplete();
                ToastUtils.showToast(e);
            }
        }, url, params);
    }

    @Override
    public void delCollect(int id, String facility_type_id, int index_id, final Callback<String> callback) {
        String userid = SPUtils.getStringFromSP("userid");
        // Same request and reply handling as addCollect apart from the path.
        String url = ConfigManager.getServer() + "/patorl/del_monitor_index_focus";
        Map params = new HashMap();
        params.put("user_id", userid);
        params.put("facility_id", "" + id);
        params.put("facility_type_id", facility_type_id);
        params.put("index_ids", "" + index_id);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    int ret = object.getInt("ret");
                    String msg = object.getString("msg");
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

            // As in addCollect, a transport failure is toasted and the caller only gets
            // onComplete.
            @Override
            public void failure(String e) {
                callback.onComplete();
                ToastUtils.showToast(e);
            }
        }, url, params);
    }
}
