/* Stand-in for the Google Maps Android API (no served package has it): it draws nothing and keeps what it is given. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

  public static final float HUE_GREEN = 120.0f;
  public static final float HUE_ORANGE = 30.0f;
  public static final float HUE_VIOLET = 270.0f;

  /**
   * Any hue is kept here; the real API requires a hue from 0 up to but not including 360.
   */
  public static BitmapDescriptor defaultMarker(float hue) {
    return new BitmapDescriptor(hue);
  }
}
