/*
 * Shows one order in progress and lets the user finish it. The order id arrives as the "id" extra,
 * and initData hands it to the presenter both for loading, answered by showData, and for the later
 * submit. Pictures picked from the gallery collect in files. On a confirmed submit the remark is
 * passed on, and the presenter either reports right away or uploads the pictures first.
 * reportSuccess returns result 1 to the caller, which HomeFragment uses to refresh its orders.
 */
package cn.obmelor.water.home.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.home.contract.RecentlyOrderContract;
import cn.obmelor.water.home.presenter.RecentlyOrderPresenter;
import cn.obmelor.water.mine.entity.OrderInfo;
import cn.obmelor.water.util.ContentUtils;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A recent order in progress: shows it and reports it completed with a remark and pictures.
 */
public class RecentlyOrderActivity extends BaseNoStatusBarActivity<RecentlyOrderPresenter> implements RecentlyOrderContract.View, View.OnClickListener {
    /**
     * Request code that marks gallery picks in onActivityResult.
     */
    private static final int CHOOSE_PHOTO = 222;
    /**
     * Indexed by situation_type_id. Index 0 is empty and excluded by the range check in showData,
     * so the ids shown are 1 to 7.
     */
    private static final String[] TYPES = {"", "巡检设备", "在线监测设备", "设备上报", "巡检周边", "河长制", "周边上报", "投诉举报"};
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.task_type_tv)
    TextView task_type_tv;
    @BindView(R.id.postman_tv)
    TextView postman_tv;
    @BindView(R.id.remark_et)
    EditText remark_et;
    @BindView(R.id.pic_tv)
    TextView pic_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    /**
     * Grows by one per pick; picking the same image twice adds it twice.
     */
    private List<File> files = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new RecentlyOrderPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent.
        int id = getIntent().getIntExtra("id", 0);
        mPresenter.setIds(id);
        mPresenter.loadData(id);
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        pic_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void start() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pic_tv:
                Intent i = new Intent(Intent.ACTION_PICK, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, CHOOSE_PHOTO);
                break;
            case R.id.submit_tv:
                new ConfirmDialog(this).setTitle("确定提交吗?").setOnOkClickListener(() -> {
                    mPresenter.setComplete_remark(remark_et.getText().toString());
                    // With no pictures the upload step is skipped and the report goes straight
                    // out.
                    if (files.isEmpty()) {
                        mPresenter.report();
                    } else {
                        mPresenter.reportPic(files);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            // Reads the file path from the picked image's data column, using the first row.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            files.add(new File(cursor.getString(0)));
            cursor.close();
            // For example, after three picks the label reads 已选择3张图片.
            pic_tv.setText("已选择" + files.size() + "张图片");
        }
    }

    @Override
    public void showData(OrderInfo data) {
        name_tv.setText(data.getName());
        code_tv.setText("运维编号:" + data.getCode());
        time_tv.setText(data.getCreatetime());
        int type = data.getSituation_type_id();
        // For example, type 3 gives 设备上报, while 0, negatives and 8 or above leave the label
        // unchanged.
        if (type > 0 && type < TYPES.length) {
            task_type_tv.setText("任务来源:" + TYPES[type]);
        }
        // The name is looked up from the submitter's id and set when the lookup calls back.
        ContentUtils.setUsernameSz(data.getCommit_user_id(), s -> postman_tv.setText("提交人:" + s));
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("提交成功");
        // Result code 1 is what HomeFragment checks before reloading its order list.
        setResult(1);
        finish();
    }
}
