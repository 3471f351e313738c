/*
 * Adapts a caller-owned list to a ListView, inflating rows from one layout and handing each row's
 * ViewHolder and item to convert. Rows are recycled: a new row gets a fresh ViewHolder, and a
 * reused row gets its holder back from the view tag that the ViewHolder constructor set.
 */
package cn.obmelor.water.base.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.obmelor.water.base.ViewHolder;

import java.util.List;

/**
 * ListView adapter over a list it keeps by reference; rows come from one layout.
 */
public abstract class BaseListAdapter2<T> extends BaseAdapter {

    private Context context;
    private List<T> datas;
    private int layoutId;

    public BaseListAdapter2(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getmConvertView();
    }

    public abstract void convert(ViewHolder holder, T bean);
}
