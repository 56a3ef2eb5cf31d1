/*
 * Binds product name photosets to list rows through the inherited name, photo-count and thumbnail
 * row layout.
 */
package com.zaldarix.belgard.adapter;

import android.content.Context;

import com.zaldarix.belgard.entity.ProductName;

import java.util.List;

public class ProductNameListAdapter extends PhotosetListAdapter<ProductName> {

  public ProductNameListAdapter(Context context, List<ProductName> productNames) {
    super(context, productNames);
  }
}
