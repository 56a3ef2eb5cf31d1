/*
 * Generic list adapter for any FlickrPhotoset type, filling one row per photoset with its name, a
 * secondary label and a thumbnail. The secondary label comes from makeSecondaryLabelText, a hook
 * subclasses can override, as AreaListAdapter does. The thumbnail is the small image URL of the
 * set's first photo, loaded into a networked cacheable image view.
 */
package com.zaldarix.belgard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.FlickrPhotoset;
import com.zaldarix.belgard.view.NetworkedCacheableImageView;

import java.util.List;

public class PhotosetListAdapter<T extends FlickrPhotoset> extends ArrayAdapter<T> {

  public PhotosetListAdapter(Context context, List<T> photosets) {
    super(context, R.layout.photoset_list_item, photosets);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    T item = getItem(position);
    View container;
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      container = layoutInflater.inflate(R.layout.photoset_list_item, parent, false);
    } else {
      container = convertView;
    }

    TextView photosetNameText = (TextView) container.findViewById(R.id.photoset_list_item_set_name);
    TextView photoCountText = (TextView) container.findViewById(R.id.photoset_list_item_photo_count);
    NetworkedCacheableImageView photosetImageView = (NetworkedCacheableImageView) container.findViewById(R.id.photoset_cacheable_image_view);

    photosetNameText.setText(item.getPhotosetName());
    // Dispatches to the subclass override if there is one, so each row gets the label its adapter
    // type defines.
    photoCountText.setText(makeSecondaryLabelText(item));

    // Expects the photoset to hold at least one photo, since get(0) on an empty list throws.
    String photoUrl = item.getPhotos().get(0).getSmallPhotoUrl();
    photosetImageView.loadImage(photoUrl, true);

    return container;
  }

  /**
   * The default label puts the photoset's photo count into the photo_count_label format string.
   */
  protected String makeSecondaryLabelText(T item) {
    return String.format(getContext().getString(R.string.photo_count_label), item.getPhotos().size());
  }
}
