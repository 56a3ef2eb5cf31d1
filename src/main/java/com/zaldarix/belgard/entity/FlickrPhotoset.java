/*
 * A set name paired with its photos, both fixed at construction. It is Serializable so that sets
 * and their subclasses can travel whole inside intent extras.
 */
package com.zaldarix.belgard.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A named set of photos.
 */
public class FlickrPhotoset implements Serializable {

  private final String photosetName;
  private final List<Photo> photos;

  public FlickrPhotoset(String photosetName, List<Photo> photos) {
    this.photosetName = photosetName;
    // The list is stored as given, so later changes to the caller's list show up here. It must be
    // Serializable for the set to serialize.
    this.photos = photos;
  }

  public String getPhotosetName() {
    return photosetName;
  }

  public List<Photo> getPhotos() {
    return photos;
  }
}
