/*
 * Fetches a user's record from the configured server with the stored login token and hands its
 * realname field to a listener; nothing is reported to the listener when the request or the
 * parsing fails.
 */
package cn.obmelor.water.util;

import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up content shown beside other data, such as a user's real name.
 */
public class ContentUtils {

    private static final String TAG = "ContentUtils";

    public static void setUsernameSz(int userId, OnUsernameListener listener) {
        // For user 5 this is the configured server followed by /auth/get_user/5.
        String url = ConfigManager.getServer() + "/auth/get_user/" + userId;
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The listener is called only when ret is 1; other values, and replies without
                    // data.realname, leave it uncalled and only log.
                    if (jsonObject.getInt("ret") == 1) {
                        listener.getUsername(jsonObject.getJSONObject("data").getString("realname"));
                    }
                } catch (JSONException e) {
                    LogUtils.debug(TAG, "parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                LogUtils.debug(TAG, msg);
            }
        }, url, SPUtils.getStringFromSP(Constant.spkey_token));
    }

    public interface OnUsernameListener {
        void getUsername(String name);
    }
}
