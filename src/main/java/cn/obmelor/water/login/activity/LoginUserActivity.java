/*
 * Signs the user in. A tap on the login button checks that both fields are filled, then posts the
 * username and password to the configured server's /auth/user/login. A reply with ret 1 stores the
 * token, user id and name in shared preferences and opens MainActivity; any other reply shows its
 * msg. A shake opens ServerSettingActivity, and the server address is read from ConfigManager at
 * each tap.
 */
package cn.obmelor.water.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.obmelor.water.MainActivity;
import cn.obmelor.water.R;
import cn.obmelor.water.base.BaseActivity;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.okhttp.HttpCallbackOnUiThread;
import cn.obmelor.water.okhttp.OkHttp;
import cn.obmelor.water.setting.SensorManagerHelper;
import cn.obmelor.water.setting.ServerSettingActivity;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. A shake opens the server setting screen.
 */
public class LoginUserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    private SensorManagerHelper sensorManagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Only the login button uses this listener, so onClick does not check the view id.
        login.setOnClickListener(this);
        sensorManagerHelper = new SensorManagerHelper(this);
        sensorManagerHelper.setOnShakeListener(() -> startActivity(new Intent(this, ServerSettingActivity.class)));
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed but the password is kept as typed, so spaces in a password count.
        String name = username.getText().toString().trim();
        String pwd = password.getText().toString();
        // Stops before any request. For example, a name of only spaces trims to empty and shows
        // the prompt.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入用户名和密码");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", pwd);
        OkHttp.instance().post(new HttpCallbackOnUiThread() {
            @Override
            public void success(String response) {
                // Hidden first so that every outcome below, including a parse error, clears the
                // loading state.
                hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    // ret 1 is the only success value; any other shows the server's msg.
                    if (object.getInt("ret") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        SPUtils.putString2SP(Constant.spkey_token, data.getString("token"));
                        SPUtils.putString2SP(Constant.spkey_userid, data.getString("user_id"));
                        // The stored name is the trimmed text that was typed, not a value from the
                        // reply.
                        SPUtils.putString2SP(Constant.spkey_username, name);
                        startActivity(new Intent(LoginUserActivity.this, MainActivity.class));
                        // finish keeps the login screen off the back stack.
                        finish();
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Any non-JSON body or missing key ends here, including a reply with ret 1 but
                    // no token or user_id.
                    ToastUtils.showToast("登录失败");
                }
            }

            @Override
            public void failure(String strMsg) {
                hideLoading();
                ToastUtils.showToast(strMsg);
            }
        }, ConfigManager.getServer() + "/auth/user/login", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shake detection so that it does not outlive the screen.
        sensorManagerHelper.stop();
    }
}
