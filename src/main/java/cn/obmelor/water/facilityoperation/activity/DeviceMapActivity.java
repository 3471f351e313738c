/*
 * Shows water monitoring stations and drainage outlets as markers on an AMap map view, with a
 * search box, a base-layer switch and a my-location button. Activity lifecycle calls are forwarded
 * to the MapView, and init sets the map up once. start asks the presenter to load all facilities,
 * and showAllFacility, searchSuccess and onMarkerClick all read the presenter's lists. Each marker
 * carries a MarkInfo holding a type and a list index, so a tap maps back to the same list entry
 * for its detail dialog. startSearch sets flag so the next showAllFacility also moves the camera
 * to the first result, and isDestroy stops the background marker loop once the activity is
 * destroyed.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseActivity2;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.dialog.DialogUtil;
import cn.obmelor.water.facilityoperation.contract.DeviceMapContract;
import cn.obmelor.water.facilityoperation.dialog.LayerDialog;
import cn.obmelor.water.facilityoperation.dialog.SearchFacilityDialog;
import cn.obmelor.water.facilityoperation.entity.DrainageOutletInfo;
import cn.obmelor.water.facilityoperation.entity.FacilityInfo;
import cn.obmelor.water.facilityoperation.entity.MapFacilityInfo;
import cn.obmelor.water.facilityoperation.entity.StationInfo;
import cn.obmelor.water.facilityoperation.presenter.DeviceMapPresenter;
import cn.obmelor.water.gaode.GaodeLocationAPI;
import cn.obmelor.water.gaode.MarkInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.PermissionUtils;
import cn.obmelor.water.util.PositionUtils;
import cn.obmelor.water.util.StatusBarUtil;
import cn.obmelor.water.util.ToastUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备地图
 */

public class DeviceMapActivity extends BaseActivity2<DeviceMapPresenter> implements DeviceMapContract.View, View.OnClickListener, AMap.OnMarkerClickListener {
    /**
     * Tag for the debug log written when a location fix fails.
     */
    private static String TAG = "DeviceMapActivity";
    private AMapLocationListener aMapLocationListener;
    /**
     * Created in initData and released in onDestroy, which calls it without a null check, so
     * initData must have run before the activity is destroyed.
     */
    private AMapLocationClient locationClient;
    /**
     * The view fields from here to delete are filled by DeviceMapActivity_ViewBinding.
     */
    ImageView layer;
    ImageView location;
    TextView tip;
    TextView search;
    EditText search_et;
    MapView mMapView;
    ImageView delete;
    private AMap aMap;
    /**
     * Volatile so the marker thread started in showAllFacility sees the write made by onDestroy on
     * the main thread.
     */
    volatile boolean isDestroy=false;
    /**
     * Set by startSearch and cleared by showAllFacility after it moves the camera to the first
     * result.
     */
    private boolean flag = false;
    /**
     * Passed to LayerDialog and updated from its callback, so the value always matches the map
     * type last applied.
     */
    private int baseMapType =1;//1为标准2为卫星
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this,null);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_device_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before init calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        delete.setOnClickListener(this);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the box holds text, so clearing it hides the
                // icon again.
                if(TextUtils.isEmpty(charSequence)){
                    delete.setVisibility(View.GONE);
                }else{
                    delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Returning false leaves the key event unconsumed, so the editor's default handling still
        // runs after the search starts.
        search_et.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
            }
            return false;
        });
        init();
    }

    @Override
    protected void start() {
        // Asks the presenter to load the full facility set, whose lists showAllFacility and
        // onMarkerClick later read through getData.
        mPresenter.loadAllFacility();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DeviceMapPresenter();
        mPresenter.attachView(this);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null guard makes the map setup run only once, while the click listeners below are
        // attached on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            //改变zoom控件布局
            aMap.getUiSettings().setZoomPosition(2);
            //改变logo偏移
            aMap.getUiSettings().setLogoPosition(0);
            //显示zoom
            aMap.getUiSettings().setZoomControlsEnabled(true);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.setOnMarkerClickListener(this);
            // The camera starts on the coordinates held in Constant at zoom level 10.
            LatLng chutiqiao = new LatLng(Constant.lat,Constant.lng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(chutiqiao, 10));
            //构造自定义样式（定位蓝点）
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // The style is set here, but the location dot appears only after setLocation enables
            // my-location.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationStyle(myLocationStyle);
        }
        location.setOnClickListener(this);
        layer.setOnClickListener(this);
        search.setOnClickListener(this);
        search_et.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
            }
            return false;
        });
    }

    @Override
    public void initData() {
        GaodeLocationAPI.getInstance().initLocation(false);
        AMapLocationClientOption mOption = GaodeLocationAPI.getDefaultOption();
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(mOption);
        //setLocationListener 方法注册一个异步定位监听接口，在定位请求发起后，定位结束时返回结果
        aMapLocationListener = location -> {
            if (location.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                //获取经度
                double mLongitude = location.getLongitude();
                //获取纬度
                double mLatitude = location.getLatitude();

            } else {
                LogUtils.debug(TAG, "定位失败:" + location.getErrorInfo());
            }
        };
        //开启定位
        locationClient.setLocationListener(aMapLocationListener);
        locationClient.startLocation();
    }

    private void startSearch() {
        String content = search_et.getText().toString().trim();
        // Blank or whitespace-only input returns early, so no search is sent and flag stays unset.
        if(TextUtils.isEmpty(content)){
            return;
        }
        // flag is set before the request so the result display knows to move the camera.
        flag = true;
        mPresenter.searchFacility(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.delete:
                // Clearing the text fires the watcher, which hides this delete icon.
                search_et.setText("");
                break;
            case R.id.layer:
                // The dialog's callback maps type 1 to the normal map and any other value to
                // satellite, then dismisses itself.
                LayerDialog layerDialog = new LayerDialog(this,baseMapType);
                layerDialog.setOnclickListener(type -> {
                    if(type==1){
                        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                        baseMapType = 1;
                    }else{
                        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                        baseMapType = 2;
                    }
                    layerDialog.dismiss();
                });
                layerDialog.show();

                break;
            case R.id.location:
                // Both coarse and fine permission are needed. Otherwise permission is requested
                // and setLocation is not called here, so the button must be tapped again after it
                // is granted.
                boolean has = PermissionUtils.checkPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean has2 = PermissionUtils.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (has && has2) {
                    setLocation();
                } else {
                    PermissionUtils.requestGpsPermission(this);
                }
                break;
            case R.id.search:
                startSearch();
                break;
        }
    }

    /**
     * 设置当前位置
     */
    private void setLocation() {
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void showAllFacility() {
        // When both lists are empty, a toast is shown and no markers are added; flag stays set in
        // that case.
        if(mPresenter.getData().getData_monitor().size() + mPresenter.getData().getData_outfall().size()==0){
            ToastUtils.showToast("搜索无结果");
            return;
        }
        MapFacilityInfo datas = mPresenter.getData();
        // Markers are added on a separate thread, and isDestroy is checked before each one so the
        // loop stops partway once the activity is destroyed.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<StationInfo> data_monitor = datas.getData_monitor();
                for (int i = 0; i < datas.getData_monitor().size(); i++) {
                    if(isDestroy){
                        return;
                    }
                    double latitude = data_monitor.get(i).getLatitude();
                    // Longitude is passed first. The point is converted from WGS-84 to GCJ-02
                    // before it is placed on the map.
                    PositionUtils.Point point = PositionUtils.wgs84togcj02(data_monitor.get(i).getLongitude(), latitude);
                    LatLng latLng = new LatLng(point.lat, point.lng, false);
                    // Stations with monitor_type 2 get the routine icon and all others get the key
                    // icon; both kinds store MarkInfo type 1.
                    if (data_monitor.get(i).getMonitor_type() == 2) {//常规站
                        Marker marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(data_monitor.get(i).getName())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.routinestation))
                                .draggable(true));
                        MarkInfo markInfo = new MarkInfo();
                        markInfo.setType(1);
                        // The index into the monitor list, which onMarkerClick uses to fetch the
                        // same station.
                        markInfo.setPosition(i);
                        marker.setObject(markInfo);
                    } else {//重点站
                        Marker marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(data_monitor.get(i).getName())
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.keystation))
                                .draggable(true));
                        MarkInfo markInfo = new MarkInfo();
                        markInfo.setType(1);
                        markInfo.setPosition(i);
                        marker.setObject(markInfo);
                    }
                }
                List<DrainageOutletInfo> data_outfall = mPresenter.getData().getData_outfall();
                for (int i = 0; i < data_outfall.size(); i++) {
                    if(isDestroy){
                        return;
                    }
                    double latitude = data_outfall.get(i).getLatitude();
                    PositionUtils.Point point = PositionUtils.wgs84togcj02(data_outfall.get(i).getLongitude(), latitude);
                    LatLng latLng = new LatLng(point.lat, point.lng, false);
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(data_outfall.get(i).getName())
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.drainageoutlet))
                            .draggable(true));
                    MarkInfo markInfo = new MarkInfo();
                    // Type 2 marks an outlet, and the position is its index in the outfall list.
                    markInfo.setType(2);
                    markInfo.setPosition(i);
                    marker.setObject(markInfo);
                }
            }
        };
        // The marker thread runs while the camera move below happens on the calling thread.
        new Thread(runnable).start();
        if (flag) {//说明搜索之后有了结果，地图要移动
            LatLng location = null;
            // The first station is used if there is one, otherwise the first outlet. For example,
            // with 0 stations and 2 outlets the count check above passes (0 + 2), and outlet 0
            // becomes the target.
            if (datas.getData_monitor() != null && !datas.getData_monitor().isEmpty()) {
                double latitude = datas.getData_monitor().get(0).getLatitude();
                PositionUtils.Point point = PositionUtils.wgs84togcj02(datas.getData_monitor().get(0).getLongitude(), latitude);
                location = new LatLng(point.lat, point.lng, false);
            } else {
                double latitude = datas.getData_outfall().get(0).getLatitude();
                PositionUtils.Point point = PositionUtils.wgs84togcj02(datas.getData_outfall().get(0).getLongitude(), latitude);
                location = new LatLng(point.lat, point.lng, false);
            }
            // Zoom 18, tilt 30 degrees, bearing 0.
            CameraUpdate mUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 18f, 30f, 0f));
            aMap.animateCamera(mUpdate);
            // Reset so that later loads without a search leave the camera where it is.
            flag = false;
        }
    }

    @Override
    public void showTarget(OnlineTargetInfo data) {

    }

    @Override
    public void searchSuccess() {
        // The search result is flattened into one list: stations first with type id 1, then
        // outlets with type id 2.
        MapFacilityInfo searchFacility = mPresenter.getSearchFacility();
        List<StationInfo> data_monitor = searchFacility.getData_monitor();
        List<DrainageOutletInfo> data_outfall = searchFacility.getData_outfall();
        List<FacilityInfo> datas = new ArrayList<>();
        for(StationInfo info:data_monitor){
            FacilityInfo facilityInfo = new FacilityInfo();
            facilityInfo.setFacility_type_id(1);
            facilityInfo.setId(info.getId());
            facilityInfo.setName(info.getName());
            datas.add(facilityInfo);
        }
        for(DrainageOutletInfo info:data_outfall){
            FacilityInfo facilityInfo = new FacilityInfo();
            facilityInfo.setFacility_type_id(2);
            facilityInfo.setId(info.getId());
            facilityInfo.setName(info.getName());
            datas.add(facilityInfo);
        }
        SearchFacilityDialog searchFacilityDialog = new SearchFacilityDialog(getContext());
        searchFacilityDialog.setData(datas);
        searchFacilityDialog.show();
        // The dialog is positioned at the bottom after show has been called.
        DialogUtil.setDialogBottom(this,searchFacilityDialog);
        searchFacilityDialog.setListener(new SearchFacilityDialog.OnItemclickListener() {
            @Override
            public void onItemclick(FacilityInfo facilityInfo, int i) {
                switch (facilityInfo.getFacility_type_id()){
                    case 1:
                        MapStationDetailDialog dialog = new MapStationDetailDialog(getContext());
                        dialog.setData(getContext(),data_monitor.get(i));
                        dialog.show();
                        DialogUtil.setDialogBottom(DeviceMapActivity.this,dialog);
                        break;
                    case 2:
                        MapDrainageDetailDialog dialog1 = new MapDrainageDetailDialog(getContext());
                        // i is read as the item's place in datas, and stations come first. With 3
                        // stations and 2 outlets, item 4 maps to outlet 4 - 3 = 1.
                        dialog1.setData(getContext(),data_outfall.get(i-data_monitor.size()));
                        dialog1.show();
                        DialogUtil.setDialogBottom(DeviceMapActivity.this,dialog1);
                        break;
                }
            }
        });
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null != aMap) {
            // Every marker from showAllFacility carries a MarkInfo whose position indexes the
            // presenter's current getData lists.
            MarkInfo markInfo = (MarkInfo) marker.getObject();
            switch (markInfo.getType()) {
                case 1://监测点
                    MapStationDetailDialog dialog = new MapStationDetailDialog(getContext());
                    dialog.setData(getContext(),mPresenter.getData().getData_monitor().get(markInfo.getPosition()));
                    dialog.show();
                    DialogUtil.setDialogBottom(this,dialog);
                    break;
                case 2://排口
                    MapDrainageDetailDialog dialog1 = new MapDrainageDetailDialog(getContext());
                    dialog1.setData(getContext(),mPresenter.getData().getData_outfall().get(markInfo.getPosition()));
                    dialog1.show();
                    DialogUtil.setDialogBottom(this,dialog1);
                    break;
            }
        }
        // Returning false leaves the map's default marker-tap handling in place after the dialog
        // opens.
        return false;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The location client is stopped and released before the map is torn down.
        locationClient.onDestroy();
        if(mMapView!=null){
            // isDestroy is set before the map is destroyed so the marker thread stops adding to
            // it.
            isDestroy = true;
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is resumed after the activity, so map rendering follows the activity's
        // lifecycle.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that initView later passes back
        // to it.
        mMapView.onSaveInstanceState(outState);
    }
}
