/*
 * A pager that catches IllegalArgumentException from its parent's touch interception and logs it
 * instead of letting it propagate.
 */
package com.zaldarix.belgard.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import roboguice.util.Ln;

/**
 * ViewPager for pages with PhotoViewAttacher: a multi-touch gesture can make the pager's touch
 * interception throw IllegalArgumentException, which this pager logs and ignores.
 */
public class HackyViewPager extends ViewPager {

  public HackyViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      Ln.w(e);
      // Returning false means the pager does not take over the gesture, so the page's own touch
      // handling keeps receiving it.
      return false;
    }
  }
}
