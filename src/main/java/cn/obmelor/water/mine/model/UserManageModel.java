/*
 * Lists users and deletes a user through the getServer() auth endpoints, sending the token stored
 * in SharedPreferences. The list request is a GET and the delete is a POST. Each response handler
 * calls onComplete first, then judges success by "ret" equal to 1. A failed request shows a toast
 * and calls onComplete without calling onFailure.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.UserManageContract;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManageModel implements UserManageContract.Model {
    @Override
    public void getAllUser(Callback<List<User>> callback) {
        String token = SPUtils.getStringFromSP("token");
        String url = ConfigManager.getServer() + "/auth/get_all_users";
        Map<String, String> params = new HashMap<>();
        // Only one fixed page is requested, page 1 with a limit of 100, so the list holds no more
        // than what the server returns for that page.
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
                        // Users sit two levels down, in data.data; getString returns that array as
                        // JSON text for Gson.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String data = dataJson.getString("data");
                        Gson gson = new Gson();
                        List<User> users = gson.fromJson(data, new TypeToken<List<User>>() {
                        }.getType());
                        callback.onSuccess(users);
                    } else {
                        // For ret other than 1 the server's message goes to onFailure.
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
                // A failed request shows a toast, and onFailure is not called.
                ToastUtils.showToast(msg);
            }
        }, url, token, params);
    }

    @Override
    public void delete(String userId, Callback<String> callback) {
        String token = SPUtils.getStringFromSP("token");
        String url = ConfigManager.getServer() + "/auth/delete_user";
        Map<String, String> params = new HashMap<>();
        // The user to remove is sent as parameter "id" in a POST instead of in the path.
        params.put("id", userId);

        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // msg is read before ret is checked, so the server's text reaches onSuccess as
                    // well as onFailure; if msg is missing, even ret 1 ends in the catch.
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
                // As with getAllUser, a failed request gives a toast and completion but no
                // onFailure.
                ToastUtils.showToast(msg);
            }
        }, url, token, params);
    }
}
