/*
 * Walks each screen from end to end against the local server's responses: the launcher home pager,
 * drawer navigation, the chain from region to area to product to grid to single photo, swatches,
 * catalog, locator, the company link and videos. The chained tests share openSouthAreas,
 * openPatioProducts and openPlankGrid; each helper builds on the one before by clicking a row and
 * following the intent that was started. Expected names, counts and coordinates come from the
 * server's data, so the two must change together.
 */
package com.zaldarix.belgard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.entity.ProductName;
import com.zaldarix.belgard.entity.Region;
import com.zaldarix.belgard.ui.AreasActivity;
import com.zaldarix.belgard.ui.CatalogActivity;
import com.zaldarix.belgard.ui.ColorSwatchesActivity;
import com.zaldarix.belgard.ui.CompanyActivity;
import com.zaldarix.belgard.ui.LocatorActivity;
import com.zaldarix.belgard.ui.PhotoGridActivity;
import com.zaldarix.belgard.ui.PhotosActivity;
import com.zaldarix.belgard.ui.ProductListActivity;
import com.zaldarix.belgard.ui.SinglePhotoActivity;
import com.zaldarix.belgard.ui.VideosActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoViewAttacher;

/** One test a job, from the job's screen. */
public class JobsTest extends AppTestSupport {

  @Test
  public void homeStartsFromTheLauncherAndCyclesFourImagesOverTwentyPages() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The launcher intent comes from the package manager, so this checks the manifest's launcher
    // entry rather than a class picked by the test.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    android.app.Activity main = start(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch);
    // The pager is the single child of the drawer's content container.
    ViewPager pager = (ViewPager) drawer(main).getContentContainer().getChildAt(0);
    assertEquals(20, pager.getAdapter().getCount());
    // With four images repeating, page 5 maps to 5 % 4 = 1, the second image, homepage_2.
    ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, 5);
    assertEquals(R.drawable.homepage_2, shadowOf(page.getDrawable()).getCreatedFromResId());
    // PhotoViewAttacher sits on the page as its touch listener, scaling with FIT_XY.
    assertEquals(ImageView.ScaleType.FIT_XY, ((PhotoViewAttacher) shadowOf(page).getOnTouchListener()).getScaleType());
  }

  @Test
  public void drawerListsTheScreensTogglesOnHomeAndOpensTheTappedScreen() throws Exception {
    PhotosActivity photos = start(PhotosActivity.class);
    MenuDrawer drawer = drawer(photos);
    ListView menu = (ListView) drawer.getMenuView();
    List<String> entries = new ArrayList<String>();
    for (int i = 0; i < menu.getCount(); i++) {
      entries.add(menu.getItemAtPosition(i).toString());
    }
    // The row order matches MENU_TARGETS index for index.
    assertEquals("[Home, Photos, Color swatches, Videos, Catalog, Locator, Company]", entries.toString());
    // Tapping home toggles the drawer, and the wait lasts until the drawer reports it is visible.
    shadowOf(photos).clickMenuItem(android.R.id.home);
    idleUntil(drawer::isMenuVisible);
    // Row 3 is Videos, so the next intent must name VideosActivity.
    click(menu, 3);
    assertEquals(VideosActivity.class.getName(), next(photos).getComponent().getClassName());
  }

  @Test
  public void regionsListWithThumbnailsAndATapLoadsTheRegionsAreas() throws Exception {
    PhotosActivity photos = start(PhotosActivity.class);
    // The regions arrive asynchronously, so the test waits for the adapter before reading any
    // rows.
    idleUntil(() -> photos.getListAdapter() != null);
    ListView list = photos.getListView();
    // The four rows follow REGION_NAMES, which puts South at row 3.
    assertEquals(4, list.getCount());
    View south = row(list, 3);
    assertEquals("South", text(south, R.id.region_list_item_region_name));
    ImageView thumbnail = (ImageView) south.findViewById(R.id.region_list_item_region_image);
    // The thumbnail is a drawable resource, not a downloaded image.
    assertEquals(R.drawable.south_thumbnail, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    click(list, 3);
    // Tapping a region passes the whole Region as a Serializable extra.
    Region region = (Region) next(photos).getSerializableExtra(AreasActivity.REGION_KEY);
    assertEquals("South", region.getRegionName());
    assertEquals("Patios", region.getRegionAreas().get(0).getPhotosetName());
    assertEquals("Walkways", region.getRegionAreas().get(1).getPhotosetName());
    // South comes back with two areas, not all four REGION_AREAS names.
    assertEquals(2, region.getRegionAreas().size());
  }

  @Test
  public void areasCountTheirStylesAndATapOpensTheProducts() throws Exception {
    // The helper taps South and follows the intent to the areas screen.
    AreasActivity areas = openSouthAreas();
    assertEquals("South", areas.getSupportActionBar().getTitle());
    // Row 1, Walkways, counts its products as styles.
    assertEquals("2 styles", text(row(areas.getListView(), 1), R.id.photoset_list_item_photo_count));
    click(areas.getListView(), 1);
    Intent intent = next(areas);
    // The tapped area's name becomes the product screen's title, and its products are passed as a
    // Serializable list.
    assertEquals("Walkways", intent.getStringExtra(ProductListActivity.ABS_TITLE_KEY));
    List<ProductName> products = (List<ProductName>) intent.getSerializableExtra(ProductListActivity.PRODUCT_LIST_KEY);
    assertEquals("Tumbled Square", products.get(0).getPhotosetName());
    assertEquals("Cobble", products.get(1).getPhotosetName());
  }

  @Test
  public void productsCountTheirPhotosAndATapOpensTheGridWithoutCaptions() throws Exception {
    // This reaches Patios by tapping row 0 of South's areas.
    ProductListActivity products = openPatioProducts();
    View plank = row(products.getListView(), 0);
    assertEquals("Plank", text(plank, R.id.photoset_list_item_set_name));
    // The count on a product row is the number of its photos.
    assertEquals("2 photos", text(plank, R.id.photoset_list_item_photo_count));
    click(products.getListView(), 0);
    Intent grid = next(products);
    assertEquals("Plank", grid.getStringExtra(PhotoGridActivity.PHOTO_LIST_ABS_TITLE_KEY));
    // The default is true, so this passes only if the extra is present and set to false.
    assertEquals(false, grid.getBooleanExtra(PhotoGridActivity.PHOTO_LIST_SHOW_CAPTION_KEY, true));
    assertEquals(2, ((List<Photo>) grid.getSerializableExtra(PhotoGridActivity.PHOTO_LIST_EXTRA_KEY)).size());
  }

  @Test
  public void photoGridShowsTwoColumnsAndATapOpensThePhoto() throws Exception {
    PhotoGridActivity grid = openPlankGrid();
    GridView gridView = (GridView) grid.findViewById(R.id.photo_grid_view);
    assertEquals("Plank", grid.getSupportActionBar().getTitle());
    // The grid is set to two columns, and both Plank photos appear.
    assertEquals(2, gridView.getNumColumns());
    assertEquals(2, gridView.getCount());
    // With captions turned off, the caption view in a grid cell is GONE.
    assertEquals(View.GONE, row(gridView, 0).findViewById(R.id.single_photo_grid_image_title).getVisibility());
    click(gridView, 1);
    Photo photo = (Photo) next(grid).getSerializableExtra(SinglePhotoActivity.PHOTO_EXTRA_KEY);
    // Photo has no equals, so the two are compared through toString, which covers id, title and
    // address.
    assertEquals(gridView.getItemAtPosition(1).toString(), photo.toString());
  }

  @Test
  public void singlePhotoShowsItsTitleAndSharesItsPageAddress() throws Exception {
    PhotoGridActivity grid = openPlankGrid();
    click((GridView) grid.findViewById(R.id.photo_grid_view), 0);
    // Tapping the first photo and following the intent starts the single-photo screen with that
    // photo.
    SinglePhotoActivity single = follow(grid, SinglePhotoActivity.class);
    assertEquals("Plank", text(single.getWindow().getDecorView(), R.id.single_photo_photo_title));
    // The share item sits in the options menu. The share intent arrives wrapped inside the chooser
    // as its EXTRA_INTENT.
    clickOptionsItem(single, R.string.share_photo);
    Intent chooser = shadowOf(single).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The shared text ends with a newline followed by the page address built from owner and id.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://www.flickr.com/photos/pavers/13"));
  }

  @Test
  public void colorSwatchesGroupKnownStylesInOrderAndOpenTheColoursWithCaptions() throws Exception {
    ColorSwatchesActivity swatches = start(ColorSwatchesActivity.class);
    // The swatches are also loaded in the background, so the test waits for the adapter.
    idleUntil(() -> swatches.getListAdapter() != null);
    ListView list = swatches.getListView();
    // Only two groups appear even though four style codes are known.
    assertEquals(2, list.getCount());
    // Cobble comes before Holland Stone, which is the name order ColorSwatch.compareTo gives and
    // not the map's insertion order.
    assertEquals("Cobble", text(row(list, 0), R.id.photoset_list_item_set_name));
    assertEquals("Holland Stone", text(row(list, 1), R.id.photoset_list_item_set_name));
    assertEquals("2 photos", text(row(list, 1), R.id.photoset_list_item_photo_count));
    click(list, 1);
    Intent grid = next(swatches);
    // The default is false, so this passes only if captions are explicitly turned on for colours.
    assertTrue(grid.getBooleanExtra(PhotoGridActivity.PHOTO_LIST_SHOW_CAPTION_KEY, false));
    List<Photo> colours = (List<Photo>) grid.getSerializableExtra(PhotoGridActivity.PHOTO_LIST_EXTRA_KEY);
    assertEquals("Charcoal", colours.get(0).getTitle());
    assertEquals("Sand", colours.get(1).getTitle());
  }

  @Test
  public void catalogShowsTheStatesPdfThroughTheDocsViewer() throws Exception {
    // A point in Atlanta is geocoded to Georgia, which maps to the south catalog.
    setLastLocation(33.76, -84.39);
    CatalogActivity catalog = start(CatalogActivity.class);
    WebView webView = (WebView) drawer(catalog).getContentContainer().getChildAt(0);
    // The PDF address is URL-encoded and appended after the viewer prefix.
    assertEquals("https://docs.google.com/gview?embedded=true&url="
        + URLEncoder.encode("http://www.pavers.example/catalogs/south.pdf", "utf-8"), shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void locatorMarksContactsByTypeShowsATappedOneAndSearchesByZip() throws Exception {
    // A point in Chicago. The camera is expected to centre on this latitude.
    setLastLocation(41.88, -87.63);
    LocatorActivity locator = start(LocatorActivity.class);
    GoogleMap map = ((SupportMapFragment) locator.getSupportFragmentManager().findFragmentById(R.id.locator_map_view)).getMap();
    // Markers are added only after the background locator load, so the test waits for the first
    // one.
    idleUntil(() -> !map.getMarkers().isEmpty());
    Map<String, Float> hues = new LinkedHashMap<String, Float>();
    for (Marker marker : map.getMarkers()) {
      hues.put(marker.getTitle(), marker.getHue());
    }
    Map<String, Float> expected = new LinkedHashMap<String, Float>();
    // The colour follows the contact type: two markers are green, the two design centres are
    // violet, and one is orange. The Atlanta design centre appears even for a Chicago search.
    expected.put("Lakeside Hardscapes", BitmapDescriptorFactory.HUE_GREEN);
    expected.put("Prairie Patio Co", BitmapDescriptorFactory.HUE_GREEN);
    expected.put("Design Center Chicago", BitmapDescriptorFactory.HUE_VIOLET);
    expected.put("Design Center Atlanta", BitmapDescriptorFactory.HUE_VIOLET);
    expected.put("Windy City Stone Supply", BitmapDescriptorFactory.HUE_ORANGE);
    assertEquals(expected, hues);
    assertEquals(41.88, map.getCamera().target.latitude, 1e-9);

    // Marker 4 is the fifth, the orange one. Tapping it fills the description with name, address
    // and phone, one per line.
    map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(4));
    assertEquals("Windy City Stone Supply\n800 W Fulton St, Chicago, IL 60607\n312-555-0113",
        text(locator.getWindow().getDecorView(), R.id.locator_selection_description));

    clickOptionsItem(locator, R.string.search);
    // The search item opens a dialog whose text field takes the zip code.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.locator_zip_search_edit)).setText("30303");
    // After confirming, the markers are replaced, and the test waits until the first one carries
    // the new search's first name.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idleUntil(() -> map.getMarkers().get(0).getTitle().equals("Peach State Pavers"));
    // This search yields four markers in all.
    assertEquals(4, map.getMarkers().size());
  }

  @Test
  public void companyButtonOpensTheWebsite() {
    CompanyActivity company = start(CompanyActivity.class);
    // The button starts an ACTION_VIEW intent for the website's address.
    company.findViewById(R.id.btnBelgard).performClick();
    Intent browse = shadowOf(company).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browse.getAction());
    assertEquals("http://www.pavers.example", browse.getDataString());
  }

  @Test
  public void videosListTitleLengthAndViewCount() throws Exception {
    VideosActivity videos = start(VideosActivity.class);
    idleUntil(() -> videos.getListAdapter() != null);
    View first = row(videos.getListView(), 0);
    assertEquals("Laying a patio", text(first, R.id.youtube_video_title));
    // 185 seconds is shown as "3:05".
    assertEquals("3:05", text(first, R.id.youtube_video_length));
    // The view count is shown with a thousands separator and the word "views".
    assertEquals("12,345 views", text(first, R.id.youtube_video_view_count));
  }

  /**
   * The regions must be loaded before row 3, South, can be tapped.
   */
  static AreasActivity openSouthAreas() throws Exception {
    PhotosActivity photos = start(PhotosActivity.class);
    idleUntil(() -> photos.getListAdapter() != null);
    click(photos.getListView(), 3);
    return follow(photos, AreasActivity.class);
  }

  static ProductListActivity openPatioProducts() throws Exception {
    AreasActivity areas = openSouthAreas();
    // Row 0 of South's areas is Patios.
    click(areas.getListView(), 0);
    return follow(areas, ProductListActivity.class);
  }

  static PhotoGridActivity openPlankGrid() throws Exception {
    ProductListActivity products = openPatioProducts();
    // Row 0 of the patio products is Plank.
    click(products.getListView(), 0);
    return follow(products, PhotoGridActivity.class);
  }
}
