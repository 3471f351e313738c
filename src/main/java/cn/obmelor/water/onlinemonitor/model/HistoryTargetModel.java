/*
 * Provides three lookups: the list of rivers, the stations for one river by water_id, and the
 * recorded data for a station code between two times. Each method reads the saved token, sends a
 * GET through OkHttp, and in the success handler calls onComplete first, then parses data.data
 * with Gson into the typed list for onSuccess. They differ when ret is not 1: getAllRiver only
 * shows the server message as a toast, while getStation and getAllHistory pass that message to
 * onFailure.
 */
package cn.obmelor.water.onlinemonitor.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.contract.HistoryTargetContract;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.RiverInfo;
import cn.obmelor.water.onlinemonitor.entity.StationInfo;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HistoryTargetModel implements HistoryTargetContract.Model {
    @Override
    public void getAllRiver(final Callback<List<RiverInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_all_watername";
        final String token = SPUtils.getStringFromSP("token");
        // No query parameters are needed; the empty map is still passed because the get call takes
        // one.
        HashMap<String,String> params = new HashMap();
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<RiverInfo> data_list = gson.fromJson(data, new TypeToken<List<RiverInfo>>() {
                        }.getType());
                        callback.onSuccess(data_list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        // The caller gets neither onSuccess nor onFailure here; onComplete has
                        // already run, so loading state still ends.
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String s) {
                callback.onFailure(s);
                callback.onComplete();
            }
        }, url, token, params);
    }

    @Override
    public void getStation(int waterId, final Callback<List<StationInfo>> callback) {
        String url = ConfigManager.getServer() + "/monitor/station/list";
        final String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap();
        // The int is turned into text by concatenation, so a waterId of 12 is sent as "12".
        params.put("water_id", waterId + "");

        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<StationInfo> data_list = gson.fromJson(data, new TypeToken<List<StationInfo>>() {
                        }.getType());
                        callback.onSuccess(data_list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        // onComplete has already fired above, so for a server-side error the
                        // caller sees onComplete before onFailure.
                        callback.onFailure(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String s) {
                callback.onFailure(s);
                callback.onComplete();
            }
        }, url, token, params);
    }

    @Override
    public void getAllHistory(String code, String starttime, String endtime, final Callback<List<HistoryTargetInfo>> callback) {
        // Same endpoint as HistoryTargetModel2, but this method sends starttime, endtime and code
        // instead of start_time, end_time and monitor_id.
        String url = ConfigManager.getServer() + "/monitor/data/record";
        final String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap();
        // All three values are put without any empty check, so an empty or null time is sent as
        // is.
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        params.put("code", code);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<HistoryTargetInfo> data_list = gson.fromJson(data, new TypeToken<List<HistoryTargetInfo>>() {
                        }.getType());
                        callback.onSuccess(data_list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing key or a type mismatch anywhere in the envelope reaches here, and
                    // so does an exception from the caller's onSuccess.
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String s) {
                callback.onFailure(s);
                callback.onComplete();
            }
        }, url, token, params);

    }
}
