/*
 * Shows the image at an address. A hit in the memory cache is shown at once; a miss is downloaded
 * on a shared pool of three threads, decoded into the cache and then posted back to the UI thread.
 * The url field remembers the latest request, so a result that arrives for an address the view no
 * longer shows is dropped. The cache is created once, lazily, from the application context.
 */
package com.zaldarix.belgard.view;

import android.content.Context;
import android.util.AttributeSet;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import roboguice.util.Ln;
import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.CacheableImageView;

/**
 * Image view that fetches its image off the UI thread and keeps the decoded images in one shared
 * memory cache, so an address already loaded shows again without a fetch.
 */
public class NetworkedCacheableImageView extends CacheableImageView {

  /**
   * At most three downloads run at once across all these views, and further requests wait in the
   * pool's queue.
   */
  private static final ExecutorService FETCHER = Executors.newFixedThreadPool(3);
  private static BitmapLruCache cache;

  private String url;

  public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Shows the image at url. With clearFirst the view is emptied while the image loads, so a
   * recycled row does not show its previous image meanwhile.
   */
  public void loadImage(final String url, boolean clearFirst) {
    // Recorded before the cache lookup, so a download still running for an earlier address will
    // see it has been replaced.
    this.url = url;
    final BitmapLruCache cache = getCache(getContext());
    CacheableBitmapDrawable cached = cache.getFromMemoryCache(url);
    if (cached != null) {
      setImageDrawable(cached);
      return;
    }
    if (clearFirst) {
      // Without clearFirst, the previous image stays visible until the new one arrives.
      setImageDrawable(null);
    }
    FETCHER.execute(new Runnable() {
      @Override
      public void run() {
        try {
          InputStream in = new URL(url).openStream();
          // put decodes the stream into the shared cache and returns the drawable, so the next
          // request for this address is a memory hit.
          final CacheableBitmapDrawable drawable = cache.put(url, in);
          in.close();
          // The drawable is set through post, because view changes must run on the UI thread.
          post(new Runnable() {
            @Override
            public void run() {
              // The view may have been given another address while this one loaded.
              if (url.equals(NetworkedCacheableImageView.this.url)) {
                setImageDrawable(drawable);
              }
            }
          });
        } catch (Exception e) {
          // Failures are only logged, and the view keeps whatever it was showing, which is nothing
          // if clearFirst emptied it.
          Ln.e(e, "Cannot load image %s", url);
        }
      }
    });
  }

  /**
   * synchronized so that two callers starting at the same time cannot build two caches. Using the
   * application context keeps an activity from being held by the static field.
   */
  private static synchronized BitmapLruCache getCache(Context context) {
    if (cache == null) {
      // The memory cache's upper size is taken from the available heap size.
      cache = new BitmapLruCache.Builder(context.getApplicationContext()).setMemoryCacheEnabled(true)
          .setMemoryCacheMaxSizeUsingHeapSize().build();
    }
    return cache;
  }
}
