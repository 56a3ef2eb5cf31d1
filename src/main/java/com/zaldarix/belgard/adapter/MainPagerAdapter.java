/*
 * Supplies a ViewPager with zoomable homepage images that cycle through the four bundled
 * drawables. Each page is a fresh ImageView wrapped by a PhotoViewAttacher, added to the container
 * on instantiation and removed again on destruction. The view itself serves as the page key, and
 * orientation, fixed at construction, picks how images are scaled.
 */
package com.zaldarix.belgard.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldarix.belgard.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MainPagerAdapter extends PagerAdapter {

  public static final int[] DRAWABLES = { R.drawable.homepage_1,
                                          R.drawable.homepage_2,
                                          R.drawable.homepage_3,
                                          R.drawable.homepage_4 };

  /**
   * Repeats the drawable set five times, giving 4 * 5 = 20 pages; position 6 shows DRAWABLES[6 %
   * 4], which is homepage_3.
   */
  public static final int NUM_PAGES = DRAWABLES.length * 5;

  private boolean isLandscape;

  public MainPagerAdapter(boolean isLandscape) {
    this.isLandscape = isLandscape;
  }

  @Override
  public int getCount() {
    return NUM_PAGES;
  }

  @Override
  public View instantiateItem(ViewGroup container, int position) {
    ImageView imageView = new ImageView(container.getContext());
    PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
    imageView.setImageResource(DRAWABLES[position % DRAWABLES.length]);
    // Portrait stretches the image to fill the page with FIT_XY, while landscape centers it
    // without scaling.
    if (!isLandscape) {
      attacher.setScaleType(ImageView.ScaleType.FIT_XY);
    } else {
      attacher.setScaleType(ImageView.ScaleType.CENTER);
    }
    // Called after setting the scale type so the attacher applies it to the image already set.
    attacher.update();
    container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    return imageView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Holds because instantiateItem returns the page's ImageView itself as the key object.
    return view == object;
  }
}
