/*
 * Fetches device data for one area from the server through two GET requests, each carrying the
 * stored login token and an area_id parameter. getData returns the list of device types and
 * laodStatistics returns a single status summary. Both unwrap a JSON envelope whose integer ret
 * equals 1 on success and whose data field is handed to Gson. On a response, onComplete is sent
 * before any parsing. The two methods share no state and can be called in any order.
 */
package cn.obmelor.water.querystatistics.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.DeviceStatisticsContract;
import cn.obmelor.water.querystatistics.entity.DeviceStatistics;
import cn.obmelor.water.querystatistics.entity.DeviceType;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatisticsModel implements DeviceStatisticsContract.Model {
    @Override
    public void getData(final int areaId, final Callback<List<DeviceType>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_device_type_by_area";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // The int becomes text by concatenation, so area 7 is sent as "7".
        map.put("area_id", "" + areaId);
        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                // onComplete runs before the body is parsed, so the caller hears that the request
                // finished even if parsing then fails.
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    int ret = root.getInt("ret");
                    if(ret == 1){
                        String dataStr = root.getString("data");
                        Gson gson = new Gson();
                        List<DeviceType> deviceTypes = gson.fromJson(dataStr, new TypeToken<List<DeviceType>>(){}.getType());
                        callback.onSuccess(deviceTypes);
                    }
                    else{
                        // The failure text carries only the code; for example, ret 0 yields
                        // "ret:0".
                        callback.onFailure("ret:"+ret);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, which covers a body that is not JSON or
                    // that lacks ret or data.
                    e.printStackTrace();
                    callback.onFailure("parse json error");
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
    public void laodStatistics(final String areaId,final Callback<DeviceStatistics> callback) {
        String url = ConfigManager.getServer() + "/device/get_device_status";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // areaId arrives as a String and goes into the map unchanged.
        map.put("area_id", areaId);
        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                callback.onComplete();
                try {
                    JSONObject obj = new JSONObject(res);
                    int ret = obj.getInt("ret");
                    if(ret == 1){
                        String data = obj.getString("data");
                        Gson gson = new Gson();
                        DeviceStatistics deviceStatistics = gson.fromJson(data, new TypeToken<DeviceStatistics>(){}.getType());
                        callback.onSuccess(deviceStatistics);
                    }
                    else{
                        // Here a ret other than 1 shows the server's msg as a toast and does not
                        // call onFailure, so the caller receives only the earlier onComplete.
                        String msg = obj.getString("msg");
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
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
