/*
 * Loads exam performance for a date range in two forms: getStatistics returns totals from the plan
 * count endpoint, and getData returns the list of the user's plans. Both read the login token from
 * stored preferences, parse the response only when ret is 1, and pass msg to onFailure otherwise.
 * The methods differ in parameter names and in where the payload sits, so each one's keys must
 * match its own endpoint.
 */
package cn.obmelor.water.querystatistics.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.PerformanceStatisticsContract;
import cn.obmelor.water.querystatistics.entity.PerformanceInfo;
import cn.obmelor.water.querystatistics.entity.PerformanceStatisticsInfo;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PerformanceStatisticsModel implements PerformanceStatisticsContract.Model {

    @Override
    public void getStatistics(String start, String end, final Callback<PerformanceStatisticsInfo> callback) {
        String url = ConfigManager.getServer() + "/exam/plan/count";
        String userId = SPUtils.getStringFromSP("userid");
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // This endpoint takes its bounds as start_time and end_time.
        map.put("start_time", start);
        map.put("end_time", end);

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                // On a response, completion is signalled before parsing, so onComplete precedes
                // the parsed success or failure.
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        String dataStr = root.getString("data");
                        Gson gson = new Gson();
                        PerformanceStatisticsInfo performanceStatisticsInfo = gson.fromJson(dataStr, new TypeToken<PerformanceStatisticsInfo>(){}.getType());
                        callback.onSuccess(performanceStatisticsInfo);
                    }
                    else {
                        String msg = root.getString("msg");
                        callback.onFailure(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String error) {
                callback.onFailure(error);
                callback.onComplete();
            }
        }, url, token, map);
    }

    @Override
    public void getData(String start, String end, final Callback<List<PerformanceInfo>> callback) {
        String url = ConfigManager.getServer() + "/exam/userplan/list";
        String userId = SPUtils.getStringFromSP("userid");
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();

        // The list is filtered by the stored user id, sent as login_user_id. Its bounds use
        // start_date and end_date rather than the *_time keys of getStatistics.
        map.put("login_user_id", userId);
        map.put("start_date", start);
        map.put("end_date", end);

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        // The list is nested under data.data, while the count endpoint's totals
                        // sit directly in data.
                        String dataStr = root.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<PerformanceInfo> performanceInfos = gson.fromJson(dataStr, new TypeToken<List<PerformanceInfo>>(){}.getType());
                        callback.onSuccess(performanceInfos);
                    }
                    else {
                        String msg = root.getString("msg");
                        callback.onFailure(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String error) {
                // Transport errors arrive here and are reported before completion.
                callback.onFailure(error);
                callback.onComplete();
            }
        }, url, token, map);
    }
}
