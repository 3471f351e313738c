/*
 * Handles the "upload_location" broadcast by asking GaodeLocationAPI for a location fix. When the
 * fix has non-zero coordinates, it posts them with the patrol id from the broadcast intent to the
 * server's add_patrol_river_route endpoint. Control passes from the broadcast to the location
 * callback and then to the HTTP callback, and the server's answer is only logged.
 */
package cn.obmelor.water.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.gaode.GaodeLocationAPI;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.LogUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationReceiver extends BroadcastReceiver {
    public static final String TAG = "LocationReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        // Only this one action is handled; any other action falls through the switch and does
        // nothing.
        switch (action){
            case "upload_location":
            LogUtils.debug(TAG,"上传轨迹");
            GaodeLocationAPI.getInstance().initLocation(true, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    LogUtils.debug(TAG,"address:"+location.getAddress());
                    double longitude=location.getLongitude();
                    double latitude=location.getLatitude();
                    // A coordinate of exactly 0 on either axis counts as no fix, so longitude
                    // 120.1 with latitude 0 is only logged in the else branch and is not uploaded.
                    if (longitude!=0&&latitude!=0){//上报定位
                        // The URL is built from the configured server base at each fix, so a
                        // changed server setting applies to the next upload.
                        String url = ConfigManager.getServer() + "/river_sir/add_patrol_river_route";
                        Map<String,String> params=new HashMap<>();
                        // Each point is sent with the running patrol's id that the alarm's intent carries.
                        params.put("p_river_id", "" + intent.getIntExtra("p_river_id", 0));
                        params.put("longitude", "" + longitude);
                        params.put("latitude", "" + latitude);
                        OkHttp.instance().post(new HttpCallbackOnUiThread() {
                            @Override
                            public void success(String response) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // A ret of 1 marks success and is logged; any other value is
                                    // ignored, while an unparsable body or a missing ret ends in
                                    // the stack trace.
                                    if (object.getInt("ret") == 1) {
                                        LogUtils.debug(TAG,"轨迹上报成功");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failure(String strMsg) {

                            }
                        }, url, params);
                    }else{
                        LogUtils.debug(TAG,"longitude|latitude:"+longitude+"|"+latitude);
                    }
                }
            });
            break;
        }
    }
}
