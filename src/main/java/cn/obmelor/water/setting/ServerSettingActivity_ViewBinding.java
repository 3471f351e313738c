/*
 * Connects the six view fields of ServerSettingActivity to the views with matching ids and clears
 * them again on unbind. It must be constructed after the layout is set.
 */
package cn.obmelor.water.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class ServerSettingActivity_ViewBinding implements Unbinder {
  private ServerSettingActivity target;

  public ServerSettingActivity_ViewBinding(ServerSettingActivity target) {
    // The one-argument form searches the window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ServerSettingActivity_ViewBinding(ServerSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", EditText.class);
    target.port = Utils.findRequiredViewAsType(source, R.id.port, "field 'port'", EditText.class);
    target.mtqq_server = Utils.findRequiredViewAsType(source, R.id.mtqq_server, "field 'mtqq_server'", EditText.class);
    target.tx_server = Utils.findRequiredViewAsType(source, R.id.tx_server, "field 'tx_server'", EditText.class);
  }

  @Override
  public void unbind() {
    ServerSettingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.confirm = null;
    target.ip = null;
    target.port = null;
    target.mtqq_server = null;
    target.tx_server = null;
  }
}
