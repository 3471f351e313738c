/*
 * Wires DeviceStatisticsActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root, and the two-argument one
 * looks up each id under the given root and casts it to the field's type. unbind can run once: it
 * forgets the target, then nulls every bound field.
 */
package cn.obmelor.water.querystatistics.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class DeviceStatisticsActivity_ViewBinding implements Unbinder {
  private DeviceStatisticsActivity target;

  public DeviceStatisticsActivity_ViewBinding(DeviceStatisticsActivity target) {
    // Searches the whole window, so it must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceStatisticsActivity_ViewBinding(DeviceStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an exception whose
    // message names the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.normal_tv = Utils.findRequiredViewAsType(source, R.id.normal_tv, "field 'normal_tv'", TextView.class);
    target.abnormal_tv = Utils.findRequiredViewAsType(source, R.id.abnormal_tv, "field 'abnormal_tv'", TextView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceStatisticsActivity target = this.target;
    // A second unbind fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the state check above catches any later call.
    this.target = null;

    target.back = null;
    target.total_tv = null;
    target.normal_tv = null;
    target.abnormal_tv = null;
    target.list_rv = null;
  }
}
