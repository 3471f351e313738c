/*
 * Binds UserFragment2's nine text views under a given root and nulls them on unbind. There is only
 * the two-argument constructor: a fragment has no window of its own, so the caller passes the
 * fragment's inflated view.
 */
package cn.obmelor.water.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class UserFragment2_ViewBinding implements Unbinder {
  private UserFragment2 target;

  public UserFragment2_ViewBinding(UserFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not a TextView. A
    // layout lacking any of the nine ids fails at bind time.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.focus_tv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
    target.collect_tv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collect_tv'", TextView.class);
    target.change_pas_tv = Utils.findRequiredViewAsType(source, R.id.change_pas_tv, "field 'change_pas_tv'", TextView.class);
    target.user_manage_tv = Utils.findRequiredViewAsType(source, R.id.user_manage_tv, "field 'user_manage_tv'", TextView.class);
    target.group_tv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'group_tv'", TextView.class);
    target.role_tv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'role_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserFragment2 target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to views of the old hierarchy.
    target.name_tv = null;
    target.account_tv = null;
    target.phone_tv = null;
    target.focus_tv = null;
    target.collect_tv = null;
    target.change_pas_tv = null;
    target.user_manage_tv = null;
    target.group_tv = null;
    target.role_tv = null;
  }
}
