/*
 * A photoset that holds one product's photos, named by their shared title.
 */
package com.zaldarix.belgard.entity;

import java.util.List;

public class ProductName extends FlickrPhotoset {

  public ProductName(String name, List<Photo> photos) {
    super(name, photos);
  }
}
