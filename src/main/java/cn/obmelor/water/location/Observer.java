/*
 * Callback for receivers of each new location fix.
 */
package cn.obmelor.water.location;

import android.location.Location;

public interface Observer {
    void locationUpdate(Location location);
}
