/*
 * Sends a password change for a given user name to the server's change_password endpoint, along
 * with the token saved in shared preferences, and turns the JSON reply into callback events.
 * onComplete fires first on every reply. After that comes onSuccess or onFailure carrying the
 * server's msg, chosen by whether ret is 1. A transport failure gives only onComplete and a toast.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.ChangePasContract;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasModel implements ChangePasContract.Model {
    @Override
    public void ChangePas(String user_name, String old_pas, String new_pas, Callback<String> callback) {
        // If no token has been stored under "token", the request is still sent with whatever value
        // SPUtils returns.
        String token = SPUtils.getStringFromSP("token");
        String url = ConfigManager.getServer() + "/auth/user/change_password";
        Map<String, String> params = new HashMap<>();
        params.put("username", user_name);
        params.put("old_password", old_pas);
        params.put("new_password", new_pas);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                // Fires before parsing, so the caller can end its loading state even when parsing
                // then fails.
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // getString throws when msg is missing, and control then goes to the catch
                    // block even if ret was 1.
                    String msg = jsonObject.getString("msg");
                    if (ret == 1) {
                        callback.onSuccess(msg);
                    } else {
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
                // On transport failure the caller sees onComplete only and never onFailure; the
                // message goes to a toast.
                ToastUtils.showToast(msg);
            }
        }, url, token, params);
    }
}
