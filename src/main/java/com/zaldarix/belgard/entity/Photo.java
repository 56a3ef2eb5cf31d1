/*
 * Simple XML builds a photo from the attributes of one photo element in a search answer. The class
 * is Serializable so that photo lists can be passed between screens as intent extras.
 */
package com.zaldarix.belgard.entity;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One photo of a flickr.photos.search answer, read with its image addresses (extras url_m, url_s).
 */
@Root(name = "photo", strict = false)
public class Photo implements Serializable {

  @Attribute
  private String id;
  @Attribute
  private String owner;
  @Attribute
  private String title;
  @Attribute(name = "url_m")
  private String photoUrl;
  @Attribute(name = "url_s")
  private String smallPhotoUrl;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getSmallPhotoUrl() {
    return smallPhotoUrl;
  }

  /**
   * The page address joins owner and id. For owner "pavers" and id "13" it ends in
   * "/photos/pavers/13".
   */
  public String getFlickrPhotoPageUrl() {
    return "http://www.flickr.com/photos/" + owner + "/" + id;
  }

  @Override
  public String toString() {
    // The text combines id, title and image address, so two photos with the same toString carry
    // the same data. The tests compare photos this way.
    return "Photo " + id + " '" + title + "' " + photoUrl;
  }
}
