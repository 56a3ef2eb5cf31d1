/*
 * Backs a grid of Photo items, inflating a cell layout or reusing a recycled one for each
 * position. The cell's networked image view loads the photo URL and gets a square minimum size of
 * half the display width. The caption shows the photo title or is hidden, depending on the flag
 * given at construction.
 */
package com.zaldarix.belgard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.view.NetworkedCacheableImageView;

import java.util.List;

import roboguice.util.Ln;

public class PhotoGridAdapter extends BaseAdapter {

  private final Context context;
  private final List<Photo> photos;
  /**
   * Unboxed in getView, so it must be non-null there.
   */
  private final Boolean showCaption;

  public PhotoGridAdapter(Context context, List<Photo> photos, Boolean showCaption) {
    this.context = context;
    this.photos = photos;
    this.showCaption = showCaption;
  }

  @Override
  public int getCount() {
    return photos.size();
  }

  @Override
  public Object getItem(int position) {
    return photos.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id comes from the Photo's hashCode rather than from its position.
    return getItem(position).hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Photo photo = (Photo) getItem(position);
    View container;
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      container = layoutInflater.inflate(R.layout.single_photo_grid_image,
                                         parent,
                                         false);
    } else {
      container = convertView;
    }

    // Views are looked up again on every call, because no holder is cached on the container.
    NetworkedCacheableImageView photoImageView = (NetworkedCacheableImageView) container.findViewById(R.id.single_photo_grid_image_view);
    TextView photoTitle = (TextView) container.findViewById(R.id.single_photo_grid_image_title);
    photoImageView.loadImage(photo.getPhotoUrl(), true);
    // The context must be an Activity, or this cast fails; on a 1080-pixel-wide display each cell
    // gets a minimum of 540 by 540.
    int photoSize = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
    photoImageView.setMinimumWidth(photoSize);
    photoImageView.setMinimumHeight(photoSize);
    // The flag never changes for an adapter, so a recycled cell's caption visibility always
    // matches the flag.
    if (showCaption) {
      photoTitle.setText(photo.getTitle());
    } else {
      photoTitle.setVisibility(View.GONE);
    }
    Ln.e(photo.getSmallPhotoUrl());
    return container;
  }
}
