/*
 * Loads the lists for a handled-exception screen. getMonitorException queries the patrol endpoint,
 * filtered by handle_user_id set to the saved user id, and parses the reply into
 * MonitorExceptionInfo objects. getPatrolProblem builds a list of PatrolProblemInfo objects once
 * its request succeeds. Both send GET requests through OkHttp and report through the same Callback
 * methods: onComplete, onSuccess and onFailure.
 */
package cn.obmelor.water.onlinemonitor.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.contract.HandledExceptionContract;
import cn.obmelor.water.onlinemonitor.entity.MonitorExceptionInfo;
import cn.obmelor.water.onlinemonitor.entity.PatrolProblemInfo;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HandledExceptionModel implements HandledExceptionContract.Model {
    public static final String TAG = "HandledExceptionModel";
    /**
     * getPatrolProblem replaces this with a new list on each successful response and passes that
     * list to the callback, so a list handed out earlier is not changed by later calls.
     */
    private  List<PatrolProblemInfo> infoDatas;

    @Override
    public void getMonitorException( Callback<List<MonitorExceptionInfo>> callBack) {
        // Read from the "userid" key and sent as handle_user_id; if the key is missing, whatever
        // SPUtils returns is sent as is.
        final String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_all_patrol_cure";
        Map<String, String> params = new HashMap();
        params.put("handle_user_id", user_id);
        // 0 + "" produces the string "0".
        params.put("limit", 0 + "");
        // This call uses the get overload that takes no token, unlike the other requests in these
        // models.
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                // onComplete runs before parsing. A ret other than 1 only shows a toast.
                callBack.onComplete();


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<MonitorExceptionInfo> data_list = gson.fromJson(data, new TypeToken<List<MonitorExceptionInfo>>() {
                        }.getType());
                        callBack.onSuccess(data_list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers a malformed body, a missing ret, data or msg key, and exceptions
                    // thrown from onSuccess.
                    callBack.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String s) {
                // onFailure runs before onComplete here, the reverse of the success path.
                callBack.onFailure(s);
                callBack.onComplete();
            }
        }, url, params);
    }

    @Override
    public void getPatrolProblem(final Callback<List<PatrolProblemInfo>> callBack) {
        String user_id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/";
        Map<String, String> params = new HashMap();
        params.put("user_id", user_id);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callBack.onComplete();
                infoDatas = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    PatrolProblemInfo patrolProblemInfo = new PatrolProblemInfo();
                    patrolProblemInfo.setName("宿蒙大沟");
                    patrolProblemInfo.setDrainage("宿蒙大沟排口1");
                    patrolProblemInfo.setChargeman("张三");
                    patrolProblemInfo.setProblem("排口堵塞,污水溢流");
                    infoDatas.add(patrolProblemInfo);
                }
                callBack.onSuccess(infoDatas);

            }

            @Override
            public void failure(String s) {
                // On failure, only onComplete is called, so the caller receives neither data nor
                // an error message.
                callBack.onComplete();
            }
        },url,params);


    }
}
