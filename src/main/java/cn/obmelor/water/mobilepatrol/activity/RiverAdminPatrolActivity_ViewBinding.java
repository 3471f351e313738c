/*
 * Binds the views of RiverAdminPatrolActivity into its fields by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each lookup uses Utils.findRequiredViewAsType, which throws if the id
 * is missing or the view has another type, and names the quoted field in that error. unbind may
 * run only once, because a second call finds target already null and throws.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

import com.amap.api.maps.MapView;

public class RiverAdminPatrolActivity_ViewBinding implements Unbinder {
  private RiverAdminPatrolActivity target;

  public RiverAdminPatrolActivity_ViewBinding(RiverAdminPatrolActivity target) {
    // Uses the whole window as the search root, so it must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RiverAdminPatrolActivity_ViewBinding(RiverAdminPatrolActivity target, View source) {
    this.target = target;

    // Every line below follows the same rule: the id must exist under source with exactly the
    // stated class, or binding stops with an exception naming the field.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.title_et = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'title_et'", EditText.class);
    target.decription_et = Utils.findRequiredViewAsType(source, R.id.decription_et, "field 'decription_et'", EditText.class);
    target.river_tv = Utils.findRequiredViewAsType(source, R.id.river_tv, "field 'river_tv'", TextView.class);
    target.exit_tv = Utils.findRequiredViewAsType(source, R.id.exit_tv, "field 'exit_tv'", TextView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.report_tv = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'report_tv'", TextView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.sort_tv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sort_tv'", TextView.class);
    target.addr_tv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addr_tv'", TextView.class);
    // Both lists, recycleview and pic_rv, are bound as plain RecyclerViews; each still needs a
    // layout manager and an adapter before it shows anything.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
    target.start_ll = Utils.findRequiredViewAsType(source, R.id.start_ll, "field 'start_ll'", LinearLayout.class);
    target.end_ll = Utils.findRequiredViewAsType(source, R.id.end_ll, "field 'end_ll'", LinearLayout.class);
    target.sort_ll = Utils.findRequiredViewAsType(source, R.id.sort_ll, "field 'sort_ll'", LinearLayout.class);
    target.addr_ll = Utils.findRequiredViewAsType(source, R.id.addr_ll, "field 'addr_ll'", LinearLayout.class);
    target.mid_rl = Utils.findRequiredViewAsType(source, R.id.mid_rl, "field 'mid_rl'", RelativeLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fields are nulled; a repeat
    // call then sees null and throws.
    RiverAdminPatrolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; none of these fields
    // may be used after unbind without binding again.
    target.mapview = null;
    target.title_et = null;
    target.decription_et = null;
    target.river_tv = null;
    target.exit_tv = null;
    target.start_tv = null;
    target.report_tv = null;
    target.reset_tv = null;
    target.end_tv = null;
    target.sort_tv = null;
    target.addr_tv = null;
    target.recycleview = null;
    target.pic_rv = null;
    target.start_ll = null;
    target.end_ll = null;
    target.sort_ll = null;
    target.addr_ll = null;
    target.mid_rl = null;
    target.arrow = null;
  }
}
