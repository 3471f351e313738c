/*
 * Shows history records grouped by indicator name: a horizontal strip of names from the presenter
 * and, below it, the create time and value of each record whose indicator matches the chosen name.
 * initData asks the presenter to load rivers, and when its data is ready the presenter calls
 * showData, which sets the title and selects the first name. select filters the presenter's full
 * record list into rows and pushes both lists to the adapters, so the strip repaints its
 * highlight.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.onlinemonitor.contract.HistoryTargetContract;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.presenter.HistoryTargetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史指标: the records of the first station of the first river, one indicator at a time.
 */
public class HistoryTargetActivity extends BaseNoStatusBarActivity<HistoryTargetPresenter> implements HistoryTargetContract.View, View.OnClickListener {
    ImageView back;
    TextView name_tv;
    RecyclerView index_rv;
    RecyclerView list_rv;

    /**
     * Name currently highlighted; it is null when the presenter has no names, and then no record
     * matches.
     */
    private String selected;
    private List<HistoryTargetInfo> rows = new ArrayList<>();
    private BRefreshRVAdapter2<String> indexAdapter;
    private BRefreshRVAdapter2<HistoryTargetInfo> listAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new HistoryTargetPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.loadAllRiver();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);

        // Each name is drawn in colorPrimary when it equals selected, otherwise in text_dark, so a
        // tap recolours the strip once select resets the adapter's data.
        indexAdapter = new BRefreshRVAdapter2<String>(getContext(), R.layout.item_data_line, true) {
            @Override
            public void bindView(ViewHolder holder, String name, int i) {
                holder.setTextView(R.id.name_tv, name);
                ((TextView) holder.itemView).setTextColor(getResources().getColor(
                        name.equals(selected) ? R.color.colorPrimary : R.color.text_dark));
            }
        };
        // The tapped position indexes the presenter's current name list, the same list that select
        // gives to indexAdapter.
        indexAdapter.setOnItemClickListener(i -> select(mPresenter.getNewList().get(i)));
        index_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        index_rv.setAdapter(indexAdapter);

        listAdapter = new BRefreshRVAdapter2<HistoryTargetInfo>(getContext(), R.layout.item_data_line, true) {
            @Override
            public void bindView(ViewHolder holder, HistoryTargetInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getCreate_time() + "    " + info.getIndex_value());
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(listAdapter);
    }

    /**
     * Rebuilds rows from scratch, clearing first so records of the previous name do not stay. For
     * example, with records named A, B, A and name A, rows holds the first and third record in
     * their original order.
     */
    private void select(String name) {
        selected = name;
        rows.clear();
        for (HistoryTargetInfo info : mPresenter.getDatasInfo()) {
            if (info.getIndex_name().getName().equals(name)) {
                rows.add(info);
            }
        }
        indexAdapter.setDatas(mPresenter.getNewList());
        listAdapter.setDatas(rows);
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_history_target;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void showData() {
        name_tv.setText(mPresenter.getName());
        select(mPresenter.getNewList().isEmpty() ? null : mPresenter.getNewList().get(0));
    }
}
