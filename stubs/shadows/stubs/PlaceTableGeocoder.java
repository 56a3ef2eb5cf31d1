/*
 * Stand-in for the device's geocoder service: a Robolectric shadow of android.location.Geocoder
 * that answers from a small table of places. A point gets the nearest place's state at the point's
 * own position; a zip code gets its place; an unknown zip code gets no answer.
 */
package stubs;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class PlaceTableGeocoder {

  /** zip, city, state, latitude, longitude */
  private static final Object[][] PLACES = {
      { "60601", "Chicago", "Illinois", 41.886, -87.622 },
      { "30303", "Atlanta", "Georgia", 33.753, -84.390 },
      { "02108", "Boston", "Massachusetts", 42.357, -71.064 },
      { "90012", "Los Angeles", "California", 34.062, -118.240 },
  };

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    Object[] nearest = PLACES[0];
    for (Object[] place : PLACES) {
      if (distance(place, latitude, longitude) < distance(nearest, latitude, longitude)) {
        nearest = place;
      }
    }
    return answer(nearest, latitude, longitude);
  }

  @Implementation
  protected List<Address> getFromLocationName(String locationName, int maxResults) {
    for (Object[] place : PLACES) {
      if (place[0].equals(locationName.trim())) {
        return answer(place, (Double) place[3], (Double) place[4]);
      }
    }
    return new ArrayList<Address>();
  }

  private static double distance(Object[] place, double latitude, double longitude) {
    return Math.hypot((Double) place[3] - latitude, (Double) place[4] - longitude);
  }

  private static List<Address> answer(Object[] place, double latitude, double longitude) {
    Address address = new Address(Locale.US);
    address.setPostalCode((String) place[0]);
    address.setLocality((String) place[1]);
    address.setAdminArea((String) place[2]);
    address.setLatitude(latitude);
    address.setLongitude(longitude);
    List<Address> addresses = new ArrayList<Address>();
    addresses.add(address);
    return addresses;
  }
}
