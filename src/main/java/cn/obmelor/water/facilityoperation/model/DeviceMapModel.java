/*
 * Fetches map data for the facility screens. One request lists monitoring stations and outfalls,
 * filtered by facility name; the other loads the latest record for one station from a second
 * server. Each method builds a query map, reads the saved token from shared preferences and sends
 * a GET through the shared OkHttp instance. It then turns the JSON reply into entities for the
 * supplied Callback. When a reply arrives, onComplete fires before onSuccess or onFailure; when
 * the request itself fails, onFailure fires first and onComplete after.
 */
package cn.obmelor.water.facilityoperation.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.contract.DeviceMapContract;
import cn.obmelor.water.facilityoperation.entity.DrainageOutletInfo;
import cn.obmelor.water.facilityoperation.entity.MapFacilityInfo;
import cn.obmelor.water.facilityoperation.entity.StationInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.SPUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMapModel implements DeviceMapContract.Model {
    public static final String TAG = "DeviceMapModel";

    @Override
    public void getFacilityList(String s, final Callback<MapFacilityInfo> callback) {
        final String url = ConfigManager.getServer() + "/patorl/get_all_facility";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // The name filter is the only query field; the token travels as a separate argument to
        // get.
        map.put("facility_name", s);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    // A "ret" of 1 marks success on this server; any other value is passed on
                    // using the server's own "msg" text.
                    if(ret == 1){
                        // The "data" object holds two lists, "data_monitor" and "data_outfall".
                        // Each is read as text, parsed by Gson into StationInfo and
                        // DrainageOutletInfo lists, and then packed into one MapFacilityInfo.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String monitor = data.getString("data_monitor");
                        List<StationInfo> data_monitor = new Gson().fromJson(monitor,new TypeToken<List<StationInfo>>(){}.getType());
                        String outfall = data.getString("data_outfall");
                        List<DrainageOutletInfo> data_outfall = new Gson().fromJson(outfall,new TypeToken<List<DrainageOutletInfo>>(){}.getType());
                        MapFacilityInfo mapFacilityInfo = new MapFacilityInfo();
                        mapFacilityInfo.setData_monitor(data_monitor);
                        mapFacilityInfo.setData_outfall(data_outfall);
                        callback.onSuccess(mapFacilityInfo);
                    }else{
                        String  message = jsonObject.getString("msg");
                        callback.onFailure(message);
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught, so a missing key or a non-object "data" ends
                    // as a "parse json error" failure.
                    e.printStackTrace();
                    callback.onFailure("parse json error");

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
    public void loadTarget(String monitorId, final Callback<OnlineTargetInfo> callback) {
        // This endpoint uses the server from getTxServer and signals success with a boolean "flag"
        // instead of the numeric "ret" used elsewhere.
        final String url = ConfigManager.getTxServer() + "/request-controller/monitor/queryStationLastRecordByStationCode";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("stationCode", monitorId);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean flag = jsonObject.getBoolean("flag");

                    // "data" is read before the flag is tested, so a reply with no "data" key
                    // fails with "parse json error" even when the flag is false.
                    String data = jsonObject.getString("data");
                    LogUtils.debug(TAG, "string:" + data);
                    if (flag) {
                        Gson gson = new Gson();
                        OnlineTargetInfo  onlineTargetInfo = gson.fromJson(data, new TypeToken<OnlineTargetInfo>() {
                        }.getType());


                        callback.onSuccess(onlineTargetInfo);
                    } else {
                        // A false flag yields a fixed failure message; any text from the server is
                        // not passed on.
                        callback.onFailure("请求失败");
                    }

                } catch (Exception e) {
                    // Catching Exception here also covers Gson errors, raised when "data" does not
                    // match the shape of OnlineTargetInfo.
                    e.printStackTrace();
                    callback.onFailure("parse json error");

                }


            }

            @Override
            public void failure(String e) {
                callback.onFailure(e);
                callback.onComplete();

            }
        }, url, token, map);
    }
}
