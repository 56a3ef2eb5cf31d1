/*
 * Builds each request address from string resources and fetches it over HttpURLConnection into a
 * UTF-8 string. The photo search and the video feed are then parsed by Simple XML into the small
 * wrapper classes at the bottom, while the locator's XML is returned unparsed. Network and parse
 * failures alike become RuntimeException with the address in the message, so callers running this
 * in the background must be ready to catch them. A single Persister is shared by all instances.
 */
package com.zaldarix.belgard.http;

import android.content.Context;
import android.content.res.Resources;

import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.entity.YouTubeVideo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

/**
 * Talks to the photo search, the video feed and the locator service, whose addresses are
 * settings in res/values. A failed request throws.
 */
public class BelgardHttpClient {

  private static final Persister PERSISTER = new Persister();

  private final Resources resources;

  @Inject
  public BelgardHttpClient(Context context) {
    this.resources = context.getResources();
  }

  /**
   * The photos carrying every one of the tags.
   */
  public List<Photo> loadPhotosByTags(String[] tags) {
    // Joins the tags with commas and no leading comma: {"South", "Patios"} gives "South,Patios".
    // An empty array gives an empty tags value.
    StringBuilder joinedTags = new StringBuilder();
    for (String tag : tags) {
      joinedTags.append(joinedTags.length() > 0 ? "," : "").append(tag);
    }
    // tag_mode=all keeps only photos that carry every tag. extras asks for the url_m and url_s
    // attributes that Photo requires. The key, user and tags are URL-encoded, but the base address
    // is used as it stands.
    String url = resources.getString(R.string.photo_service_url) + "?method=flickr.photos.search&tag_mode=all&extras=url_m,url_s"
        + "&api_key=" + encode(resources.getString(R.string.photo_service_api_key))
        + "&user_id=" + encode(resources.getString(R.string.photo_service_user_id))
        + "&tags=" + encode(joinedTags.toString());
    // The photos element is required by PhotoSearchResponse, so an answer without it throws
    // instead of returning null.
    return read(PhotoSearchResponse.class, url).photos;
  }

  public List<YouTubeVideo> loadYouTubeVideos() {
    return read(VideoFeed.class, resources.getString(R.string.video_feed_url)).videos;
  }

  /**
   * The locator's XML for contacts near the point: flag 0 asks for contractors, 1 for dealers.
   */
  public String loadRawContractorXml(double latitude, double longitude, int flag) {
    // The coordinates are written with Double's default text form, for example 41.88 becomes
    // "41.88", and are not encoded.
    return get(resources.getString(R.string.locator_service_url) + "?lat=" + latitude + "&lng=" + longitude + "&flag=" + flag);
  }

  private <T> T read(Class<T> type, String url) {
    try {
      // Any parse problem, such as a missing required element or attribute, is wrapped together
      // with the address it came from.
      return PERSISTER.read(type, get(url));
    } catch (Exception e) {
      throw new RuntimeException("Cannot read " + url, e);
    }
  }

  private String get(String url) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
        // getInputStream throws IOException for an HTTP error status, so only successful bodies
        // reach the parser.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads the whole body in 4096-byte chunks until end of stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
          body.write(buffer, 0, n);
        }
        // The body is always decoded as UTF-8, whatever the response's Content-Type says.
        return body.toString("UTF-8");
      } finally {
        // Disconnecting in finally releases the connection on both success and failure.
        connection.disconnect();
      }
    } catch (IOException e) {
      throw new RuntimeException("Request failed: " + url, e);
    }
  }

  private static String encode(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Root(name = "rsp", strict = false)
  private static class PhotoSearchResponse {
    /**
     * Not inline: the photo entries must be wrapped in a photos element under rsp.
     */
    @ElementList(name = "photos", entry = "photo")
    private List<Photo> photos;
  }

  @Root(name = "feed", strict = false)
  private static class VideoFeed {
    /**
     * Entries sit directly under feed. A feed with no entries keeps the empty list.
     */
    @ElementList(inline = true, entry = "entry", required = false)
    private List<YouTubeVideo> videos = new ArrayList<YouTubeVideo>();
  }
}
