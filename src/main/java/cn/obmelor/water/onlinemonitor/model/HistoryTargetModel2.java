/*
 * Loads a monitor's recorded history and turns it into one Indicator2 per measured indicator, each
 * carrying its value series, the time axis, and the monitor's id and name. The response holds an
 * indicator list under data.indicators. Under data.data it holds a time array, monitor_id,
 * monitor_name, and one value array keyed by each indicator's alias. The loop joins these by alias
 * before the whole list goes to onSuccess.
 */
package cn.obmelor.water.onlinemonitor.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.contract.HistoryTargetContract2;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HistoryTargetModel2 implements HistoryTargetContract2.Model {
    @Override
    public void getAllHistory(int monitorId, String starttime, String endtime, final Callback<List<Indicator2>> callback) {
        String url = ConfigManager.getServer() + "/monitor/data/record";
        final String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap();
        params.put("start_time", starttime);
        // end_time is sent only when endtime is not ""; a null endtime fails the equals check and
        // is put as a null value.
        if (!"".equals(endtime)){
            params.put("end_time", endtime);
        }
        // Sent as the string "1" on every request.
        params.put("is_app", "1");
        params.put("monitor_id", monitorId + "");

        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String indicatorsStr = jsonObject.getJSONObject("data").getString("indicators");
                        Gson gson = new Gson();
                        List<Indicator2> indicators = gson.fromJson(indicatorsStr, new TypeToken<List<Indicator2>>() {
                        }.getType());

                        // data.data is an object, not an array, so it is read with getJSONObject
                        // and its keys are looked up one by one.
                        JSONObject objectData = jsonObject.getJSONObject("data").getJSONObject("data");
                        String timesStr = objectData.getString("time");
                        List<String> times = gson.fromJson(timesStr, new TypeToken<List<String>>() {
                        }.getType());
                        String id = objectData.getString("monitor_id");
                        String monitor_name = objectData.getString("monitor_name");
                        // For example, with indicators [{alias:"ph"}] and data {time:["t1","t2"],
                        // ph:[7.1,7.3]}, the ph indicator gets values [7.1,7.3] and times
                        // ["t1","t2"]. Values and times are paired by position only, and their
                        // lengths are not compared.
                        for (int i = 0; i < indicators.size(); i++) {
                            Indicator2 indicator2 = indicators.get(i);
                            // If any indicator's alias is missing from data.data, getString
                            // throws, the whole result is dropped, and the caller gets "parse json
                            // exception".
                            String valuesStr = objectData.getString(indicator2.getAlias());
                            List<Float> data = gson.fromJson(valuesStr, new TypeToken<List<Float>>() {
                            }.getType());
                            indicator2.setValues(data);
                            indicator2.setTimes(times);
                            indicator2.setMonitor_name(monitor_name);
                            indicator2.setMonitor_id(id);

                        }
                        callback.onSuccess(indicators);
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
            public void failure(String s) {
                // onFailure precedes onComplete on a network failure, while the success path calls
                // onComplete first.
                callback.onFailure(s);
                callback.onComplete();
            }
        }, url, token, params);
    }
}
