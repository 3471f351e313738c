/*
 * Shows a paged, searchable list of patrol tasks with pull-to-refresh. Each load goes to
 * StayPatrolPresenter with a page number, the search text and getOrder(). The presenter holds the
 * loaded list (getDatas) and the server total (getCount), and reports back through showData or
 * confirmSuccess. The loading flag is set before each request and cleared in showData, which stops
 * the scroll listener from asking for a page twice. A refresh runs on start, on search, after a
 * task is confirmed, and when the detail screen returns result code 1.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.mobilepatrol.contract.StayPatrolContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;
import cn.obmelor.water.mobilepatrol.presenter.StayPatrolPresenter;

/**
 * 待巡检任务：状态 1 的任务点击后确认接收，其余打开任务详情。向下滚动到底时加载下一页。
 */
public class StayPatrolActivity extends BaseRefreshActivity<StayPatrolPresenter> implements StayPatrolContract.View, View.OnClickListener {

    /**
     * Indexed by task status: 1, 2 and 3 pick the three labels, and index 0 is an empty string.
     */
    private static final String[] STATUS = {"", "待确认", "巡检中", "已完成"};
    ImageView back;
    TextView title_tv;
    EditText search_et;
    TextView search_tv;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    private BRefreshRVAdapter2<PatrolTaskInfo> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while a request is out; onRefresh and the scroll listener set it, and only showData
     * clears it.
     */
    private boolean loading;

    /**
     * The status filter sent with the list; 0 means statuses 1 and 2.
     */
    protected int getOrder() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StayPatrolPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // getOrder 3 shows the completed-tasks title and any other value shows the pending one, so
        // a subclass can reuse this screen by overriding getOrder.
        title_tv.setText(getOrder() == 3 ? "已巡检" : "待巡检");
        back.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<PatrolTaskInfo>(getContext(), R.layout.item_stay_patrol, true) {
            @Override
            public void bindView(ViewHolder holder, PatrolTaskInfo info, int position) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.time_tv, "计划开始时间:" + info.getCreate_time());
                holder.setTextView(R.id.status_tv, STATUS[info.getStatus()]);
            }
        };
        // i is the adapter position, used directly as an index into the presenter's list, so the
        // adapter and that list must hold the same items in the same order.
        adapter.setOnItemClickListener(i -> {
            PatrolTaskInfo info = mPresenter.getDatas().get(i);
            if (info.getStatus() == 1) {
                new ConfirmDialog(getContext()).setTitle("确定接收任务吗？")
                        .setOnOkClickListener(() -> mPresenter.confirmTask(info.getId())).show();
            } else {
                Intent intent = new Intent(getContext(), PatrolDetailActivity.class);
                intent.putExtra("task_id", info.getId());
                intent.putExtra("status", info.getStatus());
                intent.putExtra("create_time", info.getCreate_time());
                // Request code 1 pairs with the check in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(layoutManager);
        list_rv.setAdapter(adapter);
        list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int size = mPresenter.getDatas().size();
                // More is loaded only when scrolling down, with no request pending, fewer items
                // held than the server total, and the last held item visible.
                if (dy > 0 && !loading && size < mPresenter.getCount()
                        && layoutManager.findLastVisibleItemPosition() == size - 1) {
                    loading = true;
                    // Next page is size / LIMIT + 1; with a LIMIT of 10 and 20 items held, page 3
                    // is requested. This holds only if every earlier page came back full.
                    mPresenter.loadData(size / StayPatrolPresenter.LIMIT + 1, search_et.getText() + "", getOrder());
                }
            }
        });
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_stay_patrol;
    }

    @Override
    protected void start() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loading = true;
        // A refresh always asks for page 1 with the current search text, whatever is already
        // loaded.
        mPresenter.loadData(1, search_et.getText() + "", getOrder());
    }

    @Override
    public void showData() {
        loading = false;
        // Stops the refresh spinner whether the load came from a swipe, a search or scrolling.
        refreshLayout.setRefreshing(false);
        adapter.setDatas(mPresenter.getDatas());
    }

    @Override
    public void confirmSuccess() {
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_tv:
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the detail screen, opened with request code 1, returns result code
        // 1.
        if (requestCode == 1 && resultCode == 1) {
            onRefresh();
        }
    }
}
