/*
 * Abstract RecyclerView adapter for a grid of rivers in which the tapped row is highlighted. It
 * inflates item_river rows, keeps one selected position, and marks that row's text view as
 * selected when binding. Filling each row is left to the subclass's bindView. A tap records the
 * position, redraws every row so the old highlight clears, and then tells the listener.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obmelor.water.R;

import java.util.List;

/**
 * 河道选择网格，点击的一项高亮
 */
public abstract class RiverAdapter<T> extends RecyclerView.Adapter<RiverAdapter.ViewHolder> {

    private Context context;
    private List<T> datas;
    /**
     * -1 means no row is selected, so no text view is marked until a tap or setDatas gives a
     * position.
     */
    private int selected = -1;
    private OnItemClickListener listener;

    public RiverAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public abstract void bindView(ViewHolder holder, T obj);

    /**
     * Replaces the list and the highlighted position together, then redraws all rows; pass -1 to
     * clear the highlight.
     */
    public void setDatas(List<T> datas, int selected) {
        this.datas = datas;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_river, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the holder is created, because
            // one holder is reused for many positions.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onItemClick(selected);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind, to true or false, so a recycled holder loses a highlight it had for
        // an earlier position.
        holder.textView.setSelected(position == selected);
        bindView(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.river_name_tv);
        }
    }
}
