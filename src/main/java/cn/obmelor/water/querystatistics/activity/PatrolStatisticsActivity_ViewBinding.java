/*
 * Wires PatrolStatisticsActivity's eight view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view and the other searches the
 * given root. unbind can run only once: it forgets the target before nulling every bound field, so
 * a later call finds nothing to clear.
 */
package cn.obmelor.water.querystatistics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class PatrolStatisticsActivity_ViewBinding implements Unbinder {
  private PatrolStatisticsActivity target;

  public PatrolStatisticsActivity_ViewBinding(PatrolStatisticsActivity target) {
    // Depends on the activity's layout being set already, since the search starts at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolStatisticsActivity_ViewBinding(PatrolStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view that is not of the field's
    // type, raises an exception whose message names the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The river and both date fields are TextViews because the activity reads and writes their
    // text and uses them as click targets.
    target.river_tv = Utils.findRequiredViewAsType(source, R.id.river_tv, "field 'river_tv'", TextView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.finished_tv = Utils.findRequiredViewAsType(source, R.id.finished_tv, "field 'finished_tv'", TextView.class);
    target.unfinished_tv = Utils.findRequiredViewAsType(source, R.id.unfinished_tv, "field 'unfinished_tv'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolStatisticsActivity target = this.target;
    // A second call fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above catch a repeated unbind.
    this.target = null;

    target.back = null;
    target.river_tv = null;
    target.start_tv = null;
    target.end_tv = null;
    target.total_tv = null;
    target.finished_tv = null;
    target.unfinished_tv = null;
    target.detail_tv = null;
  }
}
