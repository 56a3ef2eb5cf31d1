/*
 * Shows a grid of photos supplied by the starting intent and opens a single-photo screen for the
 * tapped one. Four extras supply the photo list, the action-bar title, the icon resource and the
 * caption flag. They are injected during super.onCreate, before the rest of onCreate reads all
 * four. The home icon toggles the side menu drawer, and back closes the drawer before leaving.
 */
package com.zaldarix.belgard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockActivity;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.adapter.PhotoGridAdapter;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.util.MenuUtil;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.inject.InjectExtra;

public class PhotoGridActivity extends RoboSherlockActivity implements AdapterView.OnItemClickListener {

    /**
     * Keys that callers put into the starting intent. onCreate uses every one of these values, and
     * the icon id is unboxed there.
     */
    public static final String PHOTO_LIST_EXTRA_KEY = "photo_list";
    public static final String PHOTO_LIST_ABS_TITLE_KEY = "abs_title";
    public static final String PHOTO_LIST_ICON_KEY = "icon";
    public static final String PHOTO_LIST_SHOW_CAPTION_KEY = "show_caption";

    @InjectExtra(PHOTO_LIST_EXTRA_KEY)
    private ArrayList<Photo> photos;
    @InjectExtra(PHOTO_LIST_ABS_TITLE_KEY)
    private String actionBarTitle;
    @InjectExtra(PHOTO_LIST_SHOW_CAPTION_KEY)
    private Boolean showCaption;
    @InjectExtra(PHOTO_LIST_ICON_KEY)
    private Integer iconDrawableId;

    private GridView gridView;
    private MenuDrawer menuDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid is looked up only after the drawer has been built around the photo_grid layout.
        menuDrawer = MenuUtil.buildMenuDrawer(this, R.layout.photo_grid);
        gridView = (GridView) findViewById(R.id.photo_grid_view);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(actionBarTitle);
        supportActionBar.setIcon(getResources().getDrawable(iconDrawableId));
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The adapter receives the injected photo list and caption flag.
        gridView.setAdapter(new PhotoGridAdapter(this, photos, showCaption));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The home icon toggles the drawer instead of navigating up.
        switch (item.getItemId()) {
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
        boolean callOnBackPressed = MenuUtil.handleOnBackPressed(menuDrawer);
        if (callOnBackPressed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent singlePhotoIntent = new Intent(this, SinglePhotoActivity.class);
        // The tapped photo is read back from the adapter and sent under the key that
        // SinglePhotoActivity injects.
        singlePhotoIntent.putExtra(SinglePhotoActivity.PHOTO_EXTRA_KEY, (Photo) parent.getItemAtPosition(position));
        startActivity(singlePhotoIntent);
    }
}
