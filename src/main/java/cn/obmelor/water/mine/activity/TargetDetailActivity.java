/*
 * Detail of one followed indicator, opened with the code, index_id and monitor_id extras. initData
 * starts two presenter loads, and showTarget and showHistory fill the header and the list. The
 * stored index_id decides which indicator lines showTarget prints, so it must be set before that
 * callback. The all_tv link passes the code and monitor id on to a second detail screen.
 */
package cn.obmelor.water.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.mine.contract.TargetDetailContract;
import cn.obmelor.water.mine.presenter.TargetDetailPresenter;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One followed indicator: its latest value and the records of the last seven days.
 */
public class TargetDetailActivity extends BaseNoStatusBarActivity<TargetDetailPresenter> implements TargetDetailContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.online_tv)
    TextView online_tv;
    @BindView(R.id.all_tv)
    TextView all_tv;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;

    private String code;
    private int index_id;
    private BRefreshRVAdapter2<HistoryTargetInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new TargetDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        code = getIntent().getStringExtra("code");
        index_id = getIntent().getIntExtra("index_id", 0);
        mPresenter.loadTarget(code);
        // History is requested from seven days back up to today, both as yyyy-MM-dd strings, for
        // this index id and code.
        mPresenter.loadHistory(index_id, weekAgo(), TimeUtils.getCurrentTime("yyyy-MM-dd"), code);
    }

    /**
     * Steps the current calendar back 7 days, so month and year borders are handled: the 3rd of a
     * month that follows a 31-day month gives the 27th. The result uses the same yyyy-MM-dd
     * pattern as the end date.
     */
    static String weekAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    @Override
    public void initView() {
        back.setOnClickListener(v -> finish());
        all_tv.setOnClickListener(v -> {
            Intent intent = new Intent(this, TargetDetailActivity2.class);
            // monitor_id is forwarded from this screen's own intent and becomes 0 when absent.
            intent.putExtra("monitor_id", getIntent().getIntExtra("monitor_id", 0));
            intent.putExtra("code", code);
            startActivity(intent);
        });
        adapter = new BRefreshRVAdapter2<HistoryTargetInfo>(this, R.layout.item_history, true) {
            @Override
            public void bindView(ViewHolder holder, HistoryTargetInfo info, int i) {
                holder.setTextView(R.id.time_tv, info.getCreate_time());
                // Each row reads as the index name, a colon and the value.
                holder.setTextView(R.id.value_tv, info.getIndex_name().getName() + ":" + info.getIndex_value());
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_target_detail;
    }

    @Override
    protected void start() {
    }

    @Override
    public void showTarget(OnlineTargetInfo info) {
        title_tv.setText(info.getName());
        StringBuilder sb = new StringBuilder("最新数据 " + info.getTime());
        // Only indicators whose id equals index_id add a line. None matching leaves just the
        // header, and several matching add several lines. The unit follows the value with no
        // space.
        for (OnlineTargetInfo.Indicator indicator : info.getIndicators()) {
            if (indicator.getId() == index_id) {
                sb.append("\n").append(indicator.getName()).append(":").append(indicator.getValue()).append(indicator.getUnit());
            }
        }
        online_tv.setText(sb);
    }

    @Override
    public void showHistory(List<HistoryTargetInfo> infos) {
        adapter.setDatas(infos);
    }
}
