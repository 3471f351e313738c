package cn.obmelor.water.facilityoperation.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.facilityoperation.contract.TodoWorkDetailContract;
import cn.obmelor.water.facilityoperation.presenter.TodoWorkDetailPresenter;
import cn.obmelor.water.mobilepatrol.activity.ListTakePhotoAdapter2;
import cn.obmelor.water.mobilepatrol.activity.TakePhotoDialog;
import cn.obmelor.water.util.FileUtils;
import cn.obmelor.water.util.ImageUtils;
import cn.obmelor.water.util.PermissionUtils;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 处理工单: finishes the order given as extra "id" with a remark and photos.
 */
public class TodoWorkDetailActivity extends BaseNoStatusBarActivity<TodoWorkDetailPresenter> implements TodoWorkDetailContract.View, View.OnClickListener {
    ImageView back;
    EditText remark_et;
    RecyclerView pic_rv;
    TextView submit;
    private int id;
    private ListTakePhotoAdapter2 photoAdapter;
    private String photoPath;
    private List<Bitmap> infos = new ArrayList<>();
    /**
     * The saved photos, in step with infos (which ends with the add_pic placeholder).
     */
    private List<File> files = new ArrayList<>();
    private final int TAKE_PHOTO = 111;
    private final int CHOOSE_PHOTO = 222;

    @Override
    protected void initPresenter() {
        mPresenter = new TodoWorkDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        infos.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_pic));
        photoAdapter = new ListTakePhotoAdapter2(getContext());
        photoAdapter.setOnAddClickListener(new ListTakePhotoAdapter2.OnAddClickListener() {
            @Override
            public void onAddClickListener(int postion) {
                showTakePhotoDialog();
            }
        });
        photoAdapter.setOnDeleteClickListener(new ListTakePhotoAdapter2.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int postion) {
                infos.remove(postion);
                files.remove(postion);
                photoAdapter.setDatas(getContext(), infos);
            }
        });
        photoAdapter.setDatas(getContext(), infos);
        pic_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        pic_rv.setAdapter(photoAdapter);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_todo_work_detail;
    }

    @Override
    protected void start() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                new ConfirmDialog(getContext()).setTitle("确定提交吗？").setOnOkClickListener(() -> {
                    if (files.isEmpty()) {
                        ToastUtils.showToast("没有图片");
                        return;
                    }
                    mPresenter.setIds(id);
                    mPresenter.setComplete_remark(remark_et.getText() + "");
                    mPresenter.reportPic(files);
                }).show();
                break;
        }
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("提交成功");
        setResult(1);
        finish();
    }

    public void showTakePhotoDialog() {
        TakePhotoDialog dialog = new TakePhotoDialog(getContext());
        dialog.setDealPhoto(new TakePhotoDialog.DealPhoto() {
            @Override
            public void dealPhoto(int selectWhich) {
                switch (selectWhich) {
                    case 1:
                        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.CAMERA)) {
                            takephoto();
                        } else {
                            PermissionUtils.requestCameraPermission(TodoWorkDetailActivity.this);
                        }
                        break;
                    case 2:
                        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Intent i = new Intent(Intent.ACTION_PICK, null);
                            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(i, CHOOSE_PHOTO);
                        } else {
                            PermissionUtils.requestSdcardPermission(TodoWorkDetailActivity.this);
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    public void takephoto() {
        File path = new File(Constant.photo_path);
        if (!path.exists()) {
            path.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        photoPath = Constant.photo_path + "/" + filename;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(new File(photoPath)));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = photoPath;
        if (requestCode == CHOOSE_PHOTO) {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(Objects.requireNonNull(uri), filePathColumn, null, null, null);
            Objects.requireNonNull(cursor).moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
        } else if (requestCode != TAKE_PHOTO) {
            return;
        }
        Bitmap photo = ImageUtils.getSmallBitmap(path);
        files.add(getFile(photo));
        // The placeholder stays last: [p1, add] becomes [p1, p2, add].
        infos.add(infos.size() - 1, photo);
        photoAdapter.setDatas(getContext(), infos);
    }

    /**
     * Saves the downscaled photo as a new JPEG, which is what gets uploaded.
     */
    private File getFile(Bitmap bm) {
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
