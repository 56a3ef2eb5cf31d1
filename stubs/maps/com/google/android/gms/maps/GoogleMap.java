/* Stand-in for the Google Maps Android API (no served package has it): it draws nothing and keeps what it is given. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  private final List<Marker> markers = new ArrayList<Marker>();
  private OnMarkerClickListener onMarkerClickListener;
  private CameraUpdate camera;

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    onMarkerClickListener = listener;
  }

  public void clear() {
    markers.clear();
  }

  /**
   * Only stores the update for getCamera; the real map animates the camera and has no such getter.
   */
  public void animateCamera(CameraUpdate update) {
    camera = update;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  public List<Marker> getMarkers() {
    return markers;
  }

  public OnMarkerClickListener getOnMarkerClickListener() {
    return onMarkerClickListener;
  }

  public CameraUpdate getCamera() {
    return camera;
  }
}
