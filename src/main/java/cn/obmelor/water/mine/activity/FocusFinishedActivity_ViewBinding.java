/*
 * Binds the three finish-block views on top of the detail screen's bindings. The parent binder
 * runs first in the constructor and last in unbind, so the parent's fields are set before this
 * class's own and cleared after them.
 */
package cn.obmelor.water.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class FocusFinishedActivity_ViewBinding extends FocusWorkDetailActivity_ViewBinding {
  /**
   * This is separate from the parent binder's target field; each binder clears only its own, so
   * the parent still has its target when super.unbind runs at the end.
   */
  private FocusFinishedActivity target;

  public FocusFinishedActivity_ViewBinding(FocusFinishedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusFinishedActivity_ViewBinding(FocusFinishedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.finish_ll = Utils.findRequiredViewAsType(source, R.id.finish_ll, "field 'finish_ll'", LinearLayout.class);
    target.complete_remark_tv = Utils.findRequiredViewAsType(source, R.id.complete_remark_tv, "field 'complete_remark_tv'", TextView.class);
    target.complete_pics_tv = Utils.findRequiredViewAsType(source, R.id.complete_pics_tv, "field 'complete_pics_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusFinishedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish_ll = null;
    target.complete_remark_tv = null;
    target.complete_pics_tv = null;

    super.unbind();
  }
}
