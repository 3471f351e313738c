/*
 * Looks up the six views of the issue report layout by id, stores each in the matching field of an
 * IssueReportActivity, and nulls those fields again on unbind. The one-argument constructor binds
 * against the window's decor view; unbind works once only, because the first call drops the target
 * reference.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class IssueReportActivity_ViewBinding implements Unbinder {
  private IssueReportActivity target;

  public IssueReportActivity_ViewBinding(IssueReportActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public IssueReportActivity_ViewBinding(IssueReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing under the source view
    // or the view is of another class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.remark_et = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remark_et'", EditText.class);
    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.device_tv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'device_tv'", TextView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueReportActivity target = this.target;
    // A second unbind finds no target and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.remark_et = null;
    target.pic_rv = null;
    target.submit = null;
    target.device_tv = null;
    target.level_tv = null;
  }
}
