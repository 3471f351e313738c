/*
 * Looks up the login screen's username field, password field and login button in the activity's
 * view tree and puts them into the activity's fields. unbind clears those fields again. The binder
 * keeps its activity only until unbind, so a second unbind is rejected.
 */
package cn.obmelor.water.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  /**
   * The window's decor view is the search root, so the activity's content view must be set before
   * this runs.
   */
  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginUserActivity_ViewBinding(LoginUserActivity target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
  }

  @Override
  public void unbind() {
    LoginUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.login = null;
  }
}
