/*
 * Fetches one exam plan by id, placing the id in the URL path and sending an empty parameter map
 * with the token. A successful response holds two pieces under data, the plan itself and its index
 * entries. These are parsed separately and joined before the callback sees them.
 */
package cn.obmelor.water.querystatistics.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.PerformanceDetailContract;
import cn.obmelor.water.querystatistics.entity.PerformanceDetailInfo;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PerformanceDetailModel implements PerformanceDetailContract.Model {
    @Override
    public void getData(int taskId, final Callback<PerformanceDetailInfo> callback) {
        // A taskId of 12 gives a path ending in "/exam/plan/12".
        String url = ConfigManager.getServer() + "/exam/plan/"+taskId;
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        // Both parts come from the same data object: examPlanData becomes the plan
                        // and examIndexData a list of index entries.
                        String dataStr = root.getJSONObject("data").getString("examPlanData");
                        Gson gson = new Gson();
                        PerformanceDetailInfo planInfo = gson.fromJson(dataStr, new TypeToken<PerformanceDetailInfo>(){}.getType());

                        String dataStr2 = root.getJSONObject("data").getString("examIndexData");
                        List<PerformanceDetailInfo.ExamIndexData> indexData = gson.fromJson(dataStr2, new TypeToken<List<PerformanceDetailInfo.ExamIndexData>>(){}.getType());

                        // The index list is attached to the plan so that onSuccess delivers a
                        // single object. If either key is absent, the exception reaches the catch
                        // and no partial plan is delivered.
                        planInfo.setExamIndexData(indexData);
                        callback.onSuccess(planInfo);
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
