/*
 * Password change screen that checks the three typed passwords locally. Only when they pass does
 * it hand the saved username, the old password and the new password to the presenter. A successful
 * change comes back through changeSuccess, which shows the message and closes the screen.
 */
package cn.obmelor.water.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.mine.contract.ChangePasContract;
import cn.obmelor.water.mine.presenter.ChangePasPresenter;
import cn.obmelor.water.util.SPUtils;
import cn.obmelor.water.util.ToastUtils;

/**
 * 修改密码
 */
public class ChangePasActivity extends BaseNoStatusBarActivity<ChangePasPresenter> implements ChangePasContract.View, View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.old_et)
    EditText old_et;
    @BindView(R.id.new_et)
    EditText new_et;
    @BindView(R.id.confirm_et)
    EditText confirm_et;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    @Override
    protected void initPresenter() {
        mPresenter = new ChangePasPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_change_pas;
    }

    @Override
    protected void start() {
    }

    /**
     * Any click other than the back icon counts as submit; this holds because only back and
     * submit_tv get this listener in initView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String old = old_et.getText().toString();
        String pas = new_et.getText().toString();
        // The checks run in order: any empty box first, then new against confirm. With an empty
        // box only the first message shows, and the old password's value is not checked here.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(pas) || TextUtils.isEmpty(confirm_et.getText())) {
            ToastUtils.showToast("请输入密码");
        } else if (!pas.equals(confirm_et.getText().toString())) {
            ToastUtils.showToast("两次输入的新密码不一致");
        } else {
            // The username is read from shared preferences under Constant.spkey_username, not from
            // a box on this screen.
            mPresenter.changePas(SPUtils.getStringFromSP(Constant.spkey_username), old, pas);
        }
    }

    @Override
    public void changeSuccess(String msg) {
        ToastUtils.showToast(msg);
        finish();
    }
}
