/*
 * Completes a to-do work order. reportPic uploads completion photos through OkHttp2 with pic_type
 * "order_handle" and returns the server's "places" string. report posts the order id, remark,
 * picture string and a fixed progress of "4" to the batch patrol endpoint. Both read "ret" to
 * decide between success and failure. report passes "msg" either way and never calls onComplete,
 * while a failed upload only calls onComplete and shows a toast.
 */
package cn.obmelor.water.facilityoperation.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.contract.TodoWorkDetailContract;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.okhttp.OkHttp2;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TodoWorkDetailModel implements TodoWorkDetailContract.Model {
    @Override
    public void report(int id, String remark, String pics,final Callback<String> callback) {
        final String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_batch";
        SPUtils.getStringFromSP("userid");
        HashMap<String, String> map = new HashMap<>();
        // The endpoint takes an "ids" field, but this method always sends a single id.
        map.put("ids", id + "");
        map.put("complete_remark", remark);
        map.put("progress", "4");
        map.put("complete_pics", pics);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    // "msg" is read before "ret" is tested, so a reply without it fails whatever
                    // ret says.
                    String  message = jsonObject.getString("msg");
                    if(ret == 1){
                        callback.onSuccess(message);
                    }else{
                        callback.onFailure(message);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }



            }

            @Override
            public void failure(String e) {
                callback.onFailure(e);
            }
        }, url, map);
    }


    @Override
    public void reportPic(List<File> pictureList, final Callback<String> callback) {

        String url = ConfigManager.getServer() + "/tools/upload/pic";

        Map<String, String> map = new HashMap<>();
        map.put("pic_type", "order_handle");
        OkHttp2.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                // onComplete fires before the reply is parsed, so the result callback always comes
                // after it.
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String places = data.getString("places");
                        callback.onSuccess(places);
                    } else {
                        callback.onFailure(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String e) {
                // A failed upload reaches the caller only as onComplete; the error text is shown
                // as a toast instead of being passed to onFailure.
                callback.onComplete();
                ToastUtils.showToast(e);

            }
        }, url, map, pictureList);

    }
}
