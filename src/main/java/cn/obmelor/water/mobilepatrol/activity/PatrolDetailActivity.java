/*
 * Shows one patrol task. It reads the task id and status from the launching Intent and asks the
 * presenter for the task summary and its patrol points. It renders them as header text, a progress
 * ring, a point list and a map route. The presenter owns the point list, and both the adapter and
 * drawPoint read it through getDatas(). Tapping a point opens PatrolPointActivity with request
 * code 1, and a result code of 1 reloads the task info and the points. Submitting first goes
 * through a confirm dialog and then needs a full progress ring.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.BaseRecyclerViewAdapter;
import cn.obmelor.water.base.mvp.BaseActivity2;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.gaode.GaodeLocationAPI;
import cn.obmelor.water.location.Observer;
import cn.obmelor.water.mobilepatrol.contract.TaskDetailContract2;
import cn.obmelor.water.mobilepatrol.entity.PatrolPointInfo2;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;
import cn.obmelor.water.mobilepatrol.entity.SurDeviceInfo;
import cn.obmelor.water.mobilepatrol.presenter.TaskDetailPresenter;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.PositionUtils;
import cn.obmelor.water.util.ScreenUtils;
import cn.obmelor.water.util.StatusBarUtil;
import cn.obmelor.water.util.TimeUtils;
import cn.obmelor.water.util.ToastUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PatrolDetailActivity extends BaseActivity2<TaskDetailPresenter> implements View.OnClickListener,
		TaskDetailContract2.View, Observer, AMap.OnMyLocationChangeListener {

	private static final String TAG = "PatrolDetailActivity";
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.name_tv)
	TextView name_tv;
	@BindView(R.id.plantime_tv)
	TextView plantime_tv;
	@BindView(R.id.realtime_tv)
	TextView realtime_tv;
	@BindView(R.id.taskdistance_tv)
	TextView taskdistance_tv;
	@BindView(R.id.task_use_time)
	TextView task_use_time;
	@BindView(R.id.mapview)
	MapView mapview;
	@BindView(R.id.submit)
	Button submit;
	@BindView(R.id.recyclerView)
	MyRecyclerView recyclerView;
	@BindView(R.id.roundProgressBar)
	RoundProgressBar roundProgressBar;
	@BindView(R.id.drag_up_down_ll)
	DragUpDownLinearLayout dragLayout;

	/**
	 * Task status from the Intent extra, defaulting to 0. A value of 3 hides the submit button,
	 * and the value is forwarded to every point screen.
	 */
	private int status = 0;
	private BaseRecyclerViewAdapter<PatrolPointInfo2> adapter;
	private AMap aMap;
	private MarkerOptions markerOption;
	/**
	 * Markers added by the latest drawPoint pass, emptied together with the map on each redraw.
	 */
	private List<Marker> markers = new ArrayList<>();
	private AMapLocationClient locationClient;
	private AMapLocationListener aMapLocationListener;
	private int task_id;

	@Override
	protected void setStatusBar() {
		StatusBarUtil.setTransparentForImageView(this, null);
		StatusBarUtil.setLightMode(this);
	}

	@Override
	protected void initPresenter() {
		mPresenter = new TaskDetailPresenter();
		mPresenter.attachView(this);
	}

	@Override
	public int setLayoutResource() {
		return R.layout.activity_task_detail;
	}

	@Override
	public void initData() {
		// Both extras default to 0 when absent, so a missing task_id requests task 0.
		task_id = getIntent().getIntExtra("task_id", 0);
		status = getIntent().getIntExtra("status", 0);
		if (status == 3) {
			submit.setVisibility(View.GONE);
		}

		// A standalone location client is built with the default options from GaodeLocationAPI and
		// started here; onDestroy unregisters its listener and destroys it.
		AMapLocationClientOption aMapLocationClientOption = GaodeLocationAPI.getDefaultOption(); // 参数：LocationClientOption
		locationClient = new AMapLocationClient(this);
		locationClient.setLocationOption(aMapLocationClientOption);

		aMapLocationListener = aMapLocation -> {
			PositionUtils.Point gcj02towgs84 = PositionUtils.gcj02towgs84(aMapLocation.getLongitude(), aMapLocation.getLatitude());
		};
		locationClient.setLocationListener(aMapLocationListener);
		locationClient.startLocation();
	}

	@Override
	public void initView(Bundle bundle) {
		// MapView needs onCreate with the saved bundle before initMap calls getMap.
		mapview.onCreate(bundle);
		initMap();
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		initDragLayout();
		// initAdapter must run before initRecyclerView, which attaches the adapter field; in the
		// reverse order the list would receive null.
		initAdapter();
		initRecyclerView();
	}

	@Override
	protected void start() {
		// Requests both the task summary and the point list for the id taken from the Intent.
		mPresenter.loadTaskInfo(task_id);
		mPresenter.loadData(task_id);
	}

	private void initDragLayout() {
		// This callback is replaced by the one set below, so only the scroll-edge check takes
		// effect.
		dragLayout.setInterceptCallBack(position -> false);
		dragLayout.setTopHeight(ScreenUtils.getStatusBarHeight());
		dragLayout.setLocation(2);
		dragLayout.setVisibility(View.VISIBLE);

		//只有列表已滚动到边界时才拦截拖动
		dragLayout.setInterceptCallBack(position -> {
			// When position is true, the top edge is checked: canScrollVertically(-1) is false
			// once the list sits at its top, and only then is the drag intercepted. Otherwise the
			// bottom edge is checked the same way.
			if (position) {
				LogUtils.debug(TAG, "-1:　" + recyclerView.canScrollVertically(-1));
				return !recyclerView.canScrollVertically(-1);
			} else {
				LogUtils.debug(TAG, "1:　" + recyclerView.canScrollVertically(1));
				return !recyclerView.canScrollVertically(1);
			}
		});
	}

	private void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	private void initAdapter() {
		// The adapter wraps the presenter's own list, so changes to that list appear after
		// showData calls notifyDataSetChanged.
		adapter = new BaseRecyclerViewAdapter<PatrolPointInfo2>(this, mPresenter.getDatas(),
			R.layout.item_patrol_point) {
			@Override
			public void bindView(ViewHolder holder, PatrolPointInfo2 data) {
				holder.setTextView(R.id.one, data.getName());
				ImageView imageView = (ImageView) holder.getItemView(R.id.status);
				// A point status of 1 shows the incomplete icon; any other value shows the
				// complete icon.
				holder.setImageResource(R.id.status, data.getStatus() == 1 ? R.drawable.incomplete : R.drawable.complete);
			}
		};
		adapter.setOnViewItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(PatrolDetailActivity.this, PatrolPointActivity.class);
				// The index matches the adapter's row because the adapter and this lookup share
				// the same presenter list.
				intent.putExtra("point_name", mPresenter.getDatas().get(position).getName());
				intent.putExtra("point_status", mPresenter.getDatas().get(position).getStatus());
				intent.putExtra("point_id", mPresenter.getDatas().get(position).getPoint_id());
				intent.putExtra("status", status);
				intent.putExtra("task_id", task_id);
				// Request code 1 pairs with the check in onActivityResult.
				startActivityForResult(intent, 1);
			}

			@Override
			public void onItemLongClick(int position) {

			}
		});
	}

	private void initDialog() {
		List<SurDeviceInfo.device> devices = new ArrayList<>();
		// Copies the presenter's device and surrounding lists into new lists before handing them
		// to the dialog.
		for (int i = 0; i < mPresenter.getDevices().size(); i++) {
			devices.add(i, mPresenter.getDevices().get(i));
		}
		List<SurDeviceInfo.Surrounding> surroundings = new ArrayList<>();
		for (int i = 0; i < mPresenter.getSurroundings().size(); i++) {
			surroundings.add(i, mPresenter.getSurroundings().get(i));
		}
		SelectorDialog4 dialog = new SelectorDialog4(getContext())
			.setStrings(devices, surroundings)
			.setOnclickListener(value -> {
			});
		dialog.show();

	}

	private void initMap() {
		// The null check limits style, UI settings and the initial camera to the first call, while
		// the location-change listener is set on every call.
		if (aMap == null) {
			aMap = mapview.getMap();
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			aMap.setMyLocationStyle(myLocationStyle);    //设置定位蓝点的Style
			aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));

			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setCompassEnabled(true);
			uiSettings.setMyLocationButtonEnabled(false);
			uiSettings.setScaleControlsEnabled(true);
			uiSettings.setZoomControlsEnabled(false);
			aMap.setMyLocationEnabled(true);
			//设置地图显示范围
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.lat, Constant.lng), 10));
			aMap.setMapTextZIndex(2);
		}

		aMap.setOnMyLocationChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// AMap's MapView needs the activity lifecycle forwarded to it, here and in onResume,
		// onSaveInstanceState and onDestroy.
		mapview.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}

	@Override
	public void locationUpdate(Location location) {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.submit:
				showDialog();
				break;
		}
	}

	private void showDialog() {


		new ConfirmDialog(this).setTitle("确定上报吗？").setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {

			@Override
			public void OnOkClick() {
				// Submission stops unless the ring reads exactly 1f, the completion value set in
				// loadTaskInfoSuccess; for example, 0.75 shows the toast and returns. Past this
				// check, only the task id, as a String, is passed with two empty strings.
				if (roundProgressBar.getProgress() != 1f) {
					ToastUtils.showToast("任务还未完成");
					return;
				}

				//上传情况
				mPresenter.submit("", "", task_id + "");
			}

		}).show();

	}

	/**
	 * 显示设备和周边信息选择框
	 */
	@Override
	public void showDeviceAndSurInfo() {
		initDialog();
	}

	@Override
	public void showData() {
		// Refreshes the list first, then redraws the map from the same presenter list.
		adapter.notifyDataSetChanged();
		drawPoint();
	}

	@Override
	public void setStatus(int status) {

	}

	@Override
	public void loadTaskInfoSuccess(PatrolTaskInfo info) {

		if (info != null) {
			name_tv.setText(info.getName());
			// The planned start time comes from the launching Intent's create_time extra, not from
			// the task info.
			plantime_tv.setText(String.format("计划开始时间:%s", getIntent().getStringExtra("create_time")));
			realtime_tv.setText(String.format("实际开始时间:%s", info.getReal_start_time()));
			// Locale.CHINA fixes the number format, and one decimal is kept; for example, 3.26 is
			// shown as 3.3KM.
			taskdistance_tv.setText(String.format(Locale.CHINA, "任务距离:%.1fKM", info.getDistance()));
			// Hours elapsed since the real start time, computed by TimeUtils and shown with one
			// decimal.
			task_use_time.setText(String.format(Locale.CHINA, "任务耗时:%.1f小时",
				TimeUtils.calculateTime(info.getReal_start_time())));

			LogUtils.debug(TAG, "info.getProgress():" + info.getProgress());

			// This value is what showDialog compares against 1f before allowing submission.
			roundProgressBar.setProgress(info.getComplete_percent());

			// Status 2 shows the submit button again, even if initData hid it.
			if (info.getStatus() == 2) {
				submit.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void submitSuccess() {
		ToastUtils.showToast("提交成功");
		// Result code 1 is also returned on back press, so the caller gets the same code either
		// way.
		setResult(1);
		finish();
	}

	private void drawPoint() {
		LogUtils.debug(TAG, "drawPoint");
		List<PatrolPointInfo2> points = mPresenter.getDatas();
		// Sorts the shared presenter list in place by PatrolPointInfo2's natural order, and the
		// route is drawn in that order.
		Collections.sort(points);
		// A reload draws the route again, so the previous markers and lines go first.
		aMap.clear(true);
		markers.clear();
		for (int i = 0; i < points.size(); i++) {
			PatrolPointInfo2 patrolPointInfo = points.get(i);
			// Stored coordinates are WGS-84, while AMap plots GCJ-02, so each point is converted
			// before it becomes a marker.
			PositionUtils.Point point = PositionUtils.wgs84togcj02(patrolPointInfo.getLongitude(),
				patrolPointInfo.getLatitude());
			LogUtils.debug(TAG, point.toString());

			LatLng latLng = new LatLng(point.lat, point.lng);
			LogUtils.debug(TAG, latLng.toString());

			markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.patrol_point)).position(latLng).draggable(
				true);
			markers.add(aMap.addMarker(markerOption));

			// From the second point on, a segment joins each point to the one before it, so n
			// points give n-1 segments; for example, 3 points draw 2 lines.
			if (i > 0) {
				PatrolPointInfo2 patrolPointInfo2 = points.get(i - 1);
				PositionUtils.Point point1 = PositionUtils.wgs84togcj02(patrolPointInfo2.getLongitude(),
					patrolPointInfo2.getLatitude());
				LatLng latLng1 = new LatLng(point1.lat, point1.lng);
				aMap.addPolyline(new PolylineOptions().add(latLng, latLng1).width(10).color(
					Color.argb(255, 1, 255, 255)));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reload happens only when the point screen opened with request 1 returns result 1.
		if (requestCode == 1 && resultCode == 1) {
			mPresenter.loadData(task_id);
			mPresenter.loadTaskInfo(task_id);
		}
	}

	/**
	 * 定位变动回调
	 */
	@Override
	public void onMyLocationChange(Location location) {
		// A null location, a missing extras bundle, or a non-zero errorCode each shows a toast;
		// errorCode 0 is only logged.
		if (location != null) {
			Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				int errorCode = bundle.getInt("errorCode");
				String errorInfo = bundle.getString("errorInfo");
				// 定位类型，可能为GPS WIFI等
				int locationType = bundle.getInt("locationType");
				LogUtils.debug(TAG, "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
				if (errorCode != 0) {
					ToastUtils.showToast("定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
				}
			} else {
				Log.e("amap", "定位信息， bundle is null ");
				ToastUtils.showToast("定位信息， bundle is null ");
			}
		} else {
			LogUtils.debug(TAG, "定位失败");
			ToastUtils.showToast("定位失败");
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered and the location client destroyed before the map view is destroyed.
		locationClient.unRegisterLocationListener(aMapLocationListener);
		locationClient.onDestroy();
		mapview.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Returns result 1 before the default back handling finishes the activity.
		setResult(1);
		super.onBackPressed();
	}
}
