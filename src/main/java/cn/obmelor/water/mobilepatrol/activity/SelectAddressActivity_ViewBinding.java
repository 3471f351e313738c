/*
 * Fills SelectAddressActivity's view fields by id and expected type from a view tree, and clears
 * them again. The one-argument constructor uses the activity window's decor view as that tree. The
 * two-argument one does the lookups, and each lookup fails with an exception naming the field if
 * the id is missing or the view is of another class. unbind can run once: it drops its target
 * first, so a second call throws IllegalStateException.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obmelor.water.R;

import com.amap.api.maps.MapView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // The content view must already be set, or the decor view has none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.lng = Utils.findRequiredViewAsType(source, R.id.lng, "field 'lng'", TextView.class);
    target.lat = Utils.findRequiredViewAsType(source, R.id.lat, "field 'lat'", TextView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.location_ll = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'location_ll'", LinearLayout.class);
    target.select_ll = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'select_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Failing here stops a second unbind from nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be
    // referenced.
    target.back = null;
    target.search_et = null;
    target.delete = null;
    target.search = null;
    target.lng = null;
    target.lat = null;
    target.mapview = null;
    target.location_ll = null;
    target.select_ll = null;
  }
}
