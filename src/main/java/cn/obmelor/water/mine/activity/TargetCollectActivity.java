/*
 * List of followed indicators. Each load takes the presenter's list and marks every item as
 * followed, so each star starts filled. Tapping a star records that item in current and asks the
 * presenter to unfollow or follow it. addSuccess or delSuccess then flips that item's flag and
 * redraws, and the row stays until the next load. Tapping a row opens the indicator detail screen
 * with the code, index id and monitor id that screen reads.
 */
package cn.obmelor.water.mine.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.mine.contract.TargetCollectContract;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
import cn.obmelor.water.mine.presenter.TargetCollectPresenter;

import java.util.List;

/**
 * 指标收藏: the star unfollows or follows again; a row opens the indicator.
 */
public class TargetCollectActivity extends BaseRefreshActivity<TargetCollectPresenter> implements TargetCollectContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;
    @BindView(R.id.blank_data)
    ImageView blank_data;

    private BRefreshRVAdapter2<TargetCollectInfo> adapter;
    /**
     * The item whose star was tapped last; its checked flag flips when the server confirms.
     */
    private TargetCollectInfo current;

    @Override
    protected void initPresenter() {
        mPresenter = new TargetCollectPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.getCollect();
    }

    @Override
    public void initView() {
        back.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<TargetCollectInfo>(this, R.layout.item_collect, true) {
            @Override
            public void bindView(ViewHolder holder, TargetCollectInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getMonitor_name());
                holder.setTextView(R.id.index_tv, info.getMonitor_index_name());
                TargetCollectInfo.Monitor_index_info index = info.getMonitor_index_info();
                // With no index info the range is empty; otherwise lower 2, upper 8 and unit u
                // read "2~8 u".
                holder.setTextView(R.id.range_tv, index == null ? "" : index.getLower_limit() + "~" + index.getUpper_limit() + " " + index.getUnit_of_measurement());
                holder.setImageResource(R.id.collect_iv, info.isChecked() ? R.drawable.check_file : R.drawable.no_check_file);
                holder.setOnClickListener(R.id.collect_iv, v -> {
                    // Only the latest tapped item is kept, so after two taps before any reply,
                    // both success callbacks flip the second item.
                    current = info;
                    if (info.isChecked()) {
                        // Unfollowing sends the facility id, the facility type id turned into a
                        // string by concatenation, and the index id. Following needs only the
                        // monitor id and the index id.
                        mPresenter.delCollect(info.getFacility_id(), info.getFacility_type_id() + "", info.getIndex_id());
                    } else {
                        mPresenter.addCollect(info.getMonitor_id(), info.getIndex_id());
                    }
                });
            }
        };
        adapter.setOnItemClickListener(i -> {
            // Position i indexes the presenter's list, which is the same list the adapter was
            // given in showCollect.
            TargetCollectInfo info = mPresenter.getInfos().get(i);
            Intent intent = new Intent(this, TargetDetailActivity.class);
            intent.putExtra("code", info.getMonitor_code());
            intent.putExtra("index_id", info.getIndex_id());
            intent.putExtra("monitor_id", info.getMonitor_id());
            startActivity(intent);
        });
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_target_collect;
    }

    @Override
    protected void start() {
    }

    @Override
    public void onRefresh() {
        mPresenter.getCollect();
    }

    @Override
    public void showCollect() {
        refreshLayout.setRefreshing(false);
        List<TargetCollectInfo> infos = mPresenter.getInfos();
        // Every item in this list is followed, so each is marked checked before display.
        for (TargetCollectInfo info : infos) {
            info.setChecked(true);
        }
        adapter.setDatas(infos);
        // The blank image shows only when the loaded list is empty.
        blank_data.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addSuccess() {
        current.setChecked(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delSuccess() {
        current.setChecked(false);
        adapter.notifyDataSetChanged();
    }
}
