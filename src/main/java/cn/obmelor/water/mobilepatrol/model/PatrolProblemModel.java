/*
 * Fetches the list of patrol problems from the server and hands it to the caller as typed objects.
 * A "ret" of 1 leads to data.data being parsed with Gson; any other value passes the server's msg
 * to onFailure.
 */
package cn.obmelor.water.mobilepatrol.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mobilepatrol.contract.PatrolProblemContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolProblemInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolProblemModel implements PatrolProblemContract.Model {

    public static final String TAG = "PatrolProblemModel";

    @Override
    public void getPatrolProblem(final Callback<List<PatrolProblemInfo>> callback) {
        String url = ConfigManager.getServer() + "/patorl/get_error_patrol";
        // The map stays empty, so this method adds no user id or filter to the request.
        HashMap<String, String> map = new HashMap<>();
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                LogUtils.debug(TAG, "success");
                // onComplete fires before the body is parsed, whereas the failure path calls it
                // after onFailure.
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<PatrolProblemInfo> list = gson.fromJson(data, new TypeToken<List<PatrolProblemInfo>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply lacking ret, data or msg also ends here with the fixed text instead
                    // of the server's message.
                    callback.onFailure("parse json error");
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
