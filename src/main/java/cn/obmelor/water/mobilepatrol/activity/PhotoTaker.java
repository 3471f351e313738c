/*
 * Starts either the camera or the gallery picker from a TakePhotoDialog choice, then turns the
 * returned activity result into a file path. The camera writes to a new timestamped JPEG under
 * Constant.photo_path, whose path is kept in photoPath until the result arrives. A gallery pick is
 * resolved by querying the media DATA column of the returned URI. Without the needed permission, a
 * choice only requests it, so the user must choose again after granting it.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.obmelor.water.config.Constant;
import cn.obmelor.water.util.FileUtils;
import cn.obmelor.water.util.PermissionUtils;

import java.io.File;

/**
 * 拍照或从相册选择一张照片：showDialog() 启动，宿主的 onActivityResult 交给 onResult() 取得照片路径。
 */
public class PhotoTaker {
    /**
     * Request codes that onResult uses to recognise its own results among the host's other
     * activity results.
     */
    private static final int TAKE_PHOTO = 111;
    private static final int CHOOSE_PHOTO = 222;
    private final Activity activity;
    private String photoPath;

    public PhotoTaker(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        TakePhotoDialog dialog = new TakePhotoDialog(activity);
        dialog.setDealPhoto(selectWhich -> {
            // Choice 1 means the camera; any other value opens the gallery picker.
            if (selectWhich == 1) {
                if (PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA)) {
                    takephoto();
                } else {
                    PermissionUtils.requestCameraPermission(activity);
                }
            } else if (PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Intent i = new Intent(Intent.ACTION_PICK, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(i, CHOOSE_PHOTO);
            } else {
                PermissionUtils.requestSdcardPermission(activity);
            }
        });
        dialog.show();
    }

    private void takephoto() {
        File file = new File(Constant.photo_path, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // Remembered because onResult returns this path for TAKE_PHOTO without reading the
        // returned intent.
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(file));
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * The shot or picked image's path, or null when the result is not a photo.
     */
    public String onResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK, and foreign request codes, give null, so a host can pass every
        // result here.
        if (resultCode != Activity.RESULT_OK || requestCode != TAKE_PHOTO && requestCode != CHOOSE_PHOTO) {
            return null;
        }
        if (requestCode == TAKE_PHOTO) {
            return photoPath;
        }
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(data.getData(), column, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(column[0]));
        cursor.close();
        return path;
    }
}
