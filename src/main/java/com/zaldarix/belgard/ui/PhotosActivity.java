/*
 * Lists regions loaded in the background from the injected service. When a region is tapped, it
 * loads that region's areas and opens AreasActivity with the region. Each tap starts its own task,
 * which shows a progress dialog while it works. The task reuses the region's cached areas when it
 * has any and otherwise fetches them. The areas are written back into the region before the region
 * is sent as an extra, so the next screen receives them with it.
 */
package com.zaldarix.belgard.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockListActivity;
import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.adapter.RegionAdapter;
import com.zaldarix.belgard.entity.Area;
import com.zaldarix.belgard.entity.Region;
import com.zaldarix.belgard.service.BelgardService;
import com.zaldarix.belgard.util.MenuUtil;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.util.RoboAsyncTask;

public class PhotosActivity extends RoboSherlockListActivity {

    private MenuDrawer menuDrawer;
    @Inject
    private BelgardService belgardService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.photos_activity_title);
        getSupportActionBar().setIcon(R.drawable.ic_action_photos);
        // No content view is passed to the drawer here. The list layout arrives later through the
        // overridden setContentView below.
        menuDrawer = MenuUtil.buildMenuDrawer(this, null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Regions load in the background; the list stays empty until onSuccess sets the adapter.
        new LoadRegionsAsyncTask().execute();
    }

    private void updateScreen(List<Region> regions) {
        setListAdapter(new RegionAdapter(this, regions));
    }

    /**
     * ListActivity supplies its own list layout through this method when an adapter is set without
     * a layout. Routing that layout into the drawer keeps the list inside the side menu.
     * onContentChanged lets the list activity find the list view in the new content.
     */
    @Override
    public void setContentView(int layoutResId) {
        menuDrawer.setContentView(layoutResId);
        onContentChanged();
    }

    @Override
    protected void onListItemClick(ListView listView, View v, int position, long id) {
        Region regionSelected = (Region) listView.getItemAtPosition(position);
        // Each tap starts its own loading task for the tapped region.
        new RegionPhotoLoadingAsyncTask(regionSelected).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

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

    private class LoadRegionsAsyncTask extends RoboAsyncTask<List<Region>> {

        protected LoadRegionsAsyncTask() {
            super(PhotosActivity.this);
        }

        @Override
        public List<Region> call() throws Exception {
            return belgardService.loadRegions();
        }

        @Override
        protected void onSuccess(List<Region> regions) throws Exception {
            updateScreen(regions);
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            Toast.makeText(PhotosActivity.this, R.string.error_loading_regions, Toast.LENGTH_SHORT).show();
        }
    }

    private class RegionPhotoLoadingAsyncTask extends RoboAsyncTask<List<Area>> {

        private ProgressDialog progressDialog;
        private Region region;

        protected RegionPhotoLoadingAsyncTask(Region region) {
            super(PhotosActivity.this);
            this.region = region;
        }

        @Override
        protected void onPreExecute() throws Exception {
            // An indeterminate dialog with a blank title. onFinally dismisses it whether the task
            // succeeds or fails.
            progressDialog = ProgressDialog.show(PhotosActivity.this, "", getString(R.string.loading_areas_dialog), true);
        }

        @Override
        public List<Area> call() throws Exception {
            // Cached areas are copied because onSuccess clears the region's list before adding the
            // result back. If the same list were returned, clear() would empty it and addAll would
            // then add nothing.
            List<Area> regionAreas = region.getRegionAreas();
            return regionAreas != null && !regionAreas.isEmpty() ? new ArrayList<Area>(regionAreas)
                    : belgardService.loadAreasForRegion(region);
        }

        @Override
        protected void onSuccess(List<Area> areas) throws Exception {
            // Replaces the region's areas with the result. The region sent in the extra then
            // carries them, and a later tap on the same region reuses them without calling the
            // service.
            region.getRegionAreas().clear();
            region.getRegionAreas().addAll(areas);
            Intent showAreaIntent = new Intent(PhotosActivity.this, AreasActivity.class);
            showAreaIntent.putExtra(AreasActivity.REGION_KEY, region);
            startActivity(showAreaIntent);
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            // On failure only a toast is shown, and no activity is started.
            Toast.makeText(PhotosActivity.this, R.string.error_loading_areas_for_region_toast, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onFinally() throws RuntimeException {
            // Null when onPreExecute never created the dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
