/*
 * Wraps ContextCompat and ActivityCompat to check single permissions and to request fixed groups
 * of location, camera and storage permissions from an activity.
 */
package cn.obmelor.water.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the runtime permissions.
 */
public class PermissionUtils {

    /**
     * Every request uses this one code, so the activity's result callback cannot tell the groups
     * apart by code and must look at the permission names.
     */
    private static final int REQUEST_CODE = 100;

    public static boolean checkPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a permission that was denied and one not yet asked
        // both give false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAllPermissions(Activity activity) {
        request(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestCameraPermission(Activity activity) {
        request(activity, Manifest.permission.CAMERA);
    }

    public static void requestSdcardPermission(Activity activity) {
        request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestGpsPermission(Activity activity) {
        request(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(Activity activity, String... permissions) {
        // Returns at once; the answer arrives later in the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
