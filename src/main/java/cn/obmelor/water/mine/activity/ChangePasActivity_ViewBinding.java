/*
 * Binds the five views of the password screen into the activity's fields by id and expected type:
 * the back icon, the three password boxes and the submit text. unbind nulls them again.
 */
package cn.obmelor.water.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class ChangePasActivity_ViewBinding implements Unbinder {
  private ChangePasActivity target;

  public ChangePasActivity_ViewBinding(ChangePasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another type, so the
   * layout must hold all five ids.
   */
  public ChangePasActivity_ViewBinding(ChangePasActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.old_et = Utils.findRequiredViewAsType(source, R.id.old_et, "field 'old_et'", EditText.class);
    target.new_et = Utils.findRequiredViewAsType(source, R.id.new_et, "field 'new_et'", EditText.class);
    target.confirm_et = Utils.findRequiredViewAsType(source, R.id.confirm_et, "field 'confirm_et'", EditText.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasActivity target = this.target;
    // The binder drops its activity before nulling the fields, so a second unbind throws here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.old_et = null;
    target.new_et = null;
    target.confirm_et = null;
    target.submit_tv = null;
  }
}
