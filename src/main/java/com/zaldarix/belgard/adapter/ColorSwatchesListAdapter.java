/*
 * Binds color swatch photosets to list rows through the inherited name, photo-count and thumbnail
 * row layout.
 */
package com.zaldarix.belgard.adapter;

import android.content.Context;

import com.zaldarix.belgard.entity.ColorSwatch;

import java.util.List;

public class ColorSwatchesListAdapter extends PhotosetListAdapter<ColorSwatch> {

  public ColorSwatchesListAdapter(Context context, List<ColorSwatch> colorSwatches) {
    super(context, colorSwatches);
  }
}
