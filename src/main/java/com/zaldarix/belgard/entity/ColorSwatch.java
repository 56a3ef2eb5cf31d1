/*
 * A photoset for one swatch style that orders itself by set name, so sorting a list of swatches
 * gives alphabetical style order.
 */
package com.zaldarix.belgard.entity;

import java.util.List;

/**
 * One swatch style with its colour photos, ordered by style name.
 */
public class ColorSwatch extends FlickrPhotoset implements Comparable<ColorSwatch> {

  public ColorSwatch(String name, List<Photo> photos) {
    super(name, photos);
  }

  @Override
  public int compareTo(ColorSwatch other) {
    // This is case-sensitive String ordering, so "Cobble" sorts before "Holland Stone". A null
    // name on either side throws NullPointerException.
    return getPhotosetName().compareTo(other.getPhotosetName());
  }
}
