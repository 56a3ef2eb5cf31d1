/*
 * Turns the device's last known position or a zip code into an Address, taking the geocoder's
 * first match and returning null when there is none.
 */
package com.zaldarix.belgard.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

public class LocationUtil {

  /**
   * The newest last-known location of the manager's providers as an Address, or null when there is
   * none.
   */
  public static Address getLastLocation(LocationManager locationManager, Context context) throws IOException {
    Location newest = null;
    // getAllProviders also lists disabled providers. A provider with no stored location returns
    // null and is skipped.
    for (String provider : locationManager.getAllProviders()) {
      Location location = locationManager.getLastKnownLocation(provider);
      // Keeps the location with the latest time. Because the comparison is strict, on a tie the
      // provider met first wins.
      if (location != null && (newest == null || location.getTime() > newest.getTime())) {
        newest = location;
      }
    }
    if (newest == null) {
      return null;
    }
    // Asks the geocoder for at most one result. An IOException from the geocoder is passed on to
    // the caller.
    return first(new Geocoder(context).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1));
  }

  public static Address getLocationFromZipCode(String zipCode, Context context) throws IOException {
    return first(new Geocoder(context).getFromLocationName(zipCode, 1));
  }

  private static Address first(List<Address> addresses) {
    // A null list and an empty list both give null.
    return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
  }
}
