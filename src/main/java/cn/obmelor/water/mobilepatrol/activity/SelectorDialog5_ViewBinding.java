/*
 * Assigns SelectorDialog5's listView and close by id and type from a view tree and clears them in
 * unbind. The one-argument constructor searches the window's decor view. A second unbind throws
 * IllegalStateException because the target is dropped first.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

public class SelectorDialog5_ViewBinding implements Unbinder {
  private SelectorDialog5 target;

  public SelectorDialog5_ViewBinding(SelectorDialog5 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectorDialog5_ViewBinding(SelectorDialog5 target, View source) {
    this.target = target;

    // Throws if the view is missing or of another class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectorDialog5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.close = null;
  }
}
