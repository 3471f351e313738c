/*
 * A RecyclerView with only the constructor used for XML inflation; it adds no behaviour of its
 * own.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在可拖动面板中的列表
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
