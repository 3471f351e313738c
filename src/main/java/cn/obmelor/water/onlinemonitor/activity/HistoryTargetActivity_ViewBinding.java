/*
 * Fills the back button, title, indicator strip and record list fields of HistoryTargetActivity
 * from a view tree, using the decor view when no root is given, and sets them back to null on
 * unbind. A missing or mistyped id makes the lookup throw with the quoted field name.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class HistoryTargetActivity_ViewBinding implements Unbinder {
  private HistoryTargetActivity target;

  public HistoryTargetActivity_ViewBinding(HistoryTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryTargetActivity_ViewBinding(HistoryTargetActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.index_rv = Utils.findRequiredViewAsType(source, R.id.index_rv, "field 'index_rv'", RecyclerView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryTargetActivity target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name_tv = null;
    target.index_rv = null;
    target.list_rv = null;
  }
}
