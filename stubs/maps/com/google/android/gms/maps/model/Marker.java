/* Stand-in for the Google Maps Android API (no served package has it): it draws nothing and keeps what it is given. */
package com.google.android.gms.maps.model;

public final class Marker {

  private final MarkerOptions options;

  public Marker(MarkerOptions options) {
    this.options = options;
  }

  public String getTitle() {
    return options.title;
  }

  public LatLng getPosition() {
    return options.position;
  }

  /**
   * Not in the real Marker; here it reads the hue from the options' icon.
   */
  public float getHue() {
    return options.icon.hue;
  }
}
