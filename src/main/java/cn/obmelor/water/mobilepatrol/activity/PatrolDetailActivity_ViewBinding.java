/*
 * Assigns each annotated view field of PatrolDetailActivity from its view id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root. Utils.findRequiredViewAsType raises an error when an
 * id is missing or the view has another type. unbind drops the target reference before nulling
 * every field, so a second call throws IllegalStateException.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

import com.amap.api.maps.MapView;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private PatrolDetailActivity target;

  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.plantime_tv = Utils.findRequiredViewAsType(source, R.id.plantime_tv, "field 'plantime_tv'", TextView.class);
    target.realtime_tv = Utils.findRequiredViewAsType(source, R.id.realtime_tv, "field 'realtime_tv'", TextView.class);
    target.taskdistance_tv = Utils.findRequiredViewAsType(source, R.id.taskdistance_tv, "field 'taskdistance_tv'", TextView.class);
    target.task_use_time = Utils.findRequiredViewAsType(source, R.id.task_use_time, "field 'task_use_time'", TextView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_up_down_ll, "field 'dragLayout'", DragUpDownLinearLayout.class);
  }

  @Override
  public void unbind() {
    PatrolDetailActivity target = this.target;
    // This guard is the only thing that makes a repeated unbind fail instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name_tv = null;
    target.plantime_tv = null;
    target.realtime_tv = null;
    target.taskdistance_tv = null;
    target.task_use_time = null;
    target.mapview = null;
    target.submit = null;
    target.recyclerView = null;
    target.roundProgressBar = null;
    target.dragLayout = null;
  }
}
