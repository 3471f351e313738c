/*
 * Loads the patrol task list for one water body, optionally limited to a time window, and hands
 * the parsed list to the Callback. A response with ret 1 has its data array parsed by Gson, and
 * any other ret forwards the server's msg to onFailure.
 */
package cn.obmelor.water.querystatistics.model;

import android.text.TextUtils;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.PatrolOrderContract;
import cn.obmelor.water.querystatistics.entity.PatrolOrderInfo;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PatrolOrderModel implements PatrolOrderContract.Model {
    @Override
    public void getData(int waterId, String start, String end, final Callback<List<PatrolOrderInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/patrol_task/list";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("water_id",""+waterId);
        // Each bound is sent only when it is non-empty, so a null or "" bound leaves that side of
        // the window open. If both bounds are empty, only water_id is sent.
        if(!TextUtils.isEmpty(start)){
            map.put("start_time", start);
        }

        if(!TextUtils.isEmpty(end)){
            map.put("end_time", end);
        }

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                // Completion is signalled first, ahead of parsing. On a transport failure the
                // order is reversed: onFailure, then onComplete.
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        String dataStr = root.getString("data");
                        Gson gson = new Gson();
                        List<PatrolOrderInfo> patrolOrderInfos = gson.fromJson(dataStr, new TypeToken<List<PatrolOrderInfo>>(){}.getType());
                        callback.onSuccess(patrolOrderInfos);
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
}
