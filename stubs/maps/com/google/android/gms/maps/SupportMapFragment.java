/* Stand-in for the Google Maps Android API (no served package has it): it draws nothing and keeps what it is given. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

  private final GoogleMap map = new GoogleMap();

  /**
   * Never null here; the real getMap returns null before the fragment's map view is ready.
   */
  public GoogleMap getMap() {
    return map;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new View(getActivity());
  }
}
