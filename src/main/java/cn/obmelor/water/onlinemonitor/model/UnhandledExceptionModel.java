/*
 * Fetches one page of patrol orders filtered for the user stored in preferences, and posts a
 * progress value for one order, reporting both through Callback. The list request also keeps the
 * total row count from its last successful reply in a field, and getCount reads that field
 * afterwards. A caller must therefore wait for onSuccess before asking for the count. Both success
 * handlers call onComplete first, then parse.
 */
package cn.obmelor.water.onlinemonitor.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.contract.UnhandledExceptionContract;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnhandledExceptionModel implements UnhandledExceptionContract.Model {
    public static final String TAG = "UnhandledExceptionModel";
    /**
     * Total number of matching rows from the last successful list reply. It is 0 until one arrives
     * and stays unchanged after a failed or rejected reply.
     */
    private int count;

    @Override
    public void getMonitorException(int page, int limit, String name, int situation_type_id, int progress, final Callback<List<OrderInfo>> callBack) {
        String handle_user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_all_patrol_cure";
        // Every filter goes out as a string, so page 2 and limit 10 become "2" and "10"; name is
        // put as given.
        Map params = new HashMap();
        params.put("handle_user_id", handle_user_id);
        params.put("page", "" + page);
        params.put("limit", "" + limit);
        params.put("name", name);
        params.put("situation_type_id", "" + situation_type_id);
        params.put("progress", "" + progress);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    int ret = object.getInt("ret");
                    if (ret == 1) {
                        // The reply nests data twice: data.count is the total and data.data is
                        // this page's array.
                        count = object.getJSONObject("data").getInt("count");
                        String data = object.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<OrderInfo> infos = gson.fromJson(data, new TypeToken<List<OrderInfo>>() {
                        }.getType());
                        callBack.onSuccess(infos);
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure("parse json error");
                }

            }

            @Override
            public void failure(String e) {
                // Unlike getOrder, a transport failure here reaches onFailure, and onComplete
                // follows it.
                callBack.onFailure(e);
                callBack.onComplete();
            }
        }, url, params);
    }

    @Override
    public int getCount() {
        // Returns the count stored by the latest successful getMonitorException reply, not a fresh
        // request.
        return count;
    }

    @Override
    public void getOrder(int id, String progress, final Callback<String> callBack) {
        String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_batch";
        Map params = new HashMap();
        // ids holds one id as text, so id 12 gives "12"; progress is sent unchanged.
        params.put("ids", "" + id);
        params.put("progress", progress);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {

            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject object = new JSONObject(result);
                    int ret = object.getInt("ret");
                    String msg = object.getString("msg");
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
            public void failure(String e) {
                // Transport failures are only toasted; the caller gets onComplete without
                // onFailure.
                callBack.onComplete();
                ToastUtils.showToast(e);
            }
        }, url, params);
    }
}
