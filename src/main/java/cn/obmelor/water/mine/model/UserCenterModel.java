/*
 * Loads one user's profile from the getServer() host, using the token and the "userid" value kept
 * in SharedPreferences, and parses the response's "data" field into a User. The user id is placed
 * in the URL path rather than sent as a parameter. Completion is signalled before the outcome. A
 * failed request only shows a toast and calls onComplete, so the caller's onFailure is never
 * called for it.
 */
package cn.obmelor.water.mine.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.contract.UserCenterContract;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterModel implements UserCenterContract.Model {
    public static final String TAG = "UserCenterModel";

    @Override
    public void getUser(Callback<User> callback) {
        String token = SPUtils.getStringFromSP("token");
        String userId = SPUtils.getStringFromSP("userid");
        // The stored id is appended as the last path segment, for example "/auth/get_user/42".
        String url = ConfigManager.getServer() + "/auth/get_user/" + userId;
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getString("data");
                        Gson gson = new Gson();
                        User user = gson.fromJson(data, new TypeToken<User>() {
                        }.getType());
                        callback.onSuccess(user);
                    } else {
                        String msg = jsonObject.getString("msg");
                        // For ret other than 1 the server's message goes to onFailure.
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
                // The error shows only as a toast, so callers get completion but no onFailure for
                // a failed request.
                ToastUtils.showToast(msg);
            }
        }, url, token);
    }
}
