/*
 * Connects FocusWorkActivity's view fields to the views in its layout. The constructor looks up
 * each view by id and expected type and assigns it to the matching field of the target. unbind
 * nulls those fields and drops the target, so it can run only once per binding.
 */
package cn.obmelor.water.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class FocusWorkActivity_ViewBinding implements Unbinder {
  private FocusWorkActivity target;

  public FocusWorkActivity_ViewBinding(FocusWorkActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FocusWorkActivity_ViewBinding(FocusWorkActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has a different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.blank_data = Utils.findRequiredViewAsType(source, R.id.blank_data, "field 'blank_data'", ImageView.class);
    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.select_ll = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'select_ll'", LinearLayout.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.allSelect_tv = Utils.findRequiredViewAsType(source, R.id.allSelect_tv, "field 'allSelect_tv'", TextView.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusWorkActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.blank_data = null;
    target.edit_tv = null;
    target.refreshLayout = null;
    target.list_rv = null;
    target.select_ll = null;
    target.count_tv = null;
    target.allSelect_tv = null;
    target.delete_tv = null;
  }
}
