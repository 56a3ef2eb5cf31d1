/*
 * Robolectric checks of the app's screens: the home pager's scale in landscape, grouping of photos
 * by title, the back key with the drawer open, the catalog picked for a state, and the toasts for
 * a missing location or a failing service. Each test starts an activity through the inherited
 * support methods, then reads its views, runs the main looper or compares the latest toast with a
 * string resource. The last test overrides RoboGuice's base injector, so activities started after
 * that call are expected to get the throwing HTTP client.
 */
package com.zaldarix.belgard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.inject.util.Modules;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.entity.ProductName;
import com.zaldarix.belgard.entity.YouTubeVideo;
import com.zaldarix.belgard.http.BelgardHttpClient;
import com.zaldarix.belgard.ui.CatalogActivity;
import com.zaldarix.belgard.ui.ColorSwatchesActivity;
import com.zaldarix.belgard.ui.LocatorActivity;
import com.zaldarix.belgard.ui.MainActivity;
import com.zaldarix.belgard.ui.PhotosActivity;
import com.zaldarix.belgard.ui.VideosActivity;
import com.zaldarix.belgard.util.PhotoUtil;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;
import uk.co.senab.photoview.PhotoViewAttacher;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTestSupport {

  @Test
  public void homeCentresItsPagesInLandscape() {
    // The plus sign adds landscape to the current qualifiers; it has to be set before start so the
    // activity is built with landscape resources.
    RuntimeEnvironment.setQualifiers("+land");
    MainActivity main = start(MainActivity.class);
    ViewPager pager = (ViewPager) drawer(main).getContentContainer().getChildAt(0);
    ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, 0);
    assertEquals(ImageView.ScaleType.CENTER, ((PhotoViewAttacher) shadowOf(page).getOnTouchListener()).getScaleType());
  }

  @Test
  public void photosGroupByTitleInFirstSeenOrder() {
    BelgardHttpClient client = new BelgardHttpClient(RuntimeEnvironment.getApplication());
    // The asserts need the Holland Stone group first with two photos and Cobble second, so
    // grouping must keep the order in which each title is first met.
    List<ProductName> products = PhotoUtil.groupPhotosByTitle(client.loadPhotosByTags(new String[] { "Northeast", "Patios" }));
    assertEquals(2, products.size());
    assertEquals("Holland Stone", products.get(0).getPhotosetName());
    assertEquals(2, products.get(0).getPhotos().size());
    assertEquals("Cobble", products.get(1).getPhotosetName());
  }

  @Test
  public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
    ColorSwatchesActivity swatches = start(ColorSwatchesActivity.class);
    MenuDrawer drawer = drawer(swatches);
    drawer.openMenu(false);
    swatches.onBackPressed();
    // Runs the main looper two seconds ahead so that work the drawer posts while closing has run
    // before its visibility is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertFalse(drawer.isMenuVisible());
    assertFalse(swatches.isFinishing());
    swatches.onBackPressed();
    assertTrue(swatches.isFinishing());
  }

  @Test
  public void catalogFallsBackToIllinoisForAStateWithoutOne() throws Exception {
    // Near Boston: with the PlaceTableGeocoder shadow the nearest place is Boston, about 0.005
    // degrees away, so the state is Massachusetts.
    setLastLocation(42.36, -71.06);
    CatalogActivity catalog = start(CatalogActivity.class);
    WebView webView = (WebView) drawer(catalog).getContentContainer().getChildAt(0);
    // The PDF address is compared in encoded form at the end of the loaded URL, so the WebView
    // must load it as the encoded last part of another address.
    assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith(URLEncoder.encode("http://www.pavers.example/catalogs/midwest.pdf", "utf-8")));
  }

  @Test
  public void catalogAndLocatorCloseWithAToastWithoutALocation() throws Exception {
    // No last location is set here; the catalog must already be finishing when start returns,
    // while the locator is only waited on until it finishes.
    CatalogActivity catalog = start(CatalogActivity.class);
    assertTrue(catalog.isFinishing());
    assertEquals(catalog.getString(R.string.error_loading_catalog), ShadowToast.getTextOfLatestToast());
    LocatorActivity locator = start(LocatorActivity.class);
    idleUntil(locator::isFinishing);
    assertEquals(locator.getString(R.string.error_determining_location), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void failedLoadsShowTheirToasts() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    final BelgardHttpClient failing = new BelgardHttpClient(app) {
      @Override
      public List<Photo> loadPhotosByTags(String[] tags) {
        throw new RuntimeException("service down");
      }

      @Override
      public List<YouTubeVideo> loadYouTubeVideos() {
        throw new RuntimeException("service down");
      }
    };
    // Overrides the default module so every injection of BelgardHttpClient gets the throwing
    // instance; this must run before the activities below are started.
    RoboGuice.setBaseApplicationInjector(app, RoboGuice.DEFAULT_STAGE,
        Modules.override(RoboGuice.newDefaultRoboModule(app)).with(binder -> binder.bind(BelgardHttpClient.class).toInstance(failing)));

    start(ColorSwatchesActivity.class);
    idleUntil(() -> app.getString(R.string.error_loading_swatches).equals(ShadowToast.getTextOfLatestToast()));
    start(VideosActivity.class);
    idleUntil(() -> app.getString(R.string.error_loading_videos).equals(ShadowToast.getTextOfLatestToast()));
    PhotosActivity photos = start(PhotosActivity.class);
    // The list must get an adapter before its first row is clicked; the areas toast is expected
    // only after that click.
    idleUntil(() -> photos.getListAdapter() != null);
    click(photos.getListView(), 0);
    idleUntil(() -> app.getString(R.string.error_loading_areas_for_region_toast).equals(ShadowToast.getTextOfLatestToast()));
  }
}
