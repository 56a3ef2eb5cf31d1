/*
 * A base for screen tests under Robolectric. Before any test runs, it waits for the local server.
 * Its static helpers start activities, run the main looper until a condition holds, follow started
 * intents, click list rows and options items, find the drawer, and set a last known location.
 * Loading happens on real background threads, so tests poll with idleUntil instead of idling once.
 */
package com.zaldarix.belgard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Drives the app's screens under Robolectric against the replacement server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

  @BeforeClass
  public static void waitForServer() throws Exception {
    // Tries port 8089 every 200 ms and returns on the first connection that succeeds. After 30 s
    // the last connection error is rethrown and the whole class fails. try-with-resources closes
    // each probe socket.
    for (long deadline = System.currentTimeMillis() + 30_000; ; Thread.sleep(200)) {
      try (Socket socket = new Socket("localhost", 8089)) {
        return;
      } catch (Exception e) {
        if (System.currentTimeMillis() > deadline) throw e;
      }
    }
  }

  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // Each wait is limited to 10 s. After that it fails with "timed out" instead of hanging.
    long deadline = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
      // Idling the main looper runs queued callbacks, such as async task results and posted
      // runnables, which is what lets the condition become true.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
    // One last idle runs anything queued by the step that satisfied the condition.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static <T extends Activity> T start(Class<T> type, Intent intent) {
    // setup drives the activity through create, start, resume and visible.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static <T extends Activity> T start(Class<T> type) {
    return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
  }

  /** The screen that the activity started next, started in its turn. */
  static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
    Intent intent = next(from);
    // Checks that the started intent names the expected class before starting that class with the
    // same intent and its extras.
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return start(type, intent);
  }

  static Intent next(Activity from) throws InterruptedException {
    // Screens can start activities from background results, so this waits. Peeking leaves the
    // intent in place, and getNextStartedActivity then removes it.
    idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
    return shadowOf(from).getNextStartedActivity();
  }

  static void click(AdapterView<?> list, int position) {
    // The row's id is passed equal to its position.
    list.performItemClick(row(list, position), position, position);
  }

  static View row(AdapterView<?> list, int position) {
    // Builds a new row from the adapter instead of reading a laid-out child, so this works even
    // before the list has been measured.
    return list.getAdapter().getView(position, null, list);
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /** Clicks the options menu's item with that title, as a tap on the action bar does. */
  static void clickOptionsItem(Activity activity, int titleResId) {
    RoboMenu menu = new RoboMenu(activity);
    // Lets the activity fill a fake options menu and clicks the item found by its title text.
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    menu.findMenuItem(activity.getString(titleResId)).click();
  }

  static MenuDrawer drawer(Activity activity) {
    // Relies on MenuDrawer.attach having placed the drawer as the first child of the content
    // frame.
    return (MenuDrawer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  static void setLastLocation(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    // The current time makes this the newest stored location, which is the one LocationUtil picks.
    location.setTime(System.currentTimeMillis());
    Context app = RuntimeEnvironment.getApplication();
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
  }
}
