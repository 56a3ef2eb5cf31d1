/*
 * Fills photoset list rows for areas, replacing the inherited photo-count label with a count of
 * styles derived from each area's photos; the row name and thumbnail come unchanged from
 * PhotosetListAdapter.
 */
package com.zaldarix.belgard.adapter;

import android.content.Context;

import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.Area;
import com.zaldarix.belgard.entity.ProductName;
import com.zaldarix.belgard.util.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends PhotosetListAdapter<Area> {

  public AreaListAdapter(Context context, List<Area> areas) {
    super(context, areas);
  }

  @Override
  protected String makeSecondaryLabelText(Area item) {
    ArrayList<ProductName> productNames = PhotoUtil.groupPhotosByTitle(item.getPhotos());
    return String.format(getContext().getString(R.string.styles_count_label), productNames.size());
  }
}
