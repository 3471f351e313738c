/*
 * Wires PerformanceDetailActivity's back button, two text fields and list to the views in its
 * layout and clears them again. The one-argument constructor searches the window's decor view and
 * the other searches the given root; unbind can run once and then nulls each field.
 */
package cn.obmelor.water.querystatistics.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class PerformanceDetailActivity_ViewBinding implements Unbinder {
  private PerformanceDetailActivity target;

  public PerformanceDetailActivity_ViewBinding(PerformanceDetailActivity target) {
    // Needs the activity's layout already set, since the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceDetailActivity_ViewBinding(PerformanceDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, raises an exception
    // naming the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerformanceDetailActivity target = this.target;
    // A repeated unbind fails here, as the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name_tv = null;
    target.time_tv = null;
    target.list_rv = null;
  }
}
