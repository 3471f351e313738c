/*
 * Collects a problem report: the device comes back from DeviceQueryActivity, the level from a
 * SelectorDialog, the remark from remark_et and the photos from a PhotoGrid. Each choice is
 * written straight into the presenter's report object. Submit hands the photo files to the
 * presenter, and reportSuccess shows a toast and closes the screen.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.content.Intent;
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
import cn.obmelor.water.mobilepatrol.activity.PhotoGrid;
import cn.obmelor.water.util.ToastUtils;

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
    private PhotoGrid photoGrid;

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
        photoGrid = new PhotoGrid(this, pic_rv);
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
                // Request code 2 marks this pick; onActivityResult accepts it only with result
                // code 1, the code DeviceQueryActivity returns for a tapped row.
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
                            // Stores the chosen item's 1-based place in the list: the first item
                            // gives 1 and the third gives 3.
                            mPresenter.getReport().setDr_level(strings.indexOf(item) + 1);
                        }).show();
                break;
            case R.id.submit:
                // The remark is saved before the checks, so it is kept even when submission stops
                // at a check.
                mPresenter.getReport().setRemark(remark_et.getText() + "");
                // An id of 0 means no device has been picked; 0 is also the default used when the
                // device result is read.
                if (mPresenter.getReport().getId() == 0) {
                    ToastUtils.showToast("请选择设备");
                } else if (photoGrid.getFiles().isEmpty()) {
                    ToastUtils.showToast("没有图片");
                } else {
                    mPresenter.reportPic(photoGrid.getFiles());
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
        // Leaving the device screen without a pick returns a different result code, so data, which
        // can then be null, is not read.
        if (requestCode == 2 && resultCode == 1) {
            mPresenter.getReport().setId(data.getIntExtra("id", 0));
            device_tv.setText(data.getStringExtra("name"));
        }
        // Every result is also passed to the photo grid, so its own requests are handled here too.
        photoGrid.onResult(requestCode, resultCode, data);
    }
}
