/*
 * Fills list rows for regions with the region's name and a bundled thumbnail chosen by that name.
 * Rows are inflated or recycled as usual. The four known names each map to their own drawable, and
 * any other name leaves the image view unchanged.
 */
package com.zaldarix.belgard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.Region;

import java.util.List;

public class RegionAdapter extends ArrayAdapter<Region> {

  public RegionAdapter(Context context, List<Region> items) {
    super(context, R.layout.region_list_item, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Region item = getItem(position);
    View container;
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      container = layoutInflater.inflate(R.layout.region_list_item, parent, false);
    } else {
      container = convertView;
    }

    TextView regionNameText = (TextView) container.findViewById(R.id.region_list_item_region_name);
    ImageView regionImageView = (ImageView) container.findViewById(R.id.region_list_item_region_image);
    String regionName = item.getRegionName();
    regionNameText.setText(regionName);

    // Zero marks that no name matched. The equals checks are exact and case-sensitive, so "west"
    // gets no thumbnail.
    int imageResourceId = 0;
    if (regionName.equals("Northeast")) {
      imageResourceId = R.drawable.northeast_thumbnail;
    } else if (regionName.equals("West")) {
      imageResourceId = R.drawable.west_thumbnail;
    } else if (regionName.equals("Midwest")) {
      imageResourceId = R.drawable.midwest_thumbnail;
    } else if (regionName.equals("South")) {
      imageResourceId = R.drawable.south_thumbnail;
    }
    // With no match, the image view keeps whatever drawable it already had, which on a recycled
    // row is the previous region's thumbnail.
    if (imageResourceId != 0) {
      regionImageView.setImageDrawable(getContext().getResources().getDrawable(imageResourceId));
    }
    return container;
  }
}
