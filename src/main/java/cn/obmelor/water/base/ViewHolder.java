/*
 * Wraps one ListView row and looks child views up by id on each call, with no caching. The
 * constructor stores the holder as the row's tag, which is how BaseListAdapter2 gets it back when
 * a row is recycled.
 */
package cn.obmelor.water.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for ListView adapters; kept as the row view's tag.
 */
public class ViewHolder {

    private View mConvertView;

    public ViewHolder(View convertView) {
        this.mConvertView = convertView;
        // Any tag already on the view is replaced.
        convertView.setTag(this);
    }

    public void setTextView(int viewId, String text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mConvertView.findViewById(viewId).setOnClickListener(listener);
    }

    public int getVisibility(int viewId) {
        return mConvertView.findViewById(viewId).getVisibility();
    }

    public void setVisibility(int viewId, int visibility) {
        mConvertView.findViewById(viewId).setVisibility(visibility);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) mConvertView.findViewById(viewId)).setImageResource(resId);
    }

    public View getmConvertView() {
        return mConvertView;
    }
}
