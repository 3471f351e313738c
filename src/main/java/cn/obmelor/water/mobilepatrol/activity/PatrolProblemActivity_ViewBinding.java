/*
 * Binds PatrolProblemActivity's back button, refresh layout and list by id, and nulls them on
 * unbind. Built from the activity alone, it looks up views under the window's decor view. A
 * missing or wrongly typed view makes findRequiredViewAsType throw with the field's name.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class PatrolProblemActivity_ViewBinding implements Unbinder {
  private PatrolProblemActivity target;

  public PatrolProblemActivity_ViewBinding(PatrolProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolProblemActivity_ViewBinding(PatrolProblemActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolProblemActivity target = this.target;
    // The first call clears target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.refreshLayout = null;
    target.list_rv = null;
  }
}
