/*
 * Binds PatrolPointActivity's four view fields from its layout by id, in ButterKnife's form, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, and
 * names the field in its message.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class PatrolPointActivity_ViewBinding implements Unbinder {
  private PatrolPointActivity target;

  public PatrolPointActivity_ViewBinding(PatrolPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolPointActivity_ViewBinding(PatrolPointActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.items_ll = Utils.findRequiredViewAsType(source, R.id.items_ll, "field 'items_ll'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolPointActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title_tv = null;
    target.items_ll = null;
    target.submit = null;
  }
}
