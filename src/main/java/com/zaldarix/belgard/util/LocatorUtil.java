/*
 * A fixed list of design-centre contacts built in code, not parsed from the locator's XML.
 */
package com.zaldarix.belgard.util;

import com.zaldarix.belgard.entity.LocatorContact;

import java.util.Arrays;
import java.util.List;

public class LocatorUtil {

  /**
   * The company's design centres, shown with every locator search.
   */
  public static final List<LocatorContact> DEFAULT_DESIGNERS = Arrays.asList(
      new LocatorContact("Design Center Chicago", "100 W Lake St, Chicago, IL 60601", "312-555-0100", 41.8858, -87.6316),
      new LocatorContact("Design Center Atlanta", "200 Peachtree St, Atlanta, GA 30303", "404-555-0100", 33.7590, -84.3880));
}
