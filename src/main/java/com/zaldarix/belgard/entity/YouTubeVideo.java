/*
 * Simple XML builds one video from one feed entry element. Nested values are reached through
 * @Path, which walks child elements before it reads the attribute.
 */
package com.zaldarix.belgard.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * One entry of the channel's video feed.
 */
@Root(name = "entry", strict = false)
public class YouTubeVideo {

  @Element
  private String title;
  /**
   * The seconds attribute of the duration element inside group.
   */
  @Path("group/duration")
  @Attribute(name = "seconds")
  private int lengthSeconds;
  @Path("group/thumbnail")
  @Attribute(name = "url")
  private String thumbnailUrl;
  @Path("statistics")
  @Attribute
  private long viewCount;

  public String getTitle() {
    return title;
  }

  /** The length as minutes and seconds, e.g. "3:05". */
  public String getLengthString() {
    // Integer division gives the minutes and the remainder gives the seconds, padded to two
    // digits: 185 gives 185 / 60 = 3 and 185 % 60 = 5, so "3:05".
    return String.format("%d:%02d", lengthSeconds / 60, lengthSeconds % 60);
  }

  public long getViewCount() {
    return viewCount;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }
}
