/*
 * Backs the to-do work list. It offers a paged search of patrol work orders for the stored user, a
 * progress update for one order, and calls to add, remove and list the user's followed orders.
 * Every call reads the user id or token from shared preferences, goes through the shared OkHttp
 * instance and treats a "ret" of 1 as success. The list requests use GET with the token, while the
 * update and follow calls use POST without it. getAllList stores the total row count that getCount
 * returns later. When a reply arrives, onComplete fires first. When the request itself fails, the
 * list calls report onFailure and then onComplete, while the POST calls only call onComplete and
 * show a toast.
 */
package cn.obmelor.water.facilityoperation.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.contract.TodoWorkContract;
import cn.obmelor.water.facilityoperation.entity.FocusInfo;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TodoWorkModel implements TodoWorkContract.Model {
    /**
     * Total number of orders from the last successful getAllList; it is 0 until one succeeds.
     */
    private int count;

    @Override
    public void getAllList(int page, int size, String name, String state, final Callback<List<OrderInfo>> callback) {
        String id = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_all_patrol_cure";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();

        // A state of "0" means no progress filter, so the key is left out; any other value is sent
        // as "progress". state must not be null, or equals throws before any request is made.
        if (!state.equals("0"))
            map.put("progress", state + "");
        map.put("name", name);
        // Only orders for the stored "userid" are requested, sent as handle_user_id.
        map.put("handle_user_id", id);
        map.put("page", page + "");
        map.put("limit", size + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // count is set before the list is parsed, so it updates even when parsing
                        // the list then fails.
                        count = jsonObject.getJSONObject("data").getInt("count");
                        String data = jsonObject.getJSONObject("data").getString("data");
                        List<OrderInfo> list = new Gson().fromJson(data, new TypeToken<List<OrderInfo>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String message = jsonObject.getString("msg");
                        callback.onFailure(message);
                    }

                } catch (Exception e) {
                    // A parse error is only logged here, so the caller receives onComplete with
                    // neither onSuccess nor onFailure.
                    e.printStackTrace();
                }


            }

            @Override
            public void failure(String e) {
                callback.onFailure(e);
                callback.onComplete();

            }
        }, url, token, map);


    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void getOrder(int id, String progress, final Callback<String> callBack) {
        String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_batch";
        Map<String, String> map = new HashMap<>();
        map.put("ids", id + "");
        map.put("progress", progress);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    // "msg" is read before "ret" is tested, so a reply without it ends as "parse
                    // json error".
                    String message = jsonObject.getString("msg");
                    if (ret == 1) {
                        callBack.onSuccess(message);
                    } else {
                        callBack.onFailure(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailure("parse json error");
                }

            }

            @Override
            public void failure(String e) {
                // A failed request reaches the caller only as onComplete, and the error text is
                // shown as a toast.
                callBack.onComplete();
                ToastUtils.showToast(e);
            }
        },url,map);

    }

    @Override
    public void addFocus(int id, final Callback<String> callback) {
        String userid = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/add_patrol_cure_focus";
        Map<String, String> map = new HashMap<>();
        // Concatenation turns a missing stored user id into the text "null" instead of leaving the
        // field out.
        map.put("user_id",userid+"");
        map.put("patrol_cure_id",id + "");
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    // On a reply, "msg" goes to onSuccess when ret is 1 and to onFailure
                    // otherwise.
                    String message = jsonObject.getString("msg");
                    if (ret == 1) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }

            }

            @Override
            public void failure(String e) {
                callback.onComplete();
                // As in getOrder, a failed request gives the caller only onComplete plus a toast.
                ToastUtils.showToast(e);
            }
        },url,map);

    }

    @Override
    public void delFocus(int id, final Callback<String> callback) {
        String userid = SPUtils.getStringFromSP("userid");
        // Uses the delete endpoint with the same user_id and patrol_cure_id fields that addFocus
        // sends.
        String url = ConfigManager.getServer() + "/patorl/del_patrol_cure_focus";
        Map<String, String> map = new HashMap<>();
        map.put("user_id",userid+"");
        map.put("patrol_cure_id",id + "");
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    String message = jsonObject.getString("msg");
                    if (ret == 1) {
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }

            }

            @Override
            public void failure(String e) {
                callback.onComplete();
                ToastUtils.showToast(e);
            }
        },url,map);

    }

    @Override
    public void getFocus( final Callback<List<FocusInfo>> callback) {
        String userid = SPUtils.getStringFromSP("userid");
        String url = ConfigManager.getServer() + "/patorl/get_patrol_cure_focus";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // Only the user id is sent; there is no paging, so the whole followed list comes back at
        // once.
        map.put("user_id", userid);

        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    if(ret == 1){
                        // Here "data" is the list itself, not an object holding "count" and "data"
                        // as in getAllList.
                        String  data = jsonObject.getString("data");
                        List<FocusInfo> list = new Gson().fromJson(data,new TypeToken<List<FocusInfo>>(){}.getType());
                        callback.onSuccess(list);
                    }else{
                        String  message = jsonObject.getString("msg");
                        callback.onFailure(message);
                    }

                }catch (Exception e){
                    // As in getAllList, a parse error leaves the caller with only onComplete.
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(String e) {
                callback.onFailure(e);
                callback.onComplete();

            }
        },url,token,map);



    }
}
