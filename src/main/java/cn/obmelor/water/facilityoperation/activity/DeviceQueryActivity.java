/*
 * Lists devices in a swipe-refresh RecyclerView fed by DeviceQueryPresenter. With a facility_id
 * extra it loads that facility's devices in one call; without one it searches by the text in
 * search_et and pages in more rows as the last row scrolls into view. The presenter holds the rows
 * and the count, and showData hands its list to the adapter. If the screen was started for a
 * result, tapping a row returns result code 1 with the device's id and name.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.facilityoperation.contract.DeviceQueryContract;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;
import cn.obmelor.water.facilityoperation.presenter.DeviceQueryPresenter;

/**
 * 设备查询: all devices by name, or the devices of the facility given in the extras. When started
 * for a result, a tapped row is handed back as id and name.
 */
public class DeviceQueryActivity extends BaseRefreshActivity<DeviceQueryPresenter> implements DeviceQueryContract.View, View.OnClickListener {
    ImageView back;
    EditText search_et;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    /**
     * Read from the extras in initData; an empty or missing facility_id selects the search mode.
     */
    private String facility_id;
    private String facility_type_id;
    /**
     * The last page requested in search mode; it is reset to 1 on every refresh.
     */
    private int page = 1;
    private BRefreshRVAdapter2<DeviceInfo> adapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void initPresenter() {
        mPresenter = new DeviceQueryPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        facility_id = getIntent().getStringExtra("facility_id");
        facility_type_id = getIntent().getStringExtra("facility_type_id");
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        search_et.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh();
            }
            return false;
        });
        adapter = new BRefreshRVAdapter2<DeviceInfo>(getContext(), R.layout.item_device, true) {
            @Override
            public void bindView(ViewHolder holder, DeviceInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
            }
        };
        adapter.setOnItemClickListener(i -> {
            // getCallingActivity is only non-null when the screen was started for a result, so on
            // a plain launch, taps do nothing.
            if (getCallingActivity() != null) {
                DeviceInfo info = mPresenter.getDatas().get(i);
                setResult(1, new Intent().putExtra("id", info.getId()).putExtra("name", info.getName()));
                finish();
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(mLayoutManager);
        list_rv.setAdapter(adapter);
        list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int size = mPresenter.getDatas().size();
                // Pages hold 10 rows. The next page is requested only when the last row is
                // visible, the current pages are full and fewer rows are held than the presenter's
                // count. With page 1, 10 rows and a count of 25, reaching row 9 requests page 2.
                // page then becomes 2, so 10 == 20 fails and later scroll events send no more
                // requests until the rows reach 20.
                if (mLayoutManager.findLastVisibleItemPosition() == size - 1 && size == page * 10
                        && size < mPresenter.getCount()) {
                    page++;
                    mPresenter.loadData(page, search_et.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_device_query;
    }

    @Override
    protected void start() {
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void showData() {
        adapter.setDatas(mPresenter.getDatas());
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(facility_id)) {
            mPresenter.loadDevicesByFacility(facility_id, facility_type_id);
        } else {
            // The search mode restarts from the first page; the facility mode does not use page.
            page = 1;
            mPresenter.loadData(1, search_et.getText().toString().trim());
        }
    }
}
