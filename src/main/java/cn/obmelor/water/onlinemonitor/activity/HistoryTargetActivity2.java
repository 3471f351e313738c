/*
 * Shows the history of one station, taken from the int extra "id" (0 when absent), as one block
 * per indicator that lists time and value pairs within a date range. initData presets the start
 * date to seven days before today and runs the first query. Later queries run when query_tv is
 * tapped and read whatever the two date fields hold. The presenter answers through showData, which
 * titles the screen with the first indicator's station name and hands all indicators to the
 * adapter.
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
import cn.obmelor.water.dialog.DialogUtil;
import cn.obmelor.water.onlinemonitor.contract.HistoryTargetContract2;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.onlinemonitor.presenter.HistoryTargetPresenter2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 历史数据 of one station (extra "id"): every indicator as a block of time/value rows between the
 * chosen dates. An empty end date means up to now.
 */
public class HistoryTargetActivity2 extends BaseNoStatusBarActivity<HistoryTargetPresenter2> implements HistoryTargetContract2.View, View.OnClickListener {
    ImageView back;
    TextView start_tv;
    TextView end_tv;
    TextView query_tv;
    TextView name_tv;
    RecyclerView list_rv;

    private int id;
    private BRefreshRVAdapter2<Indicator2> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new HistoryTargetPresenter2();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
        Calendar calendar = Calendar.getInstance();
        // Calendar carries the subtraction across month and year borders, so the 3rd of a month
        // becomes a day late in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        start_tv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()));
        query();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        query_tv.setOnClickListener(this);

        adapter = new BRefreshRVAdapter2<Indicator2>(getContext(), R.layout.item_data_line, true) {
            @Override
            public void bindView(ViewHolder holder, Indicator2 indicator, int i) {
                StringBuilder text = new StringBuilder(indicator.getName() + "(" + indicator.getUnit() + ")");
                // Stops at the shorter of the two lists, so a time without a value (or the
                // reverse) is dropped instead of raising IndexOutOfBoundsException; two times and
                // three values give two rows under the "name(unit)" header.
                for (int k = 0; k < indicator.getTimes().size() && k < indicator.getValues().size(); k++) {
                    text.append("\n").append(indicator.getTimes().get(k)).append("    ").append(indicator.getValues().get(k));
                }
                holder.setTextView(R.id.name_tv, text.toString());
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    private void query() {
        // Both dates are passed as the raw text of their fields, so an empty end field is sent as
        // an empty string.
        mPresenter.loadAllHistory(id, start_tv.getText().toString(), end_tv.getText().toString());
    }


    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_history_target2;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_tv:
            case R.id.end_tv:
                // The tapped field itself is handed to the picker, and the callback given here
                // does nothing, so a new date affects the data only after query_tv is tapped.
                DialogUtil.pickDate(this, (TextView) view, () -> { });
                break;
            case R.id.query_tv:
                query();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData() {
        // An empty result leaves the title blank rather than reading index 0.
        name_tv.setText(mPresenter.getDatas().isEmpty() ? "" : mPresenter.getDatas().get(0).getMonitor_name());
        adapter.setDatas(mPresenter.getDatas());
    }
}
