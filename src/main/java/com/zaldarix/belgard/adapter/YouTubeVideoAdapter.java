/*
 * Fills list rows for YouTube videos, inflating or recycling a row layout for each position. Each
 * row shows the title, a preformatted length string and a view count formatted through a string
 * resource. The thumbnail URL is loaded into a networked cacheable image view.
 */
package com.zaldarix.belgard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.YouTubeVideo;
import com.zaldarix.belgard.view.NetworkedCacheableImageView;

import java.util.List;

public class YouTubeVideoAdapter extends ArrayAdapter<YouTubeVideo> {

  public YouTubeVideoAdapter(Context context, List<YouTubeVideo> youTubeVideos) {
    super(context, R.layout.youtube_video_list_row, youTubeVideos);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View container;
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      container = layoutInflater.inflate(R.layout.youtube_video_list_row, parent, false);
    } else {
      container = convertView;
    }
    // The item is fetched after the container is ready, but only its getters are used below, so
    // the order does not matter.
    YouTubeVideo youTubeVideo = getItem(position);

    TextView titleText = (TextView) container.findViewById(R.id.youtube_video_title);
    TextView viewCountText = (TextView) container.findViewById(R.id.youtube_video_view_count);
    TextView lengthText = (TextView) container.findViewById(R.id.youtube_video_length);
    NetworkedCacheableImageView thumbnailImageView = (NetworkedCacheableImageView) container.findViewById(R.id.youtube_video_cacheable_image_view);
    titleText.setText(youTubeVideo.getTitle());
    lengthText.setText(youTubeVideo.getLengthString());
    // The view_count_unformatted resource acts as a format pattern, and the video's view count is
    // inserted into it.
    viewCountText.setText(String.format(getContext().getString(R.string.view_count_unformatted), youTubeVideo.getViewCount()));
    thumbnailImageView.loadImage(youTubeVideo.getThumbnailUrl(), true);

    return container;
  }

}
