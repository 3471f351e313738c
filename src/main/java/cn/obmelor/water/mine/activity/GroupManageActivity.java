/*
 * Pull-to-refresh list of groups. The first load and each swipe both call loadData on the
 * presenter. showData stops the spinner and replaces the adapter rows with the presenter's current
 * list. Each row shows a name and the group's id after 编号:.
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
import cn.obmelor.water.mine.contract.GroupManageContract;
import cn.obmelor.water.mine.entity.Group;
import cn.obmelor.water.mine.presenter.GroupManagePresenter;

/**
 * 组织机构
 */
public class GroupManageActivity extends BaseRefreshActivity<GroupManagePresenter> implements GroupManageContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;

    private BRefreshRVAdapter2<Group> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new GroupManagePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public void initView() {
        title_tv.setText("组织机构");
        back.setOnClickListener(v -> finish());
        // The activity itself is the refresh listener, and its onRefresh repeats the first load.
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<Group>(this, R.layout.item_manage, true) {
            @Override
            public void bindView(ViewHolder holder, Group info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                // The id is joined to the label by string concatenation, so id 12 reads 编号:12.
                holder.setTextView(R.id.desc_tv, "编号:" + info.getId());
            }
        };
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
        // The spinner is stopped before the rows are set, whether the load came from the first
        // start or from a swipe.
        refreshLayout.setRefreshing(false);
        adapter.setDatas(mPresenter.getDatas());
    }
}
