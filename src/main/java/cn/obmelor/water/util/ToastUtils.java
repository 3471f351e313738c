/*
 * Shows a short toast on the application context; call it from the main thread.
 */
package cn.obmelor.water.util;

import android.widget.Toast;

import cn.obmelor.water.App;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
