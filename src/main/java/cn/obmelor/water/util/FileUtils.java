/*
 * Builds content URIs for files through FileProvider; the authority string must match the provider
 * declared in the app manifest.
 */
package cn.obmelor.water.util;

import android.net.Uri;
import android.support.v4.content.FileProvider;

import cn.obmelor.water.App;

import java.io.File;

public class FileUtils {

    public static Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(App.getContext(), "cn.obmelor.water.fileprovider", file);
    }
}
