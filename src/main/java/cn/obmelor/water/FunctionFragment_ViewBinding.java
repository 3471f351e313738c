/*
 * Connects the eighteen TextViews of FunctionFragment to their views and later releases them. The
 * constructor looks up each id under the given root view, checks that it is a TextView, and writes
 * it straight into the fragment's package-private field. unbind reverses this by clearing the
 * stored target and then every field. The target field is the only link from binding to fragment,
 * and whether it is null marks the binding as cleared or live.
 */
package cn.obmelor.water;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  /**
   * source is the root searched for each id. Any id missing there, or bound to a view that is not
   * a TextView, makes findRequiredViewAsType throw, with the quoted field name in the message.
   */
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.todo_list = Utils.findRequiredViewAsType(source, R.id.todo_list, "field 'todo_list'", TextView.class);
    target.work_order = Utils.findRequiredViewAsType(source, R.id.work_order, "field 'work_order'", TextView.class);
    target.facility_map = Utils.findRequiredViewAsType(source, R.id.facility_map, "field 'facility_map'", TextView.class);
    target.issue_report = Utils.findRequiredViewAsType(source, R.id.issue_report, "field 'issue_report'", TextView.class);
    target.equipment_inquiry = Utils.findRequiredViewAsType(source, R.id.equipment_inquiry, "field 'equipment_inquiry'", TextView.class);
    target.unhandled_exception = Utils.findRequiredViewAsType(source, R.id.unhandled_exception, "field 'unhandled_exception'", TextView.class);
    target.abnormal_data = Utils.findRequiredViewAsType(source, R.id.abnormal_data, "field 'abnormal_data'", TextView.class);
    target.handled_exception = Utils.findRequiredViewAsType(source, R.id.handled_exception, "field 'handled_exception'", TextView.class);
    target.online_target = Utils.findRequiredViewAsType(source, R.id.online_target, "field 'online_target'", TextView.class);
    target.patrol_river = Utils.findRequiredViewAsType(source, R.id.patrol_river, "field 'patrol_river'", TextView.class);
    target.history_target = Utils.findRequiredViewAsType(source, R.id.history_target, "field 'history_target'", TextView.class);
    target.stay_patrol = Utils.findRequiredViewAsType(source, R.id.stay_patrol, "field 'stay_patrol'", TextView.class);
    target.inspected = Utils.findRequiredViewAsType(source, R.id.inspected, "field 'inspected'", TextView.class);
    target.inspection_problem = Utils.findRequiredViewAsType(source, R.id.inspection_problem, "field 'inspection_problem'", TextView.class);
    target.equipment_count = Utils.findRequiredViewAsType(source, R.id.equipment_count, "field 'equipment_count'", TextView.class);
    target.inspection_count = Utils.findRequiredViewAsType(source, R.id.inspection_count, "field 'inspection_count'", TextView.class);
    target.performance_count = Utils.findRequiredViewAsType(source, R.id.performance_count, "field 'performance_count'", TextView.class);
    target.complaint_report = Utils.findRequiredViewAsType(source, R.id.complaint_report, "field 'complaint_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing views makes a second unbind
    // throw IllegalStateException instead of doing nothing.
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree. Any later use of
    // these fields in the fragment would throw NullPointerException.
    target.todo_list = null;
    target.work_order = null;
    target.facility_map = null;
    target.issue_report = null;
    target.equipment_inquiry = null;
    target.unhandled_exception = null;
    target.abnormal_data = null;
    target.handled_exception = null;
    target.online_target = null;
    target.patrol_river = null;
    target.history_target = null;
    target.stay_patrol = null;
    target.inspected = null;
    target.inspection_problem = null;
    target.equipment_count = null;
    target.inspection_count = null;
    target.performance_count = null;
    target.complaint_report = null;
  }
}
