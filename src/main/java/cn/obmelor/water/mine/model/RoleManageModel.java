/*
 * Loads every role from the role list endpoint with a bare GET that has no parameters and no
 * token, and parses the nested data array into Role objects. onComplete runs first on each server
 * reply. Then success goes to onSuccess, a ret other than 1 goes to onFailure with msg, and a
 * parse error goes to onFailure with a fixed text. A transport failure gives onComplete and a
 * toast only.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.RoleManageContract;
import cn.obmelor.water.mine.entity.Role;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleManageModel implements RoleManageContract.Model {
    @Override
    public void getAllRole(Callback<List<Role>> callback) {
        String url = ConfigManager.getServer() + "/auth/role/showalllist/";//角色api地址
        // Only the url is passed, so no query parameters or token go with the request.
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The list is read from data.data, with the same nesting as the group list
                        // reply.
                        String ja = data.getString("data");
                        Gson gson = new Gson();
                        List<Role> list = gson.fromJson(ja, new TypeToken<List<Role>>() {
                        }.getType());
                        // A null parse result calls neither onSuccess nor onFailure, so a caller
                        // that waits only on those two events never hears back.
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
                // The caller gets no onFailure here; the error text is only shown as a toast.
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url);
    }
}
