/*
 * A vertical panel that is dragged by changing its translationY, not by laying it out again.
 * Location 2 sets the offset to half the view's height, and any other value sets it to topHeight;
 * onSizeChanged reapplies this so the half-height offset follows the measured size.
 * onInterceptTouchEvent decides whether a move past the touch slop belongs to the panel or to a
 * child, asking InterceptCallBack when the panel need not take it. onTouchEvent then moves the
 * panel.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 地图上方可上下拖动的面板。location 1 贴顶，2 居中（初始位置）
 */
public class DragUpDownLinearLayout extends LinearLayout {

    private InterceptCallBack callBack;
    private int topHeight;
    private int location = 2;
    private float lastY;
    /**
     * Touch slop in pixels from ViewConfiguration; moves no longer than this are not treated as
     * drags.
     */
    private int slop;

    public DragUpDownLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setInterceptCallBack(InterceptCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setLocation(int location) {
        this.location = location;
        setTranslationY(location == 2 ? getHeight() / 2f : topHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setLocation(location);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - lastY;
            if (Math.abs(dy) > slop) {
                // Moving up pulls the panel to the top first; after that the list decides.
                return dy < 0 && getTranslationY() > topHeight || callBack.isIntercept(dy > 0);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float y = getTranslationY() + ev.getRawY() - lastY;
            // The offset is clamped to between topHeight and three quarters of the height. With a
            // height of 800 and topHeight 100, a drag to 700 stops at 600 and a drag to 50 stops
            // at 100.
            setTranslationY(Math.max(topHeight, Math.min(y, getHeight() * 3 / 4f)));
        }
        lastY = ev.getRawY();
        return true;
    }

    public interface InterceptCallBack {
        boolean isIntercept(boolean down);
    }
}
