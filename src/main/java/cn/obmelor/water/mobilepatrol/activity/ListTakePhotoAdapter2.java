/*
 * Binds a list of bitmaps into a RecyclerView and treats the last bitmap as the add button. Only
 * that cell opens onAddClickListener and has its delete icon hidden; every other cell shows a
 * delete icon. Click callbacks pass the holder's adapter position at click time, not the position
 * it was bound with. The caller owns the list given to setDatas, edits it, and calls setDatas
 * again.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.obmelor.water.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片网格：最后一项是添加按钮，其余各项可删除
 */
public class ListTakePhotoAdapter2 extends RecyclerView.Adapter<ListTakePhotoAdapter2.ViewHolder> {

    private Context context;
    private List<Bitmap> datas = new ArrayList<>();
    private OnAddClickListener onAddClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public ListTakePhotoAdapter2(Context context) {
        this.context = context;
    }

    public void setDatas(Context context, List<Bitmap> datas) {
        this.context = context;
        // The caller's list is kept itself, not copied, and everything is redrawn. Later edits to
        // that list appear only after another setDatas or notify call.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_take_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.pic.setImageBitmap(datas.get(position));
        // With three bitmaps, only position 2 counts as the add cell.
        boolean add = position == datas.size() - 1;
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        // Holders are reused, so non-add cells get a null listener. Otherwise a recycled cell that
        // was once the add cell would still open the add action.
        holder.pic.setOnClickListener(add ? v -> onAddClickListener.onAddClickListener(holder.getAdapterPosition()) : null);
        holder.delete.setOnClickListener(v -> onDeleteClickListener.onDeleteClickListener(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnAddClickListener {
        void onAddClickListener(int postion);
    }

    public interface OnDeleteClickListener {
        void onDeleteClickListener(int postion);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic_iv);
            delete = itemView.findViewById(R.id.delete_iv);
        }
    }
}
