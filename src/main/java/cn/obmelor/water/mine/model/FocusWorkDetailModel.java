/*
 * Network model for the detail of a work order. getList fetches the order's patrol records with a
 * token and parses the nested data array into OrderInfo objects. reportPic uploads photos through
 * OkHttp2 and returns the server's places string. report then posts a completion remark, the
 * pictures string and progress 4 for one id. Each method reports through its Callback, but they
 * differ in when onComplete fires and in how transport errors reach the caller.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.FocusWorkDetailContract;
import cn.obmelor.water.mine.entity.OrderInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.okhttp.OkHttp2;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusWorkDetailModel implements FocusWorkDetailContract.Model {
    @Override
    public void getList(int order_id, Callback<List<OrderInfo>> callback) {
        SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_all_patrol_cure";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        // The int id is sent as text, so 42 becomes "42".
        params.put("id", order_id + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The list sits two levels deep, as in {"ret":1,"data":{"data":[...]}};
                        // getString on the inner key returns the array's JSON text for Gson to
                        // parse.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String objects = data.getString("data");
                        Gson gson = new Gson();
                        List<OrderInfo> list = gson.fromJson(objects, new TypeToken<List<OrderInfo>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                // Here onFailure comes before onComplete, the reverse of the order in the success
                // path.
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, token, params);
    }

    @Override
    public void report(int id, String complete_remark, String complete_pics, Callback<String> callback) {
        String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_batch";
        SPUtils.getStringFromSP("userid");
        HashMap<String, String> params = new HashMap<>();
        // Only a single id goes into "ids"; progress is fixed at "4" for this completion report.
        params.put("ids", id + "");
        params.put("complete_remark", complete_remark);
        params.put("progress", "4");
        params.put("complete_pics", complete_pics);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // optString gives "" when msg is missing, so a reply with no message still
                    // reaches onSuccess or onFailure.
                    String msg = jsonObject.optString("msg");
                    if (ret == 1) {
                        callback.onSuccess(msg);
                    } else {
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Passes the parser's own message on, not a fixed text like the other methods
                    // use.
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void failure(String msg) {
                callback.onFailure(msg);
            }
        }, url, params);
    }

    @Override
    public void reportPic(List<File> files, Callback<String> callback) {
        String url = ConfigManager.getServer() + "/tools/upload/pic";
        Map<String, String> params = new HashMap<>();
        // Tags the upload as "order_handle"; the files list goes to OkHttp2 next to these form
        // parameters.
        params.put("pic_type", "order_handle");
        OkHttp2.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Returns data.places exactly as the server sent it, without splitting or
                        // checking it.
                        String places = data.getString("places");
                        callback.onSuccess(places);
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
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, params, files);
    }
}
