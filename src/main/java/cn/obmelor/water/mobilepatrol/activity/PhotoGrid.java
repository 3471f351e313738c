package cn.obmelor.water.mobilepatrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.obmelor.water.R;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片网格：添加按钮打开拍照/相册，取回的照片缩小后另存为要上传的文件，删除时图片与文件一起去掉。
 */
public class PhotoGrid {
    private final Activity activity;
    private final PhotoTaker photoTaker;
    private final ListTakePhotoAdapter2 photoAdapter;
    private final List<Bitmap> infos = new ArrayList<>();
    /**
     * The saved photos, in step with infos (which ends with the add_pic placeholder).
     */
    private final List<File> files = new ArrayList<>();

    public PhotoGrid(Activity activity, RecyclerView pic_rv) {
        this.activity = activity;
        photoTaker = new PhotoTaker(activity);
        infos.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.add_pic));
        photoAdapter = new ListTakePhotoAdapter2(activity);
        photoAdapter.setOnAddClickListener(postion -> photoTaker.showDialog());
        photoAdapter.setOnDeleteClickListener(postion -> {
            infos.remove(postion);
            files.remove(postion);
            photoAdapter.setDatas(activity, infos);
        });
        photoAdapter.setDatas(activity, infos);
        pic_rv.setLayoutManager(new GridLayoutManager(activity, 3));
        pic_rv.setAdapter(photoAdapter);
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * Call from the host's onActivityResult; adds the shot or picked photo, if that is what came back.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        String path = photoTaker.onResult(requestCode, resultCode, data);
        if (path != null) {
            Bitmap photo = ImageUtils.getSmallBitmap(path);
            files.add(save(photo));
            // The placeholder stays last: [p1, add] becomes [p1, p2, add].
            infos.add(infos.size() - 1, photo);
            photoAdapter.setDatas(activity, infos);
        }
    }

    /**
     * Saves the downscaled photo as a new JPEG, which is what gets uploaded.
     */
    private static File save(Bitmap bm) {
        File file = new File(Constant.photo_path, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
