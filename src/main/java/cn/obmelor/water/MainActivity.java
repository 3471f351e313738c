/*
 * Main screen with three pages in a ViewPager: a home fragment, the function menu and a user page,
 * switched by three tab TextViews. A tap on a tab only moves the pager, while the tab highlight
 * and status bar style change in onPageSelected, so swipes and taps take the same path.
 * currentSelectedView holds the highlighted tab and must be set in initView before any page change
 * reaches changeTab. Page positions 0, 1 and 2 must line up across initView, onClick,
 * onPageSelected and changeTab.
 */
package cn.obmelor.water;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.obmelor.water.base.mvp.BaseFragmentActivity;
import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.home.activity.HomeFragment;
import cn.obmelor.water.mine.activity.UserFragment2;
import cn.obmelor.water.util.ActivityUtils;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.PermissionUtils;
import cn.obmelor.water.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, BaseView, ViewPager.OnPageChangeListener {
    public static final String TAG = "SzMainActivity";

    @BindView(R.id.tab_main)
    TextView tab_main;
    @BindView(R.id.tab_task)
    TextView tab_task;
    @BindView(R.id.tab_user)
    TextView tab_user;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private TextView currentSelectedView;


    /**
     * A white status bar in light mode matches page 0, the page shown first.
     */
    @Override
    protected void setStatusBar() {
        LogUtils.debug(TAG, "setStatusBar");
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Besides naming the layout, this registers the activity with ActivityUtils so
     * finishAllActivity can close it, and asks for all permissions.
     */
    @Override
    public int setLayoutResource() {
        ActivityUtils.getInstance().addActivity(this);
        PermissionUtils.requestAllPermissions(this);
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tab_main.setOnClickListener(this);
        tab_task.setOnClickListener(this);
        tab_user.setOnClickListener(this);

        // The fragments are created once here and handed to the adapter, and their order in the
        // list fixes their page positions.
        HomeFragment home = new HomeFragment();
        FunctionFragment task = new FunctionFragment();
        UserFragment2 user = new UserFragment2();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(home);
        fragments.add(task);
        fragments.add(user);

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        // The first tab is highlighted here directly; otherwise currentSelectedView would be null
        // when changeTab first runs.
        viewPager.setCurrentItem(0);
        currentSelectedView = tab_main;
        currentSelectedView.setSelected(true);
    }

    @Override
    public void initData() {
    }

    /**
     * Tapping the tab that is already selected returns without touching the pager. Otherwise the
     * pager moves and onPageSelected updates the highlight.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_main:
                if (tab_main.isSelected()) {
                    return;
                } else {
                    viewPager.setCurrentItem(0);
                    break;
                }
            case R.id.tab_task:
                if (tab_task.isSelected()) {
                    return;
                }
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_user:
                if (tab_user.isSelected()) {
                    return;
                } else {
                    viewPager.setCurrentItem(2);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first, then every activity registered with ActivityUtils is
        // finished as well.
        ActivityUtils.getInstance().finishAllActivity();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.debug(TAG, "onPageSelected");
        changeTab(position);
        // Pages 1 and 2 share a transparent status bar in dark mode, while page 0 gets white in
        // light mode.
        switch (position) {
            case 0:
                StatusBarUtil.setColor(this, Color.WHITE, 0);
                StatusBarUtil.setLightMode(MainActivity.this);
                break;
            case 1:
                StatusBarUtil.setTransparentForImageViewInFragment(this, null);
                StatusBarUtil.setDarkMode(MainActivity.this);
                break;
            case 2:
                StatusBarUtil.setTransparentForImageViewInFragment(this, null);
                StatusBarUtil.setDarkMode(MainActivity.this);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Example: moving to page 1 clears the highlight on tab_main and sets it on tab_task. An index
     * outside 0 to 2 keeps the previous tab, which is cleared and then set again.
     */
    public void changeTab(int ind) {
        currentSelectedView.setSelected(false);
        switch (ind) {
            case 0:
                currentSelectedView = tab_main;
                break;
            case 1:
                currentSelectedView = tab_task;
                break;
            case 2:
                currentSelectedView = tab_user;
                break;
        }
        currentSelectedView.setSelected(true);
    }

    /**
     * Returns the same fragment instances it was given, so the pager shows the three created in
     * initView.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page

        PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);// 返回每个Fragment 对应一个页面
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
