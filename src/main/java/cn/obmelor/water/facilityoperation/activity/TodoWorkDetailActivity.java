package cn.obmelor.water.facilityoperation.activity;

import android.content.Intent;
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
import cn.obmelor.water.mobilepatrol.activity.PhotoGrid;
import cn.obmelor.water.util.ToastUtils;


/**
 * 处理工单: finishes the order given as extra "id" with a remark and photos.
 */
public class TodoWorkDetailActivity extends BaseNoStatusBarActivity<TodoWorkDetailPresenter> implements TodoWorkDetailContract.View, View.OnClickListener {
    ImageView back;
    EditText remark_et;
    RecyclerView pic_rv;
    TextView submit;
    /**
     * Set from the intent in initData; 0 when the extra is absent.
     */
    private int id;
    private PhotoGrid photoGrid;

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
        // PhotoGrid drives the picture list and receives activity results through onActivityResult
        // below.
        photoGrid = new PhotoGrid(this, pic_rv);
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
                    // The check runs only after the user confirms, so a report with no photos is
                    // refused with a toast and nothing is sent.
                    if (photoGrid.getFiles().isEmpty()) {
                        ToastUtils.showToast("没有图片");
                        return;
                    }
                    // The id and remark are stored on the presenter before the upload starts, so
                    // they are already in place when it begins.
                    mPresenter.setIds(id);
                    // Appending "" turns the field's text into a String; an empty box gives "".
                    mPresenter.setComplete_remark(remark_et.getText() + "");
                    mPresenter.reportPic(photoGrid.getFiles());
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
        // Every result is forwarded, and PhotoGrid sorts out the ones that belong to it.
        photoGrid.onResult(requestCode, resultCode, data);
    }
}
