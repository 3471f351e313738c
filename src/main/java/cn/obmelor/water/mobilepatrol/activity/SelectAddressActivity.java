/*
 * Lets the user pan an AMap map to choose a point and returns its address and coordinates to the
 * caller. Each time the camera stops, onCameraChangeFinish stores the centre in mLatitude and
 * mLongitude, shows both values and moves a single marker there. Pressing the back view starts an
 * asynchronous reverse geocode of that point. A successful result in onRegeocodeSearched builds
 * addressName and goBack returns it with the coordinates and finishes. The activity forwards its
 * lifecycle calls to the MapView so the map is created, resumed, paused, saved and destroyed with
 * it.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.BaseActivity;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.util.StatusBarUtil;
import cn.obmelor.water.util.ToastUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 *  移动地图选点，逆地理编码得到地址后连同经纬度一起返回
 */

public class SelectAddressActivity extends BaseActivity
        implements View.OnClickListener,GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {

    public static final String TAG = "SelectAddressActivity";

    /**
     * SelectAddressActivity_ViewBinding assigns these package-private fields from the layout, and
     * its unbind sets them back to null.
     */
    TextView back;
    EditText search_et;
    ImageView delete;
    TextView search;

    TextView lng, lat; //经度、纬度
    MapView mapview;				                       //地图
    private AMap aMap;
    private GeocodeSearch geocoderSearch;		         // 定义地理编码查询
    private Marker marker;			                     //标记点
    private MyLocationStyle myLocationStyle;             //定位模式
    /**
     * Map centre at the last camera stop. Both stay 0 until the first onCameraChangeFinish, and
     * onClick treats 0 as "nothing chosen".
     */
    private double mLongitude, mLatitude;
    LinearLayout location_ll, select_ll;

    /**
     * Formatted address with "附近" appended. It is set only on a successful reverse geocode and is
     * sent back by goBack.
     */
    private String addressName; // 根据经纬度得到的地理位置名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // mapview must already be bound here. MapView.onCreate has to run before initMap calls
        // getMap, and the later lifecycle overrides forward the remaining calls.
        mapview.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    public void initView(){
        initMap();

        back.setOnClickListener(this);
        delete.setOnClickListener(this);
        location_ll.setOnClickListener(this);
        select_ll.setOnClickListener(this);

        // Shows the clear icon only while the search box holds text.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)){
                    delete.setVisibility(View.GONE);
                }else {
                    delete.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher fires only on later edits, so the icon's first state is set here from the
        // current text.
        if (TextUtils.isEmpty(search_et.getText())){
            delete.setVisibility(View.GONE);
        }else {
            delete.setVisibility(View.VISIBLE);
        }
    }

    private void initMap() {
        // The guard limits map setup to the first call. The geocoder outside it is created and
        // given its listener on every call.
        if (aMap == null) {
            aMap = mapview.getMap();

            // 定位样式
            myLocationStyle = new MyLocationStyle();
            aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));//设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种

            // 地图设置
            aMap.getUiSettings().setCompassEnabled(true); //显示指南针
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏默认的定位按钮
            aMap.getUiSettings().setScaleControlsEnabled(true);// 显示地图上的比例尺，默认false
            aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏地图的缩放按钮，默认显示

            // Opens at Constant.lat/Constant.lng at zoom 15. The marker and coordinate labels are
            // set only once the camera stops.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.lat, Constant.lng), 15));//移动位置并定义缩放

            aMap.setMapTextZIndex(2); //设置地图标注文字的ZIndex、初始位置是0，设置为2表示在底图之上，精确定位点之下
            aMap.setOnCameraChangeListener(this);// 拖动地图事件
        }
        geocoderSearch = new GeocodeSearch(this); //方法中实例化geocoderSearch
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    /**
     * 逆地理编码,参数site 经纬度坐标
     */
    public void getAddress(LatLonPoint site) {
        showLoading();
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(site, 200, GeocodeSearch.AMAP);
        // The answer arrives in onRegeocodeSearched, which calls hideLoading on every path, so the
        // loading shown above is always cleared there.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求，响应在回调方法onRegeocodeSearched中
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Back does not leave at once: it geocodes the chosen point, and the activity
                // finishes only on success. A point whose latitude or longitude is exactly 0 also
                // counts as unchosen.
                if (mLongitude != 0 && mLatitude != 0){
                    getAddress(new LatLonPoint(mLatitude, mLongitude));
                }else {
                    ToastUtils.showToast("请选择位置");
                }
                break;
            case R.id.delete:
                search_et.setText("");
                break;
            case R.id.search:
                ToastUtils.showToast("功能开发中");
                break;
            case R.id.location_ll:
                // Turns on the my-location layer in the LOCATE mode set in initMap. If the camera
                // then moves to the fix, onCameraChangeFinish records that spot as the chosen
                // point.
                aMap.setMyLocationEnabled(true);
                break;
            case R.id.select_ll:
                ToastUtils.showToast("移动地图选点");
                break;
        }
    }

    /**
     *=============================================地图相关方法=====================================
     */


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        hideLoading();
        // 解析result获取地址描述信息
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // For example, formatted address "A" becomes "A附近".
                addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                goBack();
            } else {
                ToastUtils.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showToast("rCode:"+rCode);
        }

    }

    /**
     * Uses result code 1, not RESULT_OK, so the caller must match 1. The extras are "address"
     * (String) and "lng"/"lat" (double) from the last camera stop.
     */
    private void goBack(){
        Intent intent = new Intent();
        intent.putExtra("address", addressName);
        intent.putExtra("lng", mLongitude);
        intent.putExtra("lat", mLatitude);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own onDestroy.
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {}// 正在移动的时候执行

    // 拖动地图停止的时候记录中心点经纬度并移动标记点
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is the point under the screen centre, which is where the marker is
        // placed.
        LatLng dataItem = cameraPosition.target;

        mLatitude = dataItem.latitude;
        mLongitude = dataItem.longitude;
        lng.setText(String.format("经度：%s", mLongitude));
        lat.setText(String.format("纬度：%s", mLatitude));
        // 将标记点移到地图中心
        if (marker == null) {
            // The marker is added once and moved after that. It is draggable, but dragging it does
            // not change mLatitude/mLongitude; only camera stops do.
            marker = aMap.addMarker(new MarkerOptions().position(dataItem)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location)).draggable(true));
        } else {
            marker.setPosition(dataItem);
        }
    }
}
