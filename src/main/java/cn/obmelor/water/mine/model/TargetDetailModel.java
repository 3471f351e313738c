/*
 * Fetches a monitoring station's latest record and one indicator's history over HTTP GET, and
 * hands the parsed result to the caller's Callback. Each request sends the token stored in
 * SharedPreferences under "token". The latest record comes from the ConfigManager.getTxServer()
 * host and is judged by a boolean "flag". History comes from ConfigManager.getServer() and is
 * judged by an integer "ret" equal to 1. In both methods onComplete runs once per request: before
 * the outcome when a response arrives, and after onFailure when the request itself fails.
 */
package cn.obmelor.water.mine.model;

import android.text.TextUtils;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.TargetDetailContract;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TargetDetailModel implements TargetDetailContract.Model {
    /**
     * Log tag for the debug print of the raw data field in getOnlineTarget.
     */
    public static final String TAG = "TargetDetailModel";

    /**
     * 实时数据
     */
    @Override
    public void getOnlineTarget(String stationCode, Callback<OnlineTargetInfo> callback) {
        String url = ConfigManager.getTxServer() + "/request-controller/monitor/queryStationLastRecordByStationCode";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        // The station code is the only query parameter; the token goes to OkHttp.get as a separate
        // argument.
        params.put("stationCode", stationCode);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                // Completion is signalled before parsing, so the caller's loading state ends even
                // when parsing then throws and onFailure follows.
                callback.onComplete();
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing "flag" or "data" key throws JSONException, which the catch below
                    // turns into "parse json error".
                    boolean success = json.getBoolean("flag");
                    String data = json.getString("data");
                    LogUtils.debug(TAG, "string:" + data);
                    if (success) {
                        // An empty data field, or a JSON null that getString returns as the text
                        // "null", is reported as no online data rather than given to Gson.
                        if (TextUtils.isEmpty(data) || data.equals("null")) {
                            callback.onFailure("没有在线数据");
                        } else {
                            Gson gson = new Gson();
                            OnlineTargetInfo onlineTargetInfo = gson.fromJson(data, new TypeToken<OnlineTargetInfo>() {
                            }.getType());
                            callback.onSuccess(onlineTargetInfo);
                        }
                    } else {
                        // When flag is false a fixed message is sent and any message from the
                        // server is not read.
                        callback.onFailure("请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                // On a failed request the library's message goes out first and completion second,
                // the reverse of the response path.
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, token, params);
    }

    @Override
    public void getHistoryTarget(int indicatorId, String startTime, String endTime, String code, Callback<List<HistoryTargetInfo>> callback) {
        String url = ConfigManager.getServer() + "/monitor/data/record";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("code", code);
        // The int becomes its decimal text by concatenation, for example 7 gives "7"; the other
        // parameter keys use no underscore.
        params.put("indicator_id", "" + indicatorId);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The list sits two levels down, as in {"ret":1,"data":{"data":[...]}};
                        // getString returns the inner array as JSON text for Gson to parse.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String data = dataJson.getString("data");
                        Gson gson = new Gson();
                        List<HistoryTargetInfo> historyTargetInfos = gson.fromJson(data, new TypeToken<List<HistoryTargetInfo>>() {
                        }.getType());
                        callback.onSuccess(historyTargetInfos);
                    } else {
                        // For any ret other than 1 the server's "msg" is passed through; if it is
                        // missing, the catch reports "parse json exception" instead.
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
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, token, params);
    }
}
