/* Stand-in for the Google Maps Android API (no served package has it): it draws nothing and keeps what it is given. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

  /**
   * The real descriptor exposes no hue.
   */
  public final float hue;

  BitmapDescriptor(float hue) {
    this.hue = hue;
  }
}
