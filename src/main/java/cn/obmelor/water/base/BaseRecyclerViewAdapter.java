/*
 * Adapts a caller-owned list to a RecyclerView, inflating every row from one layout id and leaving
 * each row's filling to the subclass's bindView. Click and long-click handlers are attached once
 * per created holder and forward the holder's current adapter position to the single
 * OnItemClickListener, so the listener gets positions rather than items. Because the list is held
 * by reference, the item count and the bound data follow whatever the caller puts in it, as long
 * as the caller then calls a notify method.
 */
package cn.obmelor.water.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView adapter over a list it keeps by reference, so callers change the list and notify.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<T> datas;
    private int layoutId;
    private OnItemClickListener listener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // A listener must be set through setOnViewItemClickListener before rows are tapped. The
        // position is read at tap time rather than captured when the row is created, so it stays
        // right after rows shift.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press, so a plain click does not also fire.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindView(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void bindView(ViewHolder holder, T data);

    public void setOnViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setTextView(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }

        public View getItemView(int viewId) {
            return itemView.findViewById(viewId);
        }

        public void setImageResource(int viewId, int resId) {
            ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        }
    }
}
