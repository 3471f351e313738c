/*
 * Adapts a list to a RecyclerView for screens that reload their data. Rows come from one layout,
 * and bindView fills each row and also receives its position. setDatas swaps in a new list and
 * redraws everything. The item click and long-click listeners are separate and optional. The flag
 * passed to the constructor is only stored and returned by isFlag; nothing in the adapter reads
 * it.
 */
package cn.obmelor.water.base.mvp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for refreshable lists. setDatas replaces the list and redraws; flag is a
 * mode the screen reads back.
 */
public abstract class BRefreshRVAdapter2<T> extends RecyclerView.Adapter<BRefreshRVAdapter2.ViewHolder> {

    private Context context;
    private int layoutId;
    private boolean flag;
    /**
     * Starts as an empty list, so getItemCount is 0 before the first setDatas.
     */
    private List<T> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BRefreshRVAdapter2(Context context, int layoutId, boolean flag) {
        this.context = context;
        this.layoutId = layoutId;
        this.flag = flag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The position is read when the row is tapped, so it matches the row's place after inserts
        // or removals.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false when no long-click listener is set leaves the press unconsumed, so
            // the view's normal handling goes on.
            if (onItemLongClickListener == null)
                return false;
            onItemLongClickListener.onItemLongClick(holder.getAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindView(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void bindView(ViewHolder holder, T data, int position);

    public void setDatas(List<T> datas) {
        // The list is kept by reference, not copied, and must not be null because getItemCount
        // calls size() on it. notifyDataSetChanged rebinds every row, which suits whole-list
        // refreshes.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFadeTips(boolean fadeTips) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setTextView(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }

        public void setVisibility(int viewId, int visibility) {
            itemView.findViewById(viewId).setVisibility(visibility);
        }

        public void setImageResource(int viewId, int resId) {
            ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            itemView.findViewById(viewId).setOnClickListener(listener);
        }
    }
}
