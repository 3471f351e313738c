/*
 * Binds TargetDetailActivity's back, title, online, all and list views by id and nulls them on
 * unbind. The one-argument constructor takes the root from the activity's window decor view. A
 * second unbind call throws.
 */
package cn.obmelor.water.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class TargetDetailActivity_ViewBinding implements Unbinder {
  private TargetDetailActivity target;

  public TargetDetailActivity_ViewBinding(TargetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TargetDetailActivity_ViewBinding(TargetDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws here, so the layout
    // must contain all five ids with these types.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.online_tv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'online_tv'", TextView.class);
    target.all_tv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'all_tv'", TextView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TargetDetailActivity target = this.target;
    // Setting target to null first turns any later unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title_tv = null;
    target.online_tv = null;
    target.all_tv = null;
    target.list_rv = null;
  }
}
