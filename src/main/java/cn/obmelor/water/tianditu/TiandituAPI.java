/*
 * Sends a longitude and latitude to the Tianditu geocoder service. queryGeocoder makes the request
 * through OkHttp, parses the result object into a TiandituResult and hands it to the caller's
 * ResultListener. The shared instance keeps the last parsed result.
 */
package cn.obmelor.water.tianditu;

import android.content.Context;

import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TiandituAPI {
    private final String TAG="TiandituAPI";
    private TiandituResult tiandituAddress;
    private static TiandituAPI api;

    public TiandituAPI() {
        tiandituAddress=new TiandituResult();
    }

    public static TiandituAPI instance(){
        // The instance is created lazily on the first call and reused afterwards.
        if(api==null){
            api=new TiandituAPI();
        }
        return api;
    }
    public void queryGeocoder(Context context,double lon,double lat,final ResultListener listener) {
        Map<String, String> params = new HashMap<>();
        // The coordinates go into postStr as a single-quoted JSON-like object; for example, lon
        // 116.3 and lat 39.9 give {'lon':116.3,'lat':39.9,'ver':1}.
        String p="{'lon':"+lon+",'lat':"+lat+",'ver':1}";
        String url = Config.geocoder_url+"?postStr="+p;
        params.put("type", "geocode");
        params.put("tk", Config.TK);
        OkHttp.instance().get(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    Gson gson = new Gson();
                    LogUtils.debug(TAG,response);
                    // Only the result field is mapped; if the body or that field cannot be read as
                    // JSON, the catch logs it and the listener is not called.
                    tiandituAddress = gson.fromJson(object.getString("result"), new TypeToken<TiandituResult>() {}.getType());
                    listener.success(tiandituAddress);
                } catch (JSONException e) {
                    LogUtils.debug(TAG,"parse json exception");
                }
            }

            @Override
            public void failure(String strMsg) {
                // Network failures are only logged; ResultListener has no failure method.
                LogUtils.debug(TAG,strMsg);
            }
        }, url, params);
    }
    public interface ResultListener{
        public void success(TiandituResult tiandituAddress);
    }

}
