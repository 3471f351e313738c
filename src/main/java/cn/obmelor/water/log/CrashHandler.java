/*
 * Process-wide handler for uncaught exceptions. init stores the context and installs this instance
 * as the default handler, remembering the one it replaces. On a crash the stack trace is written
 * to a timestamped file, then passed to the remembered handler so the usual crash handling still
 * runs.
 */
package cn.obmelor.water.log;

import android.content.Context;

import cn.obmelor.water.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-&lt;time&gt;.log, then hands the
 * exception to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // This guard keeps defaultHandler from becoming this instance on a repeated init, which
        // would make uncaughtException call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        // Names resolve to the second, so two crashes within one second share a name and the later
        // write replaces the file.
        File file = new File(dir, "crash-" + TimeUtils.getCurrentTime("yyyyMMdd-HHmmss") + ".log");
        try (PrintWriter writer = new PrintWriter(file)) {
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
