/*
 * Submits a device problem report and uploads its photos. report posts the remark, picture string,
 * device id, level and stored user id as form fields through OkHttp, and passes the server's "msg"
 * to onSuccess or onFailure. reportPic uploads the picture files through OkHttp2 with pic_type
 * "device_problem" and returns the "places" string from the reply. report sends no token and never
 * calls onComplete. When reportPic's request fails, it only calls onComplete and shows a toast.
 */
package cn.obmelor.water.facilityoperation.model;

import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.facilityoperation.contract.IssueReportContract;
import cn.obmelor.water.facilityoperation.entity.IssueReport;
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

public class IssueReportModel implements IssueReportContract.Model {
    @Override
    public void report(IssueReport report, final Callback<String> callback) {
        final String url = ConfigManager.getServer() + "/device/add_devices_opration";
        // The submitting user comes from the stored "userid", not from the report object.
        String id = SPUtils.getStringFromSP("userid");
        HashMap<String, String> map = new HashMap<>();
        map.put("explain", report.getRemark());
        map.put("situation_pics", report.getPics());
        // Numeric fields become strings by appending an empty string; for example, id 7 is sent as
        // "7".
        map.put("device_id", report.getId()+"");
        map.put("dr_level", report.getDr_level()+"");
        map.put("dr_commit_user_id", id);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    // "msg" is read before "ret" is tested, so a reply without it fails as a
                    // JSONException even when ret is 1.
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
        map.put("pic_type", "device_problem");
        OkHttp2.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String s) {
                callback.onComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String places = data.getString("places");
                        // "places" is handed back as raw text, exactly as the server sent it.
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
                // A failed upload never reaches onFailure. The caller sees only onComplete, and
                // the error text appears as a toast.
                callback.onComplete();
                ToastUtils.showToast(e);
            }
        }, url, map, pictureList);

    }
}
