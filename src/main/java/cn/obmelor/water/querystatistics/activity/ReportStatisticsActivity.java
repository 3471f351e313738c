/*
 * Shows report message statistics for one water body: the total, unhandled and handled counts for
 * a date range, and a list of messages. On start the presenter loads the water bodies, and when
 * showRiver finds any it selects the first and calls onRefresh, which requests both the counts and
 * the list. Changing the water body or a date reloads both, while tapping a count reloads only the
 * list with that status. The presenter holds the river and message lists, and the view reads them
 * back in showRiverDialog, showRiver and showData.
 */
package cn.obmelor.water.querystatistics.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.dialog.DialogUtil;
import cn.obmelor.water.dialog.SelectorDialog;
import cn.obmelor.water.querystatistics.contract.ReportStatisticsContract;
import cn.obmelor.water.querystatistics.entity.ReportStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.querystatistics.entity.TaskInfo;
import cn.obmelor.water.querystatistics.presenter.ReportStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉举报统计: report message counts of a water body between two dates, and the newest messages,
 * filtered by status through the counts (all, unhandled, handled).
 */
public class ReportStatisticsActivity extends BaseRefreshActivity<ReportStatisticsPresenter> implements ReportStatisticsContract.View, View.OnClickListener {
    /**
     * Page size passed on every list request.
     */
    private static final int PAGE_SIZE = 20;
    ImageView back;
    TextView river_tv;
    TextView start_tv;
    TextView end_tv;
    TextView total_tv;
    TextView unhandled_tv;
    TextView handled_tv;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;

    /**
     * Selected water body. It stays null until showRiver or the dialog sets it, and while it is
     * null neither the counts nor the list are requested.
     */
    private RiverInfo river;
    /**
     * Status filter for the list: -1 all, 0 unhandled, 1 handled, set from the count views in
     * onClick.
     */
    private int status = -1;
    private BRefreshRVAdapter2<TaskInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new ReportStatisticsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        river_tv.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        total_tv.setOnClickListener(this);
        unhandled_tv.setOnClickListener(this);
        handled_tv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Each row shows the message text, its creation time and "已处理" when status is 1, else
        // "未处理", so any status other than 1 reads as unhandled.
        adapter = new BRefreshRVAdapter2<TaskInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, TaskInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getContent());
                holder.setTextView(R.id.time_tv, info.getCreate_time());
                holder.setTextView(R.id.status_tv, info.getStatus() == 1 ? "已处理" : "未处理");
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    protected void start() {
        mPresenter.loadAllRiver();
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_report_statistics;
    }

    /**
     * Passes the date views' text unchanged as the range, so whatever pickDate wrote into them is
     * what the presenter receives.
     */
    private void loadList() {
        if (river != null) {
            mPresenter.loadTaskList(river.getId(), start_tv.getText().toString(), end_tv.getText().toString(), status, PAGE_SIZE);
        }
    }


    /**
     * Builds the names in the presenter's river order, so a name's index in names is also its
     * index in getRivers(). With duplicate names, indexOf picks the first one.
     */
    private void showRiverDialog() {
        List<String> names = new ArrayList<>();
        for (RiverInfo info : mPresenter.getRivers()) {
            names.add(info.getName());
        }
        new SelectorDialog(getContext())
                .setOldCheckedStr(river_tv.getText() + "")
                .setStrings(names)
                .setTitle("选择河道")
                .setOnclickListener(item -> {
                    // Maps the chosen name back to its RiverInfo through that shared index, then
                    // reloads the counts and the list for it.
                    river = mPresenter.getRivers().get(names.indexOf(item));
                    river_tv.setText(item);
                    onRefresh();
                }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.river_tv:
                showRiverDialog();
                break;
            case R.id.start_tv:
            case R.id.end_tv:
                // pickDate writes the chosen date into the tapped view and then calls onRefresh,
                // so both the counts and the list use the new range.
                DialogUtil.pickDate(this, (TextView) view, this::onRefresh);
                break;
            case R.id.total_tv:
            case R.id.unhandled_tv:
            case R.id.handled_tv:
                // Example: tapping unhandled_tv sets status 0 and reloads only the list. The
                // counts stay as they were, because their request does not take a status.
                status = view.getId() == R.id.total_tv ? -1 : view.getId() == R.id.unhandled_tv ? 0 : 1;
                loadList();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRiver() {
        // With an empty river list nothing is selected and no data is loaded.
        if (!mPresenter.getRivers().isEmpty()) {
            river = mPresenter.getRivers().get(0);
            river_tv.setText(river.getName());
            onRefresh();
        }
    }

    @Override
    public void showReportData(ReportStatisticsInfo info) {
        // Each count view shows its label on one line and the number under it. For example, a
        // total of 12 gives "全部" and then "12".
        total_tv.setText("全部\n" + info.getTotal());
        unhandled_tv.setText("未处理\n" + info.getUnhandled());
        handled_tv.setText("已处理\n" + info.getHandled());
    }

    @Override
    public void showData() {
        adapter.setDatas(mPresenter.getDatas());
        // Only the list answer stops the swipe spinner; showReportData does not.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The counts need a river; loadList checks for one again on its own.
        if (river != null) {
            mPresenter.loadReportData(river.getId(), start_tv.getText().toString(), end_tv.getText().toString());
        }
        loadList();
    }
}
