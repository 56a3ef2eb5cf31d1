/*
 * Fixed region and area names, in the order the lists show them.
 */
package com.zaldarix.belgard.util;

import java.util.Arrays;
import java.util.List;

public class RegionUtil {

  /**
   * A region's list row sits at its index here, so "South" is row 3.
   */
  public static final List<String> REGION_NAMES = Arrays.asList("Northeast", "West", "Midwest", "South");

  /**
   * The areas of a region; each name is also the photo tag searched together with the region's.
   */
  public static final List<String> REGION_AREAS = Arrays.asList("Patios", "Driveways", "Walkways", "Walls");
}
