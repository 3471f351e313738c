/*
 * Serves the river-patrol screens. It lists rivers and a user's patrols, starts and closes a
 * patrol, files a problem report, loads the signed-in user and uploads photos. Where needed, each
 * method reads the user id and login token from shared preferences, builds a request to the
 * configured server, and parses the JSON reply on the UI thread, with "ret" 1 counting as success.
 * Error handling differs between methods: getAllRiver, getPatrolInfo, addPatrolInfo and
 * closePatrol only show a toast and never call onFailure, while report, getUserInfo and reportPic
 * pass the server's msg to onFailure when ret is not 1.
 */
package cn.obmelor.water.mobilepatrol.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mobilepatrol.contract.RiverAdminPatrolContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverInfo;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverReport;
import cn.obmelor.water.mobilepatrol.entity.RiverInfo;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.okhttp.OkHttp2;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RiverAdminPatrolModel implements RiverAdminPatrolContract.Model {

    public static final String TAG = "RiverAdminPatrolModel";

    @Override
    public void getAllRiver(final Callback<List<RiverInfo>> callBack) {
        String url = ConfigManager.getServer() + "/patorl/get_all_watername";
        // Only the token is passed to the helper; the request carries no filter parameters.
        String token = SPUtils.getStringFromSP("token");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                // onComplete runs first, so the caller's progress indicator stops even when the
                // reply is then rejected.
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getJSONObject("data").getString("data");
                        List<RiverInfo> list = gson.fromJson(data, new TypeToken<List<RiverInfo>>() {
                        }.getType());
                        callBack.onSuccess(list);
                    } else {
                        // A non-1 ret only shows the server's msg as a toast. The callback gets
                        // onComplete but neither onSuccess nor onFailure, so the caller must not
                        // wait for either.
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The broad catch covers Gson errors as well as JSON ones, and the user sees
                    // the exception's own message.
                    ToastUtils.showToast(e.getMessage());
                }
            }

            @Override
            public void failure(String msg) {
                callBack.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, token);
    }

    @Override
    public void getPatrolInfo(int status, final Callback<List<PatrolRiverInfo>> callBack) {
        String url = ConfigManager.getServer() + "/river_sir/get_all_patrol_river";
        String user_id = SPUtils.getStringFromSP("userid");
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // Only the patrols with this status are asked for; 1 is a running patrol.
        map.put("status", status + "");
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // The patrol list sits one level down, in data.data, the same nesting
                        // getAllRiver reads.
                        String data = jsonObject.getJSONObject("data").getString("data");
                        List<PatrolRiverInfo> list = gson.fromJson(data, new TypeToken<List<PatrolRiverInfo>>() {
                        }.getType());
                        callBack.onSuccess(list);
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }
            }

            @Override
            public void failure(String msg) {
                callBack.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, token, map);
    }

    @Override
    public void addPatrolInfo(int water_id, int status, final Callback<String> callBack) {
        String url = ConfigManager.getServer() + "/river_sir/add_patrol_river";
        final String user_id = SPUtils.getStringFromSP("userid");
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("water_id", water_id + "");
        map.put("status", status + "");

        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // data is read with getString, so whatever the server puts there reaches
                        // onSuccess as text; a number 57, for example, arrives as "57".
                        String data = jsonObject.getString("data");
                        callBack.onSuccess(data);


                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }
            }

            @Override
            public void failure(String msg) {
                callBack.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, token, map);
    }


    @Override
    public void report(PatrolRiverReport report, final Callback<String> callback) {

        String url = ConfigManager.getServer() + "/river_sir/problem_manage/postsave/";
        String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        // Every field is joined with "" to make a string. A null field is therefore sent as the
        // four letters "null" rather than left out, and numbers go out in their Java text form,
        // such as 120.5 for a longitude.
        map.put("p_river_id", report.getP_river_id() + "");
        map.put("longitude", report.getLongitude() + "");
        map.put("latitude", report.getLatitude() + "");
        map.put("title", report.getTitle() + "");
        map.put("river_sir", report.getRiver_sir() + "");
        map.put("phone", report.getPhone() + "");
        map.put("water_id", report.getWater_id() + "");
        map.put("problem_type", report.getProblem_type() + "");
        map.put("create_time", report.getCreate_time() + "");
        map.put("status", report.getStatus() + "");
        map.put("remark", report.getRemark() + "");
        map.put("pics", report.getPics() + "");

        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        // On success the server's msg, not a data payload, is what onSuccess
                        // receives.
                        String msg = jsonObject.getString("msg");
                        callback.onSuccess(msg);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callback.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("parse json error");
                }
            }

            @Override
            public void failure(String msg) {
                callback.onFailure(msg);
                callback.onComplete();
            }
        }, url, token, map);
    }

    @Override
    public void getUserInfo(final Callback<User> callBack) {
        final String token = SPUtils.getStringFromSP("token");
        final String user_id = SPUtils.getStringFromSP("userid");
        // The user id is part of the path rather than a parameter, so for user 42 the URL ends in
        // /auth/get_user/42.
        final String url = ConfigManager.getServer() + "/auth/get_user" + "/" + user_id;
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callBack.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getString("data");
                        Gson gson = new Gson();
                        User user = gson.fromJson(data, new TypeToken<User>() {
                        }.getType());
                        callBack.onSuccess(user);
                    } else {
                        String msg = jsonObject.getString("msg");
                        callBack.onFailure(msg);
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Besides JSONException, a JsonSyntaxException from Gson also becomes
                    // onFailure with the fixed text; this covers a data value that does not fit
                    // User.
                    callBack.onFailure("parse json exception");
                }
            }

            @Override
            public void failure(String msg) {
                // A transport failure shows a toast and calls only onComplete.
                callBack.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, token);
    }

    @Override
    public void reportPic(List<String> paths, final Callback<List<String>> callback) {
        String url = ConfigManager.getServer() + "/tools/upload/pic";
        // Each path becomes a File without checking that it exists, and the files keep the order
        // of the paths.
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        Map<String, String> map = new HashMap<>();
        // The picture type is fixed to river_patrol here, unlike the point model's upload, where
        // the caller supplies it.
        map.put("pic_type", "river_patrol");

        OkHttp2.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {

                        // places holds the strings returned for the uploaded files and is parsed
                        // into a list for onSuccess.
                        String places = jsonObject.getJSONObject("data").getString("places");

                        Gson gson = new Gson();

                        List<String> list = gson.fromJson(places, new TypeToken<List<String>>() {
                        }.getType());
                        callback.onSuccess(list);
                    } else {
                        String msg = jsonObject.getString("msg");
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
                ToastUtils.showToast(msg);
            }
        }, url, map, files);
    }

    @Override
    public void closePatrol(int id, int status, final Callback<String> callback) {
        // Closing posts to the same endpoint as addPatrolInfo, but sends the patrol's id and the
        // new status instead of user_id and water_id.
        String url = ConfigManager.getServer() + "/river_sir/add_patrol_river";
        final String token = SPUtils.getStringFromSP("token");
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("status", status + "");
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String result) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        String data = jsonObject.getString("data");
                        // As in addPatrolInfo, data reaches onSuccess as text, and a non-1 ret
                        // only shows a toast.
                        callback.onSuccess(data);
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }
            }

            @Override
            public void failure(String msg) {
                callback.onComplete();
                ToastUtils.showToast(msg);
            }
        }, url, token, map);
    }
}
