/*
 * Shows a list of product names, with a title, both supplied by the starting intent. Tapping a
 * name opens the photo list with that product's photos. As in the other list screens, the list
 * layout is placed inside the side menu drawer through the overridden setContentView.
 */
package com.zaldarix.belgard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockListActivity;
import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.adapter.ProductNameListAdapter;
import com.zaldarix.belgard.entity.ProductName;
import com.zaldarix.belgard.service.BelgardService;
import com.zaldarix.belgard.util.ActivityUtil;
import com.zaldarix.belgard.util.MenuUtil;

import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.inject.InjectExtra;

public class ProductListActivity extends RoboSherlockListActivity {

    /**
     * Intent extra keys. Both values are injected during super.onCreate, before onCreate uses
     * them.
     */
    public static final String ABS_TITLE_KEY = "ABS_TITLE";
    public static final String PRODUCT_LIST_KEY = "PRODUCT_LIST";

    @InjectExtra(ABS_TITLE_KEY)
    private String actionBarTitle;
    @InjectExtra(PRODUCT_LIST_KEY)
    private List<ProductName> productNames;

    private MenuDrawer menuDrawer;
    @Inject
    private BelgardService belgardService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(actionBarTitle);
        getSupportActionBar().setIcon(R.drawable.ic_action_photos);
        // No content view is passed to the drawer here; the list layout arrives later through
        // setContentView below.
        menuDrawer = MenuUtil.buildMenuDrawer(this, null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Setting the adapter makes ListActivity supply its list layout, which the setContentView
        // override routes into the drawer.
        setListAdapter(new ProductNameListAdapter(this, productNames));
    }

    @Override
    protected void onListItemClick(ListView listView, View v, int position, long id) {
        ProductName selectedProductName = (ProductName) listView.getItemAtPosition(position);
        // Hands the helper the product's photos, its photoset name, false for the caption flag,
        // and the photos icon, and the helper opens the photo list.
        ActivityUtil.sendToViewPhotoListActivity(selectedProductName.getPhotos(), this,
                selectedProductName.getPhotosetName(), false, R.drawable.ic_action_photos);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Places ListActivity's layout inside the drawer; onContentChanged lets the list view be
        // found there.
        menuDrawer.setContentView(layoutResId);
        onContentChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // The home icon toggles the drawer instead of navigating up.
            case android.R.id.home:
                menuDrawer.toggleMenu();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        if (MenuUtil.handleOnBackPressed(menuDrawer)) {
            super.onBackPressed();
        }
    }
}
