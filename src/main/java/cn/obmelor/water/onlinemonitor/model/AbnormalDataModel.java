/*
 * Fetches the abnormal-data list from the abnormal-info endpoint using the saved login token, and
 * passes the parsed list to a presenter callback. getAllData builds the query parameters. OkHttp
 * returns the response through HttpCallbackOnUiThread, whose success or failure method then calls
 * the Callback. On success, org.json reads the envelope and Gson turns the inner array into
 * AbnormalDataInfo objects.
 */
package cn.obmelor.water.onlinemonitor.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.onlinemonitor.contract.AbnormalDataContract;
import cn.obmelor.water.onlinemonitor.entity.AbnormalDataInfo;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AbnormalDataModel implements AbnormalDataContract.Model {
    @Override
    public void getAllData(String queryStr, final Callback<List<AbnormalDataInfo>> callback) {
        String url = ConfigManager.getServer() + "/accident/abnormal/info/list";
        final String token = SPUtils.getStringFromSP("token");
        Map<String, String> params = new HashMap<>();
        // An empty queryStr leaves query_str out of the request; a null queryStr is not equal to
        // "", so it is put into the map as a null value.
        if(!"".equals(queryStr)){
            params.put("query_str", queryStr);
        }
        OkHttp.instance().get(new HttpCallbackOnUiThread() {

            @Override
            public void success(String response) {
                // onComplete runs before parsing. When ret is not 1, neither onSuccess nor onFailure
                // is called.
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The list sits two levels deep, at data.data; it is read back as JSON
                        // text and handed to Gson for typed parsing.
                        String data = jsonObject.getJSONObject("data").getString("data");
                        Gson gson = new Gson();
                        List<AbnormalDataInfo> data_list = gson.fromJson(data, new TypeToken<List<AbnormalDataInfo>>() {
                        }.getType());
                        callback.onSuccess(data_list);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // onSuccess is called inside this try, so an exception thrown from the
                    // caller's onSuccess also ends up here and produces a second, onFailure call.
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String error) {
                // On a network failure, onFailure runs before onComplete, the reverse of the
                // success path.
                callback.onFailure(error);
                callback.onComplete();
            }
        }, url, token, params);
    }

}
