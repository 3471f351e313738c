/*
 * Binds the ten views of the order detail screen into the activity's fields by id and expected
 * type. These are the header texts plus the input block with its remark box, picture label and
 * submit text. unbind nulls them again.
 */
package cn.obmelor.water.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class FocusWorkDetailActivity_ViewBinding implements Unbinder {
  private FocusWorkDetailActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public FocusWorkDetailActivity_ViewBinding(FocusWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type throws. Any layout used with
   * this activity, including by the finished-order subclass, must therefore carry all ten ids.
   */
  public FocusWorkDetailActivity_ViewBinding(FocusWorkDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.task_type_tv = Utils.findRequiredViewAsType(source, R.id.task_type_tv, "field 'task_type_tv'", TextView.class);
    target.postman_tv = Utils.findRequiredViewAsType(source, R.id.postman_tv, "field 'postman_tv'", TextView.class);
    target.input_ll = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'input_ll'", LinearLayout.class);
    target.remark_et = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remark_et'", EditText.class);
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'pic_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusWorkDetailActivity target = this.target;
    // Clearing the target before nulling the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name_tv = null;
    target.code_tv = null;
    target.time_tv = null;
    target.task_type_tv = null;
    target.postman_tv = null;
    target.input_ll = null;
    target.remark_et = null;
    target.pic_tv = null;
    target.submit_tv = null;
  }
}
