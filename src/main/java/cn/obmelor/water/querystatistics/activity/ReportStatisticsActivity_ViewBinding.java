/*
 * Connects the view fields of ReportStatisticsActivity to its layout through ButterKnife's
 * Unbinder. The constructor finds each view by id and assigns it, including the water body picker
 * and the three count views that onClick tells apart by id. unbind clears the same fields and may
 * run only once.
 */
package cn.obmelor.water.querystatistics.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class ReportStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a repeated unbind can be detected.
   */
  private ReportStatisticsActivity target;

  public ReportStatisticsActivity_ViewBinding(ReportStatisticsActivity target) {
    // Looks in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ReportStatisticsActivity_ViewBinding(ReportStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is of another type.
    // Every id used by the activity's onClick must exist in activity_report_statistics.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.river_tv = Utils.findRequiredViewAsType(source, R.id.river_tv, "field 'river_tv'", TextView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.unhandled_tv = Utils.findRequiredViewAsType(source, R.id.unhandled_tv, "field 'unhandled_tv'", TextView.class);
    target.handled_tv = Utils.findRequiredViewAsType(source, R.id.handled_tv, "field 'handled_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportStatisticsActivity target = this.target;
    // Reached on a second unbind, after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.river_tv = null;
    target.start_tv = null;
    target.end_tv = null;
    target.total_tv = null;
    target.unhandled_tv = null;
    target.handled_tv = null;
    target.refreshLayout = null;
    target.list_rv = null;
  }
}
