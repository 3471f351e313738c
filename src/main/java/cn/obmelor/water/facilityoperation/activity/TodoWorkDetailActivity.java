package cn.obmelor.water.facilityoperation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.facilityoperation.contract.TodoWorkDetailContract;
import cn.obmelor.water.facilityoperation.presenter.TodoWorkDetailPresenter;
import cn.obmelor.water.mobilepatrol.activity.ListTakePhotoAdapter2;
import cn.obmelor.water.mobilepatrol.activity.PhotoTaker;
import cn.obmelor.water.util.ImageUtils;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
    private PhotoTaker photoTaker = new PhotoTaker(this);
    private List<Bitmap> infos = new ArrayList<>();
    /**
     * The saved photos, in step with infos (which ends with the add_pic placeholder).
     */
    private List<File> files = new ArrayList<>();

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
                photoTaker.showDialog();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = photoTaker.onResult(requestCode, resultCode, data);
        if (path != null) {
            Bitmap photo = ImageUtils.getSmallBitmap(path);
            files.add(PhotoTaker.save(photo));
            // The placeholder stays last: [p1, add] becomes [p1, p2, add].
            infos.add(infos.size() - 1, photo);
            photoAdapter.setDatas(getContext(), infos);
        }
    }
}
