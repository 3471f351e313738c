/*
 * Dialog offering camera, album or cancel. Camera passes 1 and album passes 2 to the DealPhoto
 * callback after the dialog closes, while cancel only closes it.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.os.Bundle;

import cn.obmelor.water.R;
import cn.obmelor.water.dialog.BaseDialog;

/**
 * 拍照或从相册选择：1 拍照，2 相册
 */
public class TakePhotoDialog extends BaseDialog {

    private DealPhoto dealPhoto;

    public TakePhotoDialog(Context context) {
        super(context);
    }

    /**
     * Must be set before either choice is tapped, because select calls it directly.
     */
    public void setDealPhoto(DealPhoto dealPhoto) {
        this.dealPhoto = dealPhoto;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_take_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.camera_tv).setOnClickListener(v -> select(1));
        findViewById(R.id.album_tv).setOnClickListener(v -> select(2));
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    private void select(int which) {
        // The dialog is closed before the choice is handed on, so the handler runs with the dialog
        // already gone.
        dismiss();
        dealPhoto.dealPhoto(which);
    }

    public interface DealPhoto {
        void dealPhoto(int selectWhich);
    }
}
