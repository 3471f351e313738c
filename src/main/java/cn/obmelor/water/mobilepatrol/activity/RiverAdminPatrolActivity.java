/*
 * Runs the river patrol screen: a map that tracks the user's position, a grid for picking a river,
 * buttons to start and end a patrol, and a form for reporting a problem with photos, a category,
 * an address and a description. Control starts in start(), which asks the presenter for the patrol
 * state; the presenter's answer arrives in showData, which shows either the river grid or the
 * running-patrol form. Photos live in two lists that stay in step: bitmaps in infos, with the add
 * placeholder always last, and saved file paths in the presenter's path list. Reporting copies the
 * form into the presenter's shared report object before calling report(). Ending cancels the
 * repeating location broadcast and asks the presenter to close the patrol, which comes back as
 * closePatrol and finishes the screen.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseActivity2;
import cn.obmelor.water.config.Constant;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.dialog.SelectorDialog;
import cn.obmelor.water.mobilepatrol.contract.RiverAdminPatrolContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverInfo;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverReport;
import cn.obmelor.water.mobilepatrol.entity.RiverInfo;
import cn.obmelor.water.mobilepatrol.presenter.RiverAdminPatrolPresenter;
import cn.obmelor.water.util.FileUtils;
import cn.obmelor.water.util.ImageUtils;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.PermissionUtils;
import cn.obmelor.water.util.StatusBarUtil;
import cn.obmelor.water.util.TimeUtils;
import cn.obmelor.water.util.ToastUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the contract's view and as its own click and location listener, so one object receives
 * presenter callbacks, button taps and map location fixes.
 */
public class RiverAdminPatrolActivity extends BaseActivity2<RiverAdminPatrolPresenter> implements RiverAdminPatrolContract.View
        , View.OnClickListener, AMap.OnMyLocationChangeListener {
    public static final String TAG = "RiverAdminPatrolActivity";
    /**
     * None of these view fields is assigned in this class, so they must already hold views before
     * initView runs, because initView dereferences them.
     */
    MapView mapview;
    EditText title_et;
    TextView river_tv;
    TextView exit_tv;
    TextView start_tv;
    RecyclerView recycleview;
    LinearLayout start_ll;
    LinearLayout end_ll;
    LinearLayout sort_ll;
    LinearLayout addr_ll;
    LinearLayout pic_ll;
    TextView report_tv;
    TextView reset_tv;
    TextView end_tv;
    TextView sort_tv;
    RelativeLayout mid_rl;
    EditText decription_et;
    TextView addr_tv;
    ImageView arrow;
    /**
     * Grid adapter over the presenter's river list; positions from its clicks index into that same
     * list.
     */
    private RiverAdapter<RiverInfo> adapter;
    /**
     * Null until showData preselects the first river or the user taps one; the start dialog checks
     * for null before using it.
     */
    private RiverInfo currentRiver;
    private boolean isHide;
    private ListTakePhotoAdapter2 photoAdapter;
    RecyclerView pic_rv;
    LinearLayout decription_ll;
    /**
     * Set by takephoto and read back when the camera result arrives, so it only survives while
     * this activity instance does.
     */
    private String photoPath;
    /**
     * The add-photo placeholder; it is put back as the only entry on reset and is kept as the last
     * entry of infos.
     */
    private Bitmap mBitmap;
    private List<Bitmap> infos;
    private AMap aMap;
    private String address = "";
    /**
     * Set by showData: 0 when no patrol is running, 1 when one is.
     */
    private int status = 0;
    LinearLayout title_ll;
    /**
     * Request codes for the camera and gallery results; the address picker uses 1, so all three
     * can be told apart in onActivityResult.
     */
    private final int TAKE_PHOTO = 111;
    private final int CHOOSE_PHOTO = 222;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initPresenter() {
        // attachView gives the presenter this activity as the target for the view callbacks below,
        // such as showData and reportSuccess.
        mPresenter = new RiverAdminPatrolPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // The user fetched here supplies the phone number and real name written into each report.
        mPresenter.getUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The map view needs its onCreate with the saved state before its map is used, so this
        // comes before initMap.
        mapview.onCreate(savedInstanceState);
        initMap();
        start_tv.setOnClickListener(this);
        arrow.setOnClickListener(this);
        exit_tv.setOnClickListener(this);
        sort_ll.setOnClickListener(this);
        addr_ll.setOnClickListener(this);
        report_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        // Starts with only the placeholder, so the photo grid first shows just the add tile.
        infos = new ArrayList<>();
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_pic);
        infos.add(mBitmap);
        addr_tv.setText(address);
        // Adapters are built before the recycler views are set up, because initRecyclerView
        // attaches both and would otherwise attach null.
        initAdapter();
        initRecyclerView();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the onCreate call in initView so the map view can restore its own state after
        // recreation.
        mapview.onSaveInstanceState(outState);
    }

    private void initMap() {
        // The map is only fetched and styled once; the listener below is set on every call.
        if (aMap == null) {
            aMap = mapview.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Turning on my-location starts the fixes that arrive in onMyLocationChange.
            aMap.setMyLocationEnabled(true);
            //参数依次为：中心点坐标，放大倍数
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Constant.lat, Constant.lng), 10));
            aMap.setMapTextZIndex(2);//显示路网底图的文字
        }
        aMap.setOnMyLocationChangeListener(this);
    }

    private void initRecyclerView() {
        // Both grids use three columns.
        recycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycleview.setAdapter(adapter);

        pic_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        pic_rv.setAdapter(photoAdapter);
    }

    private void initAdapter() {
        adapter = new RiverAdapter<RiverInfo>(getContext(), mPresenter.getDatas()) {
            @Override
            public void bindView(ViewHolder holder, RiverInfo obj) {
                holder.textView.setText(obj.getName());
            }
        };
        adapter.setOnViewItemClickListener(new RiverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the tapped river and hands its id to the presenter, which is the water
                // id later copied into the report.
                currentRiver = mPresenter.getDatas().get(position);
                mPresenter.setWaterID(currentRiver.getId());
            }
        });
        // 拍照图片选择适配器
        photoAdapter = new ListTakePhotoAdapter2(getContext());
        photoAdapter.setOnAddClickListener(new ListTakePhotoAdapter2.OnAddClickListener() {
            @Override
            public void onAddClickListener(int postion) {
                LogUtils.debug(TAG, "postion:" + postion + "||" + infos.size());
                // Every add tap opens the same camera-or-gallery dialog whatever the position.
                showTakePhotoDialog();
            }
        });
        photoAdapter.setOnDeleteClickListener(new ListTakePhotoAdapter2.OnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(int postion) {
                // Removes the same index from the bitmaps and the saved paths, keeping photo i
                // paired with path i, then rebinds the grid.
                infos.remove(postion);
                mPresenter.getPathlist().remove(postion);
                photoAdapter.setDatas(getContext(), infos);
            }
        });
        photoAdapter.setDatas(getContext(), infos);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, so a bundle without errorCode is
                // treated as a successful fix and no toast is shown.
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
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

    /**
     * 显示选择拍照的方式
     */
    public void showTakePhotoDialog() {
        // Choice 1 is the camera and 2 the gallery; other values do nothing. When the permission
        // is missing only the request is made, and the photo action is not started on that path.
        TakePhotoDialog dialog = new TakePhotoDialog(getContext());
        dialog.setDealPhoto(new TakePhotoDialog.DealPhoto() {
            @Override
            public void dealPhoto(int selectWhich) {
                switch (selectWhich) {
                    case 1:
                        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.CAMERA)) {
                            takephoto();
                        } else {
                            PermissionUtils.requestCameraPermission(RiverAdminPatrolActivity.this);
                        }
                        break;
                    case 2:
                        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            choosePhoto();
                        } else {
                            PermissionUtils.requestSdcardPermission(RiverAdminPatrolActivity.this);
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 拍照
     */
    public void takephoto() {
        File path = new File(Constant.photo_path);
        if (!path.exists()) {
            path.mkdirs();
        }
        // The file name is the current millisecond count, so each shot gets a new file.
        String filename = System.currentTimeMillis() + ".jpg";
        // The string path is kept for decoding the result later; the File object is only used to
        // build the output Uri.
        photoPath = Constant.photo_path + "/" + filename;
        File file = new File(Constant.photo_path, filename);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将图片存入到指定文件
        @SuppressLint("MissingPermission") Uri uri = FileUtils.getUriForFile(file);
        // With EXTRA_OUTPUT set, the camera app writes the full image into that file rather than
        // returning a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        LogUtils.debug(TAG, "takephoto():file:" + file);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 选择照片
     */
    private void choosePhoto() {
        // The gallery result carries a content Uri, which onActivityResult turns into a file path
        // through the DATA column.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, CHOOSE_PHOTO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's resume, pause and destroy calls so it can run and
        // release its rendering and location work.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void start() {
        //检测是否开始
        mPresenter.loadPatrolInfo(1);
    }

    @Override
    public void showData() {
        // Branches on whether the presenter reports a patrol already running.
        if (!mPresenter.isIsbegin()) {//没有开始巡查
            status = 0;
            start_ll.setVisibility(View.VISIBLE);
            end_ll.setVisibility(View.GONE);
            mid_rl.setVisibility(View.GONE);
            // Preselects the first river so the start button has a target without a tap, and
            // passes index 0 to the grid along with the list.
            currentRiver = mPresenter.getDatas().get(0);
            mPresenter.setWaterID(currentRiver.getId());
            adapter.setDatas(mPresenter.getDatas(), 0);
        } else {
            status = 1;
            //开启定时器上传位置
            Intent intent = new Intent();
            intent.setAction("upload_location");
            intent.putExtra("p_river_id", mPresenter.getPatrolRiverInfo().getId());
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alam = (AlarmManager) getSystemService(ALARM_SERVICE);
            // A trigger time of 0 is already past, so the first broadcast goes out at once, then
            // repeats every 100000 ms (100 seconds) with RTC_WAKEUP able to wake the device.
            alam.setRepeating(AlarmManager.RTC_WAKEUP, 0, 100000, pi);
            PatrolRiverInfo info = mPresenter.getPatrolRiverInfo();
            String water_name = info.getWatername();
            // Reports made now use the running patrol's river, not the grid selection.
            mPresenter.setWaterID(info.getWater_id());
            ToastUtils.showToast("正在巡查" + water_name);
            river_tv.setText(water_name);
            start_ll.setVisibility(View.GONE);
            end_ll.setVisibility(View.VISIBLE);
            mid_rl.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void addSuccess() {
        // Uses currentRiver, the river passed to addPatrolInfo in the start dialog.
        ToastUtils.showToast("已开始巡查" + currentRiver.getName());
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("上报成功");
    }


    @Override
    public void closePatrol() {
        // Reached after the presenter finishes closing the patrol, started from the end dialog.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug(TAG, "requestCode|resultCode:" + requestCode + "|" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the address picker started with request code 1; result code 1 is
        // Activity.RESULT_FIRST_USER. Missing coordinates default to 0.
        if (requestCode == 1 && resultCode == 1) {
            // This local shadows the address field, so only the label and the report's coordinates
            // change.
            String address = data.getStringExtra("address");
            double longitude = data.getDoubleExtra("lng", 0);
            double latitude = data.getDoubleExtra("lat", 0);
            PatrolRiverReport report = mPresenter.getReport();
            report.setLongitude(longitude);
            report.setLatitude(latitude);
            addr_tv.setText(address);
        }
        //判断是否成功获取图片
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case TAKE_PHOTO:
                    Bitmap photo = ImageUtils.getSmallBitmap(photoPath);
                    // getFilePath re-encodes the downscaled bitmap into a new JPEG with its own
                    // timestamp name. The path list holds that copy, not the camera or gallery
                    // original. A photo that could not be saved is not added.
                    String path = getFilePath(photo);
                    if (path == null) {
                        break;
                    }
                    mPresenter.getPathlist().add(path);
                    // Inserting at size-1 keeps the placeholder last: [A, +] becomes [A, B, +].
                    infos.add(infos.size() - 1, photo);
                    photoAdapter.setDatas(getContext(), infos);
                    pic_rv.setAdapter(photoAdapter);
                    break;
                case CHOOSE_PHOTO:
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // 从系统表中查询指定Uri对应的照片
                    Cursor cursor = getContentResolver().query(Objects.requireNonNull(uri), filePathColumn, null, null, null);
                    // 获取照片路径
                    Objects.requireNonNull(cursor).moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    Bitmap photo2 = ImageUtils.getSmallBitmap(picturePath);
                    // Same steps as the camera case: save a copy, then add its path and bitmap at
                    // matching positions.
                    String path2 = getFilePath(photo2);
                    if (path2 == null) {
                        break;
                    }
                    mPresenter.getPathlist().add(path2);

                    infos.add(infos.size() - 1, photo2);
                    photoAdapter.setDatas(getContext(), infos);
                    pic_rv.setAdapter(photoAdapter);
                    break;
            }
    }


    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapview.onDestroy();
        super.onDestroy();
    }

    /**
     * The saved copy's path, or null when it could not be saved (no write right yet, or a storage error).
     */
    public String getFilePath(Bitmap bm) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String filename = System.currentTimeMillis() + ".jpg";
        new File(Constant.photo_path).mkdirs();
        File file = new File(Constant.photo_path + "/" + filename);
        // The file does not exist yet here, so File.length() logs 0; the second log shows the
        // written size.
        LogUtils.debug(TAG, "totalSpace:" + file.length());
        try {
            if (PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                file.createNewFile();
            } else {
                // Without write permission the copy is skipped and the caller drops the photo, so
                // the user must add it again after granting.
                PermissionUtils.requestSdcardPermission(RiverAdminPatrolActivity.this);
                return null;
            }
            // try-with-resources closes the output stream even when a write fails; any exception
            // is turned into a null result.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024 * 100];
                InputStream in = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        LogUtils.debug(TAG, "totalSpace:" + file.length());
        return file.getAbsolutePath();
    }


    @Override
    public int setLayoutResource() {
        return R.layout.activity_patrol_river;
    }

    private void showSortDialog() {
        // Labels map to problem_type 1 to 5 in this order; a label outside the list leaves the
        // type unchanged.
        List<String> strings = new ArrayList<>();
        strings.add("河道垃圾");
        strings.add("污水排放");
        strings.add("绿化破坏");
        strings.add("灯带破坏");
        strings.add("其他");
        final SelectorDialog dialog = new SelectorDialog(getContext())
                .setOldCheckedStr(sort_tv.getText() + "");
        dialog.setStrings(strings).setTitle("问题选择")
                .setOnclickListener(new SelectorDialog.OnCloseClickListener() {
                    @Override
                    public void itemClick(String item) {
                        // The label is only rewritten when it differs, but the type is set on
                        // every pick.
                        if (!item.contentEquals(sort_tv.getText())) {
                            sort_tv.setText(item);
                        }
                        switch (item) {
                            case "河道垃圾":
                                mPresenter.getReport().setProblem_type(1);
                                break;
                            case "污水排放":
                                mPresenter.getReport().setProblem_type(2);
                                break;
                            case "绿化破坏":
                                mPresenter.getReport().setProblem_type(3);
                                break;
                            case "灯带破坏":
                                mPresenter.getReport().setProblem_type(4);
                                break;
                            case "其他":
                                mPresenter.getReport().setProblem_type(5);
                                break;
                        }
                    }
                }).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view id; each view below was given this listener in initView.
        switch (v.getId()) {
            case R.id.start_tv:
                new ConfirmDialog(getContext()).setTitle("确定开始巡查吗？").setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                    @Override
                    public void OnOkClick() {
                        if (currentRiver == null) {
                            ToastUtils.showToast("请选择河道");
                            return;
                        }
                        // The screen switches to the end controls right after the request is sent,
                        // without waiting for addSuccess; this path does not change mid_rl or
                        // schedule the location alarm, as showData's running branch does.
                        mPresenter.addPatrolInfo(currentRiver.getId(), 1);
                        river_tv.setText(currentRiver.getName());
                        start_ll.setVisibility(View.GONE);
                        end_ll.setVisibility(View.VISIBLE);
                    }
                }).show();
                break;
            case R.id.arrow:
                // The arrow points up while the end controls are hidden and down while they are
                // shown.
                isHide = !isHide;
                if (isHide) {
                    arrow.setImageResource(R.drawable.arrow_up_1);
                    end_ll.setVisibility(View.GONE);
                } else {
                    arrow.setImageResource(R.drawable.arrow_down_1);
                    end_ll.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.exit_tv:
                finish();
                break;
            case R.id.sort_ll:
                showSortDialog();
                break;
            case R.id.addr_ll:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                // The picker gets the current address text under "s" and answers to request code
                // 1.
                intent.putExtra("s", addr_tv.getText() + "");
                startActivityForResult(intent, 1);
                break;
            case R.id.report_tv:
                new ConfirmDialog(getContext()).setTitle("确定上报吗？").setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                    @Override
                    public void OnOkClick() {
                        // Status, time, water id and remark are written to the shared report
                        // object before validation, so they stay set even when a check below stops
                        // the report.
                        PatrolRiverReport report = mPresenter.getReport();
                        report.setStatus(1);
                        report.setCreate_time(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                        report.setWater_id(mPresenter.getWaterID());
                        report.setRemark(decription_et.getText() + "");
                        String title = title_et.getText() + "";
                        if (title.isEmpty()) {
                            ToastUtils.showToast("没有填写标题");
                            return;
                        }
                        report.setTitle(title);
                        // Checks the saved path list rather than infos, which always holds at
                        // least the placeholder.
                        if (mPresenter.getPathlist().isEmpty()) {
                            ToastUtils.showToast("没有图片");
                            return;
                        }
                        // Phone and real name come from the user loaded in initData, and
                        // p_river_id from the running patrol; reportSuccess shows the result.
                        report.setPhone(mPresenter.getUser().getPhone());
                        report.setRiver_sir(mPresenter.getUser().getRealname());
                        report.setP_river_id(mPresenter.getPatrolRiverInfo().getId());
                        mPresenter.report();
                    }
                }).show();

                break;
            case R.id.reset_tv:
                // Clears the text fields and both photo lists back to the placeholder; coordinates
                // and problem type already set on the report object are left as they are.
                title_et.setText("");
                sort_tv.setText("");
                addr_tv.setText("");
                decription_et.setText("");
                infos.clear();
                infos.add(mBitmap);
                mPresenter.getPathlist().clear();
                photoAdapter.setDatas(getContext(), infos);
                break;
            case R.id.end_tv:
                new ConfirmDialog(getContext()).setTitle("确定结束巡查吗？").setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                    @Override
                    public void OnOkClick() {
                        //取消定时上传位置
                        Intent intent = new Intent();
                        intent.setAction("upload_location");
                        PendingIntent pi = PendingIntent.getBroadcast(RiverAdminPatrolActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager alam = (AlarmManager) getSystemService(ALARM_SERVICE);
                        alam.cancel(pi);
                        // The activity closes later, when the presenter calls closePatrol.
                        mPresenter.closePatrol();
                    }
                }).show();
                break;
        }
    }
}
