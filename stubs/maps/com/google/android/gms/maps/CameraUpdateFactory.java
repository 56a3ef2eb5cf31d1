/* Stand-in for the Google Maps Android API (no served package has it): it draws nothing and keeps what it is given. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

  /**
   * Needs no initialization here; the real factory throws until the Maps library is initialized.
   */
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom);
  }
}
