package cn.obmelor.water.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Window placement for dialogs (call after show()), and the date picker the query screens share.
 */
public class DialogUtil {

    /**
     * Writes the picked day into textView as yyyy-MM-dd, then runs then.
     */
    public static void pickDate(Context context, TextView textView, Runnable then) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            then.run();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void setDialogBottom(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
    }
}
