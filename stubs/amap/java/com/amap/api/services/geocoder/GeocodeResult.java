// Stand-in for the AMap SDK used under Robolectric.
package com.amap.api.services.geocoder;

/** Never produced: the stand-in does no forward geocoding. */
public class GeocodeResult {
}
