/*
 * Binds the back button, the two date fields, the query button, the title and the list of
 * HistoryTargetActivity2 to views found by id, and nulls them on unbind. The single-argument
 * constructor uses the activity's decor view as the root. Each required lookup throws with the
 * field's name if the id is missing or the view is of another type.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class HistoryTargetActivity2_ViewBinding implements Unbinder {
  private HistoryTargetActivity2 target;

  public HistoryTargetActivity2_ViewBinding(HistoryTargetActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryTargetActivity2_ViewBinding(HistoryTargetActivity2 target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.query_tv = Utils.findRequiredViewAsType(source, R.id.query_tv, "field 'query_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryTargetActivity2 target = this.target;
    // Clearing target before nulling the fields makes a repeat unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.start_tv = null;
    target.end_tv = null;
    target.query_tv = null;
    target.name_tv = null;
    target.list_rv = null;
  }
}
