/*
 * Looks up the seven views of OnlineTargetActivity, from the back button to the empty-list hint,
 * and writes them into its package-private fields; unbind writes null back. Without an explicit
 * root, the window's decor view is searched. Utils.findRequiredViewAsType throws with the field
 * name in its message when an id is absent or the view is not of the expected class.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class OnlineTargetActivity_ViewBinding implements Unbinder {
  private OnlineTargetActivity target;

  public OnlineTargetActivity_ViewBinding(OnlineTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineTargetActivity_ViewBinding(OnlineTargetActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.history_tv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'history_tv'", TextView.class);
    target.target_rv = Utils.findRequiredViewAsType(source, R.id.target_rv, "field 'target_rv'", RecyclerView.class);
    target.collect_rv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'collect_rv'", RecyclerView.class);
    target.blank_data = Utils.findRequiredViewAsType(source, R.id.blank_data, "field 'blank_data'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineTargetActivity target = this.target;
    // The first unbind nulls target, so any later call fails here rather than touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name_tv = null;
    target.time_tv = null;
    target.history_tv = null;
    target.target_rv = null;
    target.collect_rv = null;
    target.blank_data = null;
  }
}
