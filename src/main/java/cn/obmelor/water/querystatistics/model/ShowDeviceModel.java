/*
 * Fetches the devices in an area that match one device type, sending both as query parameters with
 * the stored token, and passes the parsed list to the Callback. Ret 1 yields onSuccess with the
 * data array, and any other ret sends msg to onFailure.
 */
package cn.obmelor.water.querystatistics.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.querystatistics.contract.ShowDeviceContract;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowDeviceModel implements ShowDeviceContract.Model {
    @Override
    public void getData(int areaId, int deviceType, final Callback<List<DeviceInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_device_by_area_d_type";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("area_id", "" +areaId);
        // The type is sent as text, so type 3 goes out as "3".
        map.put("device_type", ""+deviceType);
        OkHttp.instance().get(new HttpCallbackOnUiThread(){
            @Override
            public void success(String res) {
                // Completion is reported before parsing starts.
                callback.onComplete();
                try {
                    JSONObject root = new JSONObject(res);
                    if(root.getInt("ret") == 1){
                        String data = root.getString("data");
                        Gson gson = new Gson();
                        List<DeviceInfo> list = gson.fromJson(data, new TypeToken<List<DeviceInfo>>(){}.getType());
                        callback.onSuccess(list);
                    }
                    else{
                        String msg = root.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String error) {
                // On a transport error the order flips: onFailure first, then onComplete.
                callback.onFailure(error);
                callback.onComplete();
            }
        }, url, token, map);
    }
}
