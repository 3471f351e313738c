/*
 * Lists every user with pull-to-refresh and deletes one after a confirm dialog on long press. The
 * presenter owns the list: showData gives mPresenter.getDatas() to the adapter, and the long-press
 * handler indexes that same list by position, so rows and data stay aligned. A successful delete
 * shows a toast and reloads the whole list.
 */
package cn.obmelor.water.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.mine.contract.UserManageContract;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mine.presenter.UserManagePresenter;
import cn.obmelor.water.util.ToastUtils;

/**
 * 用户管理: a long press deletes a user.
 */
public class UserManageActivity extends BaseRefreshActivity<UserManagePresenter> implements UserManageContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;

    private BRefreshRVAdapter2<User> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new UserManagePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public void initView() {
        title_tv.setText("用户管理");
        back.setOnClickListener(v -> finish());
        // The activity itself is the refresh listener. onRefresh reloads, and showData stops the
        // spinner.
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<User>(this, R.layout.item_manage, true) {
            @Override
            public void bindView(ViewHolder holder, User user, int i) {
                holder.setTextView(R.id.name_tv, user.getRealname());
                // Account and phone share one line, separated by two spaces.
                holder.setTextView(R.id.desc_tv, "账号:" + user.getUsername() + "  电话:" + user.getPhone());
            }
        };
        // i is the row position and indexes the presenter's list. The int id becomes a string by
        // concatenation, so id 12 is sent as "12". Nothing is deleted unless OK is pressed.
        adapter.setOnItemLongClickListener(i -> new ConfirmDialog(this).setTitle("确定删除该用户吗?")
                .setOnOkClickListener(() -> mPresenter.delete(mPresenter.getDatas().get(i).getId() + "")).show());
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_manage_list;
    }

    @Override
    protected void start() {
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }

    @Override
    public void showData() {
        // Stops the spinner whether the load came from a swipe, from initData or from
        // deleteSuccess.
        refreshLayout.setRefreshing(false);
        adapter.setDatas(mPresenter.getDatas());
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showToast("删除成功");
        // Reloads from the server instead of removing the row locally, so the positions used by
        // the long-press handler match the fresh list.
        mPresenter.loadData();
    }
}
