/*
 * Lists patrol problems from PatrolProblemPresenter, with pull-to-refresh. start and each swipe
 * call onRefresh, which asks the presenter to load. showData then stops the refresh spinner and
 * gives the presenter's list to the adapter.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.mobilepatrol.contract.PatrolProblemContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolProblemInfo;
import cn.obmelor.water.mobilepatrol.presenter.PatrolProblemPresenter;

/**
 * 巡检问题列表，下拉刷新
 */
public class PatrolProblemActivity extends BaseRefreshActivity<PatrolProblemPresenter> implements PatrolProblemContract.View {

    ImageView back;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    private BRefreshRVAdapter2<PatrolProblemInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new PatrolProblemPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<PatrolProblemInfo>(getContext(), R.layout.item_error_patrol, true) {
            @Override
            public void bindView(ViewHolder holder, PatrolProblemInfo info, int position) {
                // Name and point name are joined with a space, and item name and remark with a
                // colon. For example, "Pump A" and "P1" give "Pump A P1", and "Valve" with "leak"
                // gives "Valve:leak".
                holder.setTextView(R.id.name_tv, info.getName() + " " + info.getPoint_name());
                holder.setTextView(R.id.item_tv, info.getItem_name() + ":" + info.getRemark());
                holder.setTextView(R.id.time_tv, info.getCreate_time());
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_patrol_problem;
    }

    @Override
    protected void start() {
        // The first load takes the same path as a swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }

    @Override
    public void showData() {
        refreshLayout.setRefreshing(false);
        // The adapter receives the presenter's list itself each time a load succeeds.
        adapter.setDatas(mPresenter.getDatas());
    }
}
