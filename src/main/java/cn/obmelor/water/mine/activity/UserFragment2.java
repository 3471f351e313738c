/*
 * The user tab. loadData asks the presenter for the current user, and showData writes the real
 * name, account and phone into the header. Six text entries each start one mine screen with an
 * explicit intent that carries no extras, all going through open.
 */
package cn.obmelor.water.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseFragment;
import cn.obmelor.water.mine.contract.UserCenterContract;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mine.presenter.UserCenterPresenter;

/**
 * 我的: the user header and one entry per mine screen.
 */
public class UserFragment2 extends BaseFragment<UserCenterPresenter> implements UserCenterContract.View {
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.focus_tv)
    TextView focus_tv;
    @BindView(R.id.collect_tv)
    TextView collect_tv;
    @BindView(R.id.change_pas_tv)
    TextView change_pas_tv;
    @BindView(R.id.user_manage_tv)
    TextView user_manage_tv;
    @BindView(R.id.group_tv)
    TextView group_tv;
    @BindView(R.id.role_tv)
    TextView role_tv;

    @Override
    protected void initPresenter() {
        mPresenter = new UserCenterPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    protected void initView() {
        // One entry per activity. A new entry needs a bound view here, in the layout and in the
        // binding class.
        focus_tv.setOnClickListener(v -> open(FocusWorkActivity.class));
        collect_tv.setOnClickListener(v -> open(TargetCollectActivity.class));
        change_pas_tv.setOnClickListener(v -> open(ChangePasActivity.class));
        user_manage_tv.setOnClickListener(v -> open(UserManageActivity.class));
        group_tv.setOnClickListener(v -> open(GroupManageActivity.class));
        role_tv.setOnClickListener(v -> open(RoleManageActivity.class));
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.fragment_user;
    }

    @Override
    public void showData(User user) {
        name_tv.setText(user.getRealname());
        // Account and phone carry fixed prefixes. Because string concatenation converts null, a
        // missing field shows as the text "null" after its prefix.
        account_tv.setText("账号:" + user.getUsername());
        phone_tv.setText("电话:" + user.getPhone());
    }

    /**
     * Uses getContext() at click time, so it relies on the fragment still being attached when an
     * entry is tapped.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(getContext(), screen));
    }
}
