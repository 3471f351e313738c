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
import cn.obmelor.water.dialog.SelectorDialog;
import cn.obmelor.water.facilityoperation.contract.IssueReportContract;
import cn.obmelor.water.facilityoperation.presenter.IssueReportPresenter;
import cn.obmelor.water.mobilepatrol.activity.ListTakePhotoAdapter2;
import cn.obmelor.water.mobilepatrol.activity.PhotoTaker;
import cn.obmelor.water.util.ImageUtils;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 问题上报: reports a problem of a device picked from DeviceQueryActivity, with a level, a remark
 * and photos.
 */
public class IssueReportActivity extends BaseNoStatusBarActivity<IssueReportPresenter> implements IssueReportContract.View, View.OnClickListener {
    ImageView back;
    EditText remark_et;
    RecyclerView pic_rv;
    TextView submit;
    TextView device_tv;
    TextView level_tv;
    private ListTakePhotoAdapter2 photoAdapter;
    private PhotoTaker photoTaker = new PhotoTaker(this);
    private List<Bitmap> infos = new ArrayList<>();
    /**
     * The saved photos, in step with infos (which ends with the add_pic placeholder).
     */
    private List<File> files = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new IssueReportPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        device_tv.setOnClickListener(this);
        level_tv.setOnClickListener(this);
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
        return R.layout.activity_issue_report;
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
            case R.id.device_tv:
                startActivityForResult(new Intent(this, DeviceQueryActivity.class), 2);
                break;
            case R.id.level_tv:
                List<String> strings = Arrays.asList("一般", "较重", "严重");
                new SelectorDialog(getContext())
                        .setOldCheckedStr(level_tv.getText() + "")
                        .setStrings(strings)
                        .setTitle("问题等级")
                        .setOnclickListener(item -> {
                            level_tv.setText(item);
                            mPresenter.getReport().setDr_level(strings.indexOf(item) + 1);
                        }).show();
                break;
            case R.id.submit:
                mPresenter.getReport().setRemark(remark_et.getText() + "");
                if (mPresenter.getReport().getId() == 0) {
                    ToastUtils.showToast("请选择设备");
                } else if (files.isEmpty()) {
                    ToastUtils.showToast("没有图片");
                } else {
                    mPresenter.reportPic(files);
                }
                break;
        }
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("上报成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 1) {
            mPresenter.getReport().setId(data.getIntExtra("id", 0));
            device_tv.setText(data.getStringExtra("name"));
        }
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
