/*
 * Serves report statistics through three GET requests that each carry the stored token: the list
 * of all water bodies, the report counts for one water body over a time range, and a page of
 * report messages with an optional status filter. Responses with ret 1 are parsed with Gson and
 * passed to onSuccess. When ret differs from 1, all three methods show msg as a toast and do not
 * call onFailure. Completion order differs on transport errors: getAllRiver calls onFailure before
 * onComplete, while the two report methods call onComplete first.
 */
package cn.obmelor.water.querystatistics.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.ReportStatisticsContract;
import cn.obmelor.water.querystatistics.entity.ReportStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.querystatistics.entity.TaskInfo;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportStatisticsModel implements ReportStatisticsContract.Model {

    @Override
    public void getAllRiver(final Callback<List<RiverInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_all_watername";
        String token = SPUtils.getStringFromSP("token");
        // No query parameters are needed, so the map stays empty.
        final Map<String, String> map = new HashMap<>();

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                // On a response, onComplete precedes parsing.
                callback.onComplete();
                try {
                    JSONObject obj = new JSONObject(res);
                    int ret = obj.getInt("ret");
                    if(ret == 1){
                        // The river array is two levels down, at data.data.
                        String data = obj.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<RiverInfo> list = gson.fromJson(data, new TypeToken<List<RiverInfo>>(){}.getType());
                        callback.onSuccess(list);
                    }
                    else{
                        String msg = obj.getString("msg");
                        // A ret other than 1 only toasts msg, so the caller receives onComplete
                        // and nothing else.
                        ToastUtils.showToast(msg);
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
    public void getReportData(int riverId,String startTime, String endTime, final Callback<ReportStatisticsInfo> callback) {
        String url = ConfigManager.getServer() + "/cityserver/report_msg/count";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // riverId travels as water_id, turned into text by concatenation, alongside both bounds
        // sent as given.
        map.put("water_id", ""+riverId);
        map.put("start_time", startTime);
        map.put("end_time", endTime);

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        String dataStr = root.getString("data");
                        Gson gson = new Gson();
                        ReportStatisticsInfo reportData = gson.fromJson(dataStr, new TypeToken<ReportStatisticsInfo>(){}.getType());
                        callback.onSuccess(reportData);
                    }
                    else {
                        String msg = root.getString("msg");
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String error) {
                // Here onComplete comes before onFailure, the reverse of getAllRiver's failure
                // path.
                callback.onComplete();
                callback.onFailure(error);
            }
        }, url, token, map);
    }

    @Override
    public void getTaskList(int riverId, String startTime, String endTime, int status, int pageSize, final Callback<List<TaskInfo>> callback) {
        String url = ConfigManager.getServer() + "/cityserver/report_msg/list";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("water_id",""+riverId);
        map.put("start_time",startTime);
        map.put("end_time",endTime);
        // A status of -1 means no filter, and the key is left out. For example, status 2 sends
        // status "2", while -1 sends no status key.
        if(status!= -1) {
            map.put("status", "" + status);
        }
        // page_size is always sent, so 20 goes out as "20"; this map carries no page number.
        map.put("page_size", "" + pageSize);

        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        // The rows are read from the messages array inside data.
                        String dataStr = root.getJSONObject("data").getString("messages");
                        Gson gson = new Gson();
                        List<TaskInfo> list = gson.fromJson(dataStr, new TypeToken<List<TaskInfo>>(){}.getType());
                        callback.onSuccess(list);
                    }
                    else {
                        String msg = root.getString("msg");
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    // Gson errors and missing keys both end here as "parse json exception".
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String error) {
                callback.onComplete();
                callback.onFailure(error);
            }
        }, url, token, map);
    }
}
