/*
 * Looks up the six views of HandledExceptionActivity in a view tree and stores them in the
 * activity's package-private fields, then clears those fields again on unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one takes any root. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field name in its
 * message when the id is absent or the view has another type.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class HandledExceptionActivity_ViewBinding implements Unbinder {
  private HandledExceptionActivity target;

  public HandledExceptionActivity_ViewBinding(HandledExceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandledExceptionActivity_ViewBinding(HandledExceptionActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.monitor_tab = Utils.findRequiredViewAsType(source, R.id.monitor_tab, "field 'monitor_tab'", TextView.class);
    target.patrol_tab = Utils.findRequiredViewAsType(source, R.id.patrol_tab, "field 'patrol_tab'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.blank_data = Utils.findRequiredViewAsType(source, R.id.blank_data, "field 'blank_data'", TextView.class);
  }

  @Override
  public void unbind() {
    HandledExceptionActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.monitor_tab = null;
    target.patrol_tab = null;
    target.refreshLayout = null;
    target.list_rv = null;
    target.blank_data = null;
  }
}
