/*
 * A photoset that stands for one area of a region and adds nothing to its parent.
 */
package com.zaldarix.belgard.entity;

import java.util.List;

public class Area extends FlickrPhotoset {

  public Area(String name, List<Photo> photos) {
    super(name, photos);
  }
}
