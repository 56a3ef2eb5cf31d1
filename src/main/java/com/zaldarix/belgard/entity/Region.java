/*
 * A region's name and its area photosets, passed whole as an intent extra. Serializing it needs
 * both the list and the areas to be Serializable.
 */
package com.zaldarix.belgard.entity;

import java.io.Serializable;
import java.util.List;

public class Region implements Serializable {

  private final String regionName;
  private final List<Area> regionAreas;

  public Region(String regionName, List<Area> regionAreas) {
    this.regionName = regionName;
    this.regionAreas = regionAreas;
  }

  public String getRegionName() {
    return regionName;
  }

  public List<Area> getRegionAreas() {
    return regionAreas;
  }
}
