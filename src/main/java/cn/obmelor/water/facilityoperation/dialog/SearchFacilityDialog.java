package cn.obmelor.water.facilityoperation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.ViewHolder;
import cn.obmelor.water.base.mvp.BaseListAdapter2;
import cn.obmelor.water.dialog.BaseDialog;
import cn.obmelor.water.facilityoperation.entity.FacilityInfo;

import java.util.List;

/**
 * Lists the facilities a map search found; a tap hands the row and its index to the listener.
 */
public class SearchFacilityDialog extends BaseDialog {
    private List<FacilityInfo> datas;
    private OnItemclickListener listener;

    public SearchFacilityDialog(Context context) {
        super(context);
    }

    public void setData(List<FacilityInfo> datas) {
        this.datas = datas;
    }

    public void setListener(OnItemclickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_search_facility;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new BaseListAdapter2<FacilityInfo>(getContext(), datas, R.layout.item_search_facility) {
            @Override
            public void convert(ViewHolder holder, FacilityInfo bean) {
                holder.setTextView(R.id.name, bean.getName());
            }
        });
        // The listener is set after show(), so it is read only when a row is tapped.
        listView.setOnItemClickListener((parent, view, i, l) -> {
            listener.onItemclick(datas.get(i), i);
            dismiss();
        });
    }

    public interface OnItemclickListener {
        void onItemclick(FacilityInfo facilityInfo, int i);
    }
}
