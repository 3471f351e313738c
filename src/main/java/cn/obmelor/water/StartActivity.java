/*
 * Splash screen that waits one second, then starts AppService, opens the login screen and finishes
 * itself.
 */
package cn.obmelor.water;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import cn.obmelor.water.login.activity.LoginUserActivity;
import cn.obmelor.water.service.AppService;

public class StartActivity extends AppCompatActivity {
    /**
     * Created on the main thread, so the delayed task runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(() -> skip2Main(),
                1000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash within that second cancels the move on.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void skip2Main() {
        initService();
        startActivity(new Intent(StartActivity.this, LoginUserActivity.class));
        // Finishing keeps the splash off the back stack, so pressing back from login does not
        // return here.
        finish();
    }

    private void initService() {
        Intent intent = new Intent();
        intent.setClass(this, AppService.class);
        startService(intent);
    }
}
