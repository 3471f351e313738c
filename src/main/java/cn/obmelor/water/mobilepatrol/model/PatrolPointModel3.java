/*
 * Talks to the patrol server about a single patrol point. It loads the point's devices and
 * surroundings, posts a situation report for them, uploads photos, and reads back the report
 * already filed for a task and point. Each method builds a URL from the configured server plus a
 * parameter map, sends it through one of two HTTP helpers, and parses the JSON reply in a
 * UI-thread callback. A "ret" of 1 means success; any other value routes the "msg" text to the
 * failure path. On a parsed reply onComplete runs before onSuccess or onFailure, while a transport
 * failure calls onFailure first, except for the photo upload, which shows a toast instead.
 */
package cn.obmelor.water.mobilepatrol.model;

import android.util.SparseArray;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mobilepatrol.contract.PatrolPointContract3;
import cn.obmelor.water.mobilepatrol.entity.PointReportInfo;
import cn.obmelor.water.mobilepatrol.entity.ReportInfo;
import cn.obmelor.water.mobilepatrol.entity.ReportInfo2;
import cn.obmelor.water.mobilepatrol.entity.SurDeviceInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.okhttp.OkHttp2;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolPointModel3 implements PatrolPointContract3.Model {
    public static final String TAG = "PatrolPointModel2";

    @Override
    public void getSurDevice(int pointId, final Callback<SurDeviceInfo> callBack) {
        // The user id comes from shared preferences, not from the caller, and pointId is sent as
        // its decimal text, so 12 goes out as "12".
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_sur_and_device";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("point_id", pointId + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                LogUtils.debug(TAG, "success");
                // onComplete is signalled before parsing, so the caller's loading state ends even
                // when the body then turns out not to be valid JSON.
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // devices and surrounding are JSON arrays inside data; getString hands
                        // each one back as its JSON text, which Gson maps into a typed list
                        // through a TypeToken because generic list types are erased at runtime.
                        String devices = jsonObject.getJSONObject("data").getString("devices");
                        Gson gson = new Gson();
                        List<SurDeviceInfo.device> list = gson.fromJson(devices, new TypeToken<List<SurDeviceInfo.device>>() {
                        }.getType());
                        String surround = jsonObject.getJSONObject("data").getString("surrounding");
                        List<SurDeviceInfo.Surrounding> list2 = gson.fromJson(surround, new TypeToken<List<SurDeviceInfo.Surrounding>>() {
                        }.getType());
                        // Both lists go into one holder, so the caller gets devices and
                        // surroundings from a single request.
                        SurDeviceInfo surDeviceInfo = new SurDeviceInfo();
                        surDeviceInfo.setDevicesInfoList(list);
                        surDeviceInfo.setSurroundingInfoList(list2);
                        callBack.onSuccess(surDeviceInfo);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing ret, data or msg key also lands here, and the caller then sees the
                    // fixed text "parse json error" rather than the server's message.
                    callBack.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callBack.onFailure(msg);
                callBack.onComplete();
            }
        }, url, params);
    }

    /**
     * Only a point_status of 1 adds "added"=1 to the request; any other value leaves the parameter
     * out.
     */
    @Override
    public void report(final int point_status, String task_id, String point_id, double longitude,
                       double latitude, SparseArray<ReportInfo> deviceInfoArray,
                       SparseArray<ReportInfo> surInfoArray, final Callback<String> callBack) {
        String url = ConfigManager.getServer() + "/patorl/add_situation_info";
        final StringBuilder sb = new StringBuilder();
        Map<String, String> params = new HashMap<>();
        if (point_status == 1) {
            LogUtils.debug(TAG, "add");
            params.put("added", "1");
        }
        params.put("task_id", task_id);
        params.put("point_id", point_id);
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        // Entries keep the SparseArray keys, so the server receives the same keys the caller used,
        // and each ReportInfo is copied into a ReportInfo2.
        Map<Integer, ReportInfo2> deviceMap = new HashMap<>();
        Map<Integer, ReportInfo2> surMap = new HashMap<>();
        for (int i = 0; i < deviceInfoArray.size(); i++) {
            ReportInfo info = deviceInfoArray.valueAt(i);
            // The picture list is serialised on its own, so ReportInfo2 receives it as a JSON
            // string rather than as a list; pictures a.jpg and b.jpg become the text
            // ["a.jpg","b.jpg"].
            String list = new Gson().toJson(info.getPics());
            ReportInfo2 info2 = new ReportInfo2(info.getId(), info.getSituation(), list, info.getRemark(), info.getStatus());
            deviceMap.put(deviceInfoArray.keyAt(i), info2);
        }
        for (int i = 0; i < surInfoArray.size(); i++) {
            ReportInfo info = surInfoArray.valueAt(i);
            String list = new Gson().toJson(info.getPics());
            ReportInfo2 info2 = new ReportInfo2(info.getId(), info.getSituation(), list, info.getRemark(), info.getStatus());
            surMap.put(surInfoArray.keyAt(i), info2);
        }
        try {
            Gson gson = new Gson();
            String deviceString = gson.toJson(deviceMap);
            String surString = gson.toJson(surMap);
            // situation_str is assembled by hand around the two Gson outputs. With one device
            // under key 3 and no surroundings it reads {"devices":{"3":{...}},"surroundings":{}},
            // because Gson writes integer map keys as strings and an empty map as {}.
            sb.append("{\"devices\":");
            sb.append(deviceString);
            sb.append(",");
            sb.append("\"surroundings\":");
            sb.append(surString);
            sb.append("}");
            params.put("situation_str", sb + "");
            LogUtils.debug(TAG, sb + "");
            OkHttp.instance().post(new HttpCallbackOnUiThread() {
                @Override
                public void success(String result) {
                    callBack.onComplete();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int ret = jsonObject.getInt("ret");
                        // msg is read before ret is checked, so a reply without msg fails with
                        // "parse json error" even when ret is 1.
                        String msg = jsonObject.getString("msg");
                        if (ret == 1) {
                            callBack.onSuccess(msg);
                        } else {
                            callBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailure("parse json error");
                    }
                }

                @Override
                public void failure(String msg) {
                    callBack.onFailure(msg);
                    callBack.onComplete();
                }
            }, url, params);

        } catch (Exception e) {
            // Any exception while serialising or sending is only printed, and the callback then
            // receives neither onComplete nor onFailure.
            e.printStackTrace();
        }

    }


    @Override
    public void reportPic(List<File> files, String picType, final Callback<List<String>> callback) {
        String url = ConfigManager.getServer() + "/tools/upload/pic";
        // The files are copied into a new ArrayList, and that copy is the list handed to the
        // multipart upload.
        ArrayList<File> files1 = new ArrayList<>(files);
        Map<String, String> map = new HashMap<>();
        map.put("pic_type", picType);
        OkHttp2.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // data.places is a JSON array of strings returned for the upload; it is
                        // parsed into a plain list and passed to onSuccess.
                        String places = jsonObject.getJSONObject("data").getString("places");
                        Gson gson = new Gson();
                        List<String> list = gson.fromJson(places, new TypeToken<List<String>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                // A transport failure shows the message as a toast and ends with onComplete only;
                // onFailure is not called on this path.
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, map, files1);
    }

    @Override
    public void getReportInfo(String taskId, String pointId, final Callback<PointReportInfo> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_sur_and_device_situations";
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("point_id", pointId);
        OkHttp2.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // Here data is a single object, so Gson maps it straight into
                        // PointReportInfo instead of into a list.
                        String data = jsonObject.getString("data");
                        Gson gson = new Gson();
                        PointReportInfo pointReportInfo = gson.fromJson(data, new TypeToken<PointReportInfo>() {
                        }.getType());
                        callback.onSuccess(pointReportInfo);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, map);
    }


}
