/*
 * Lists the given strings under a title and shows a check mark on the row equal to the previously
 * chosen string. A tap passes the tapped string to the listener and dismisses the dialog. Every
 * setting is read in initView when the dialog is first shown, so each one must be set before
 * show().
 */
package cn.obmelor.water.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.ViewHolder;
import cn.obmelor.water.base.mvp.BaseListAdapter2;

import java.util.List;

/**
 * Titled list of choices with the current one marked. Tapping a row reports it and closes.
 */
public class SelectorDialog extends BaseDialog {

    private String oldCheckedStr;
    private List<String> strings;
    private String title;
    private OnCloseClickListener listener;

    public SelectorDialog(Context context) {
        super(context);
    }

    public SelectorDialog setOldCheckedStr(String oldCheckedStr) {
        this.oldCheckedStr = oldCheckedStr;
        return this;
    }

    public SelectorDialog setStrings(List<String> strings) {
        this.strings = strings;
        return this;
    }

    public SelectorDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectorDialog setOnclickListener(OnCloseClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_selector;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new BaseListAdapter2<String>(getContext(), strings, R.layout.item_selector) {
            @Override
            public void convert(ViewHolder holder, String bean) {
                holder.setTextView(R.id.name_tv, bean);
                // The match uses equals, so only an exact string shows the check, and a null
                // oldCheckedStr marks no row. Recycled rows are reset to GONE, so no stale mark
                // carries over.
                holder.setVisibility(R.id.check_tv, bean.equals(oldCheckedStr) ? View.VISIBLE : View.GONE);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The listener must be set. The tapped string comes from the same list the adapter
            // shows.
            listener.itemClick(strings.get(position));
            dismiss();
        });
    }

    public interface OnCloseClickListener {
        void itemClick(String item);
    }
}
