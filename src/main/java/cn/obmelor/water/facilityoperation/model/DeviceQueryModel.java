/*
 * Loads device lists for the device query screens, either as a paged search by name or as the
 * devices attached to one facility. Both methods send a GET with the stored token through the
 * shared OkHttp instance and hand parsed DeviceInfo lists to the Callback. onComplete comes before
 * the result when a reply arrives, and after onFailure when the request itself fails. The paged
 * search also stores the server's total row count, which getCount exposes afterwards.
 */
package cn.obmelor.water.facilityoperation.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.contract.DeviceQueryContract;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceQueryModel implements DeviceQueryContract.Model {
    /**
     * Total number of matching devices, as last reported by getAllDevice. It stays 0 until a
     * search succeeds, and neither failed searches nor getDevicesByFacility change it.
     */
    private int count;

    @Override
    public void getAllDevice(int page, int limit, String s, final Callback<List<DeviceInfo>> callback) {
        final String url = ConfigManager.getServer() + "/device/get_all_devices";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("name", s);
        // Page and limit are sent as decimal strings; for example, page 2 with limit 20 sends "2"
        // and "20".
        map.put("page", page+"");
        map.put("limit", limit+"");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    if(ret == 1){
                        // The count is stored before the list is parsed, so a reply whose list
                        // fails to parse still updates getCount.
                        count = jsonObject.getJSONObject("data").getInt("count");
                        String  data = jsonObject.getJSONObject("data").getString("data");
                        List<DeviceInfo> list = new Gson().fromJson(data,new TypeToken<List<DeviceInfo>>(){}.getType());
                        callback.onSuccess(list);
                    }else{
                        String  message = jsonObject.getString("msg");
                        callback.onFailure(message);
                    }

                }catch (Exception e ){
                    e.printStackTrace();
                    // The exception's message goes straight to onFailure, and Throwable.getMessage
                    // can return null.
                    callback.onFailure(e.getMessage());
                }

            }

            @Override
            public void failure(String e) {
                callback.onFailure(e);
                callback.onComplete();

            }
        },url,token,map);

    }


    @Override
    public void getDevicesByFacility(String facility_id, String facility_type_id, final Callback<List<DeviceInfo>> callback) {
        final String url = ConfigManager.getServer() + "/patorl/get_device_by_facility";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("facility_id", facility_id);
        map.put("facility_type_id", facility_type_id);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    if(ret == 1){
                        // Here "data" is an array of wrappers, and each element's "device_info" is
                        // parsed on its own. One bad element fails the whole call, and no partial
                        // list is delivered.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<DeviceInfo> list = new ArrayList<DeviceInfo>();
                        for(int i = 0; i < jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            String  data = object.getString("device_info");
                            DeviceInfo deviceInfo = new Gson().fromJson(data,new TypeToken<DeviceInfo>(){}.getType());
                            list.add(deviceInfo);
                        }

                        callback.onSuccess(list);
                    }else{
                        String  message = jsonObject.getString("msg");
                        callback.onFailure(message);
                    }

                }catch (Exception e ){
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }

            }

            @Override
            public void failure(String e) {
                callback.onFailure(e);
                callback.onComplete();

            }
        },url,token,map);

    }


    @Override
    public int getCount() {
        return count;
    }
}
