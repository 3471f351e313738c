/*
 * Requests a station's latest record, the same way as TargetDetailModel, and a monitor's history,
 * which it reshapes into one Indicator2 per indicator. The history response keeps indicator
 * descriptions apart from column arrays of values. The method parses the descriptions, then fills
 * each one with its own value column, the shared time column and the monitor's id and name. Both
 * requests use the stored token. onComplete comes before the outcome when a response arrives and
 * after onFailure when the request fails.
 */
package cn.obmelor.water.mine.model;

import android.text.TextUtils;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.TargetDetailContract2;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TargetDetailModel2 implements TargetDetailContract2.Model {
    public static final String TAG = "TargetDetailModel";

    @Override
    public void getOnlineTarget(String stationCode, Callback<OnlineTargetInfo> callback) {
        String url = ConfigManager.getTxServer() + "/request-controller/monitor/queryStationLastRecordByStationCode";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        // The station code is the only query parameter; the token is passed to OkHttp.get
        // separately.
        params.put("stationCode", stationCode);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("flag");
                    String data = json.getString("data");
                    LogUtils.debug(TAG, "string:" + data);
                    if (success) {
                        // An empty field, or a JSON null that getString turns into the text
                        // "null", counts as no online data.
                        if (TextUtils.isEmpty(data) || data.equals("null")) {
                            callback.onFailure("没有在线数据");
                        } else {
                            Gson gson = new Gson();
                            OnlineTargetInfo onlineTargetInfo = gson.fromJson(data, new TypeToken<OnlineTargetInfo>() {
                            }.getType());
                            callback.onSuccess(onlineTargetInfo);
                        }
                    } else {
                        // A false flag yields a fixed message and the server's own text is
                        // ignored.
                        callback.onFailure("请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onFailure(msg);
                // Failure message first, then completion, the reverse of the response path.
                callback.onComplete();
            }
        }, url, token, params);
    }

    @Override
    public void getHistoryTarget(int monitorId, String startTime, String endTime, Callback<List<Indicator2>> callback) {
        String url = ConfigManager.getServer() + "/monitor/data/record";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // The history request is keyed by monitor id alone; is_app is always "1", and the keys use
        // underscores, unlike TargetDetailModel.
        params.put("monitor_id",""+monitorId);
        params.put("is_app","1");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // data.indicators lists the indicators and is parsed first; each entry's
                        // alias is later used to find its value column.
                        String indicators = jsonObject.getJSONObject("data").getString("indicators");
                        Gson gson = new Gson();
                        List<Indicator2> indicator2s = gson.fromJson(indicators, new TypeToken<List<Indicator2>>() {
                        }.getType());

                        // data.data holds column arrays: "time", one array per indicator alias,
                        // and scalar monitor_id and monitor_name.
                        JSONObject dataNode = jsonObject.getJSONObject("data").getJSONObject("data");
                        List<String> timeList = gson.fromJson(dataNode.getString("time"), new TypeToken<List<String>>() {
                        }.getType());
                        // getString returns the id as text even if the server sends a number.
                        String monitor_id = dataNode.getString("monitor_id");
                        String monitor_name = dataNode.getString("monitor_name");

                        // For an alias "a" with time ["t1","t2"] and a as [1.5,2.0], that
                        // indicator gets values [1.5,2.0], matched by index to the times. If any
                        // alias is missing from data.data, a JSONException ends the loop and only
                        // "parse json exception" is reported, with no partial list.
                        for (int i = 0; i < indicator2s.size(); i++) {
                            Indicator2 indicator2 = indicator2s.get(i);
                            List<Float> list = gson.fromJson(dataNode.getString(indicator2.getAlias()), new TypeToken<List<Float>>() {
                            }.getType());
                            indicator2.setValues(list);
                            // The same timeList object is passed to every indicator.
                            indicator2.setTimes(timeList);
                            indicator2.setMonitor_name(monitor_name);
                            indicator2.setMonitor_id(monitor_id);
                        }

                        callback.onSuccess(indicator2s);
                    } else {
                        String msg = jsonObject.getString("msg");
                        // For ret other than 1 the server's "msg" is forwarded to the caller.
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
