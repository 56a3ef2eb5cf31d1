/*
 * Groups photos into ProductName sets that share a title, keeping the order in which titles first
 * appear.
 */
package com.zaldarix.belgard.util;

import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.entity.ProductName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtil {

  /**
   * One product per distinct title, in the order the titles first appear, holding that title's
   * photos.
   */
  public static ArrayList<ProductName> groupPhotosByTitle(List<Photo> photos) {
    // LinkedHashMap keeps first-appearance order: titles Plank, Cobble, Plank give [Plank with 2
    // photos, Cobble with 1].
    Map<String, List<Photo>> photosByTitle = new LinkedHashMap<String, List<Photo>>();
    for (Photo photo : photos) {
      // A null title is a valid key here, so photos without a title are grouped together under
      // null.
      if (!photosByTitle.containsKey(photo.getTitle())) {
        photosByTitle.put(photo.getTitle(), new ArrayList<Photo>());
      }
      photosByTitle.get(photo.getTitle()).add(photo);
    }

    ArrayList<ProductName> productNames = new ArrayList<ProductName>();
    for (Map.Entry<String, List<Photo>> entry : photosByTitle.entrySet()) {
      // Each set gets its own new ArrayList, so the result can be serialized into an intent extra.
      productNames.add(new ProductName(entry.getKey(), entry.getValue()));
    }
    return productNames;
  }
}
