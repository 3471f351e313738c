/*
 * Requests patrol statistics and the list of water bodies from the server, each as a GET carrying
 * the stored token. getData sends water_id and both time bounds and parses data into one
 * PatrolStatisticsInfo. getRiver sends no parameters and parses the list nested at data.data. Both
 * treat ret 1 as success and report transport errors through onFailure followed by onComplete.
 */
package cn.obmelor.water.querystatistics.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.PatrolStatisticsContract;
import cn.obmelor.water.querystatistics.entity.PatrolStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PatrolStatisticsModel implements PatrolStatisticsContract.Model {

    @Override
    public void getData(int riverId, String start, String end, final Callback<PatrolStatisticsInfo> callback) {
        String url = ConfigManager.getServer() + "/patorl/patrol_task/count";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // riverId is sent under the water_id key, turned into text by concatenation.
        map.put("water_id",""+riverId);
        // Unlike the patrol order list, these bounds are put in whether or not they are empty, so
        // a null start is still placed in the map.
        map.put("start_time", start);
        map.put("end_time", end);

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                // onComplete fires before parsing, so callers get it ahead of onSuccess or
                // onFailure.
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        String dataStr = root.getString("data");
                        Gson gson = new Gson();
                        PatrolStatisticsInfo patrolStatisticsInfo = gson.fromJson(dataStr, new TypeToken<PatrolStatisticsInfo>(){}.getType());
                        callback.onSuccess(patrolStatisticsInfo);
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
    public void getRiver(final Callback<List<RiverInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_all_watername";
        String token = SPUtils.getStringFromSP("token");
        final Map<String, String> map = new HashMap<>();

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                callback.onComplete();
                try {
                    JSONObject obj = new JSONObject(res);
                    int ret = obj.getInt("ret");
                    if(ret == 1){
                        // The river list sits one level deeper, under data and then data again, so
                        // a flat data array would throw and land in the catch below.
                        String data = obj.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<RiverInfo> list = gson.fromJson(data, new TypeToken<List<RiverInfo>>(){}.getType());
                        callback.onSuccess(list);
                    }
                    else{
                        String msg = obj.getString("msg");
                        // A ret other than 1 only shows msg as a toast; the callback gets no
                        // onFailure, just the onComplete already sent.
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    // Gson errors and missing keys alike end here.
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
}
