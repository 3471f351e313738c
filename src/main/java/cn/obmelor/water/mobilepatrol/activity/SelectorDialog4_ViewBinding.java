/*
 * Assigns SelectorDialog4's listView and close from a view tree and clears them in unbind. The
 * one-argument constructor searches the dialog window's decor view. unbind drops its target first,
 * so calling it twice throws IllegalStateException.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class SelectorDialog4_ViewBinding implements Unbinder {
  private SelectorDialog4 target;

  public SelectorDialog4_ViewBinding(SelectorDialog4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectorDialog4_ViewBinding(SelectorDialog4 target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectorDialog4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.close = null;
  }
}
