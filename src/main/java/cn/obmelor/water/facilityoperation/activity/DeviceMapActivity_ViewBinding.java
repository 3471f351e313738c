/*
 * Fills DeviceMapActivity's view fields by looking each one up by id under a root view and casting
 * it to the field's type. unbind later sets the same fields back to null.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

import com.amap.api.maps.MapView;

public class DeviceMapActivity_ViewBinding implements Unbinder {
  private DeviceMapActivity target;

  public DeviceMapActivity_ViewBinding(DeviceMapActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMapActivity_ViewBinding(DeviceMapActivity target, View source) {
    this.target = target;

    // If an id is missing or has the wrong view type, lookup fails with an error naming the quoted
    // field.
    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceMapActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layer = null;
    target.location = null;
    target.tip = null;
    target.search = null;
    target.search_et = null;
    target.mMapView = null;
    target.delete = null;
  }
}
