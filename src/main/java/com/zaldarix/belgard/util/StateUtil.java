/*
 * Reads a state name from a geocoded address and maps state names to catalog PDF addresses.
 */
package com.zaldarix.belgard.util;

import android.location.Address;

import java.util.HashMap;
import java.util.Map;

public class StateUtil {

  /**
   * State name to the address of that state's catalog PDF. Illinois is the default catalog.
   */
  public static final Map<String, String> STATE_TO_PDF_MAP = new HashMap<String, String>() {{
    put("Illinois", "http://www.pavers.example/catalogs/midwest.pdf");
    put("Georgia", "http://www.pavers.example/catalogs/south.pdf");
    put("California", "http://www.pavers.example/catalogs/west.pdf");
    put("New York", "http://www.pavers.example/catalogs/northeast.pdf");
  }};

  /**
   * The address's state (its admin area), spelled as the keys of STATE_TO_PDF_MAP.
   */
  public static String calculateActualState(Address address) {
    // Returns the geocoder's full state name, for example "Georgia" for a point in Atlanta, which
    // is the form the map's keys use. getAdminArea can return null.
    return address.getAdminArea();
  }
}
