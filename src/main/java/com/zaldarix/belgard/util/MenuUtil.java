/*
 * Builds the navigation drawer that the screens share, and also provides a share action item. Each
 * row pairs a menu_entries title with the screen at the same index of MENU_TARGETS; rows are shown
 * through an ArrayAdapter, and DefaultMenuListItemClickListener receives the taps. Screens build
 * the drawer in onCreate and send Back through handleOnBackPressed, so that Back first closes an
 * open drawer. Content is either a view given at build time or set afterwards on the returned
 * drawer.
 */
package com.zaldarix.belgard.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.callback.DefaultMenuListItemClickListener;
import com.zaldarix.belgard.entity.MenuItem;
import com.zaldarix.belgard.ui.CatalogActivity;
import com.zaldarix.belgard.ui.ColorSwatchesActivity;
import com.zaldarix.belgard.ui.CompanyActivity;
import com.zaldarix.belgard.ui.LocatorActivity;
import com.zaldarix.belgard.ui.MainActivity;
import com.zaldarix.belgard.ui.PhotosActivity;
import com.zaldarix.belgard.ui.VideosActivity;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

public class MenuUtil {

  /**
   * The screens the drawer opens, in the order of the menu_entries strings.
   */
  private static final Class[] MENU_TARGETS = { MainActivity.class, PhotosActivity.class, ColorSwatchesActivity.class,
      VideosActivity.class, CatalogActivity.class, LocatorActivity.class, CompanyActivity.class };

  /**
   * Attaches a drawer holding the app's menu to the activity and sets the content when one is
   * given.
   */
  public static MenuDrawer buildMenuDrawer(Activity activity, View content) {
    // attach puts the drawer in the activity's content frame, where the tests find it as the first
    // child of android.R.id.content.
    MenuDrawer menuDrawer = MenuDrawer.attach(activity);
    String[] titles = activity.getResources().getStringArray(R.array.menu_entries);
    List<MenuItem> menuItems = new ArrayList<MenuItem>();
    // menu_entries must not have more items than this array, or MENU_TARGETS[i] throws
    // ArrayIndexOutOfBoundsException. With fewer items, the trailing screens simply get no row.
    for (int i = 0; i < titles.length; i++) {
      menuItems.add(new MenuItem(titles[i], MENU_TARGETS[i]));
    }
    // Each call creates a new list, so every activity has its own drawer menu.
    ListView menuList = new ListView(activity);
    menuList.setAdapter(new ArrayAdapter<MenuItem>(activity, android.R.layout.simple_list_item_1, menuItems));
    menuList.setOnItemClickListener(new DefaultMenuListItemClickListener(activity));
    menuDrawer.setMenuView(menuList);
    // With null the content frame stays empty until the caller sets content itself, as
    // VideosActivity does through its setContentView override.
    if (content != null) {
      menuDrawer.setContentView(content);
    }
    return menuDrawer;
  }

  public static MenuDrawer buildMenuDrawer(Activity activity, int layoutResId) {
    // Builds the drawer without content, then inflates the layout into its content area.
    MenuDrawer menuDrawer = buildMenuDrawer(activity, null);
    menuDrawer.setContentView(layoutResId);
    return menuDrawer;
  }

  /**
   * Closes an open menu and returns false; returns true when the default Back handling should run.
   */
  public static boolean handleOnBackPressed(MenuDrawer menuDrawer) {
    // Returning false tells the caller to skip super.onBackPressed, so this Back press only closes
    // the menu.
    if (menuDrawer.isMenuVisible()) {
      menuDrawer.closeMenu();
      return false;
    }
    return true;
  }

  /**
   * Adds an action item that offers the text through a share chooser.
   */
  public static void addShareButton(final Activity activity, Menu menu, String subject, String text, int titleResId) {
    // The intent is built once, when the item is added, so the subject and text are fixed at that
    // moment.
    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    menu.add(titleResId)
        .setOnMenuItemClickListener(new com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
            // The chooser wraps the share intent as its EXTRA_INTENT and uses the item's title as
            // its heading.
            activity.startActivity(Intent.createChooser(shareIntent, item.getTitle()));
            return true;
          }
        })
        .setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
  }
}
