/*
 * Connects AbnormalDataActivity's view fields to their views by id and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * fails with the quoted field name when an id is missing or its view has another type.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class AbnormalDataActivity_ViewBinding implements Unbinder {
  private AbnormalDataActivity target;

  public AbnormalDataActivity_ViewBinding(AbnormalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbnormalDataActivity_ViewBinding(AbnormalDataActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.blank_data = Utils.findRequiredViewAsType(source, R.id.blank_data, "field 'blank_data'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalDataActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search_et = null;
    target.search = null;
    target.refreshLayout = null;
    target.list_rv = null;
    target.blank_data = null;
  }
}
