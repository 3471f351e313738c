/*
 * Loads the organisation groups from the server's group list endpoint as a single page of at most
 * 100 items, without a token. The nested data array is parsed with Gson into Group objects and
 * passed to onSuccess. A ret other than 1 goes to onFailure with the server's msg, and a transport
 * failure shows a toast after onComplete.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.GroupManageContract;
import cn.obmelor.water.mine.entity.Group;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupManageModel implements GroupManageContract.Model {
    @Override
    public void getAllGroup(Callback<List<Group>> callback) {
        String url = ConfigManager.getServer() + "/auth/group/showalllist/";//组织机构api地址
        Map<String, String> params = new HashMap<>();
        // Only page 1 with a limit of 100 is asked for, so any groups past the first 100 are never
        // loaded.
        params.put("page", "1");
        params.put("limit", "100");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The array sits at data.data, and its JSON text is given to Gson as a
                        // string.
                        String ja = data.getString("data");
                        Gson gson = new Gson();
                        List<Group> list = gson.fromJson(ja, new TypeToken<List<Group>>() {
                        }.getType());
                        // If Gson returns null, for example when the inner value is JSON null,
                        // neither onSuccess nor onFailure runs and the caller gets only
                        // onComplete.
                        if (list != null) {
                            callback.onSuccess(list);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, params);
    }
}
