/*
 * Keeps a copy of this app's log output on disk. start launches a thread that runs logcat filtered
 * to the current pid and appends everything it prints to a file named by today's date. stop
 * destroys the logcat process, which ends the read loop and lets the thread close the file.
 */
package cn.obmelor.water.log;

import android.content.Context;

import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies this process's logcat output into files/log/logcat-&lt;date&gt;.log on a worker thread until
 * stop() ends the logcat process.
 */
public class LogcatHelper {
    private static final String TAG = "LogcatHelper";
    private static LogcatHelper instance;
    private final File dir;
    /**
     * Set by the worker thread in dump and cleared by stop, which runs on another thread.
     */
    private Process process;

    private LogcatHelper(Context context) {
        dir = new File(context.getFilesDir(), "log");
    }

    public static LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public void start() {
        new Thread(this::dump).start();
    }

    public void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    private void dump() {
        dir.mkdirs();
        File file = new File(dir, "logcat-" + TimeUtils.getCurrentTime("yyyy-MM-dd") + ".log");
        // Append mode keeps earlier runs from the same day in one file.
        try (OutputStream out = new FileOutputStream(file, true)) {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + android.os.Process.myPid()});
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 once the logcat output closes, for example after stop.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // An exec failure, or a read broken when stop destroys the process, may end up here.
            LogUtils.debug(TAG, "logcat ended: " + e.getMessage());
        }
    }
}
