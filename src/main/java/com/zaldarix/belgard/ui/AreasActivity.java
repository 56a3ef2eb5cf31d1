/*
 * Lists the areas of the region passed in the start intent and, on a tap, opens the product list
 * with that area's photos grouped by title. Content sits inside a side menu drawer; the home
 * button toggles it and back closes it before leaving.
 */
package com.zaldarix.belgard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockListActivity;
import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.adapter.AreaListAdapter;
import com.zaldarix.belgard.entity.Area;
import com.zaldarix.belgard.entity.ProductName;
import com.zaldarix.belgard.entity.Region;
import com.zaldarix.belgard.service.BelgardService;
import com.zaldarix.belgard.util.MenuUtil;
import com.zaldarix.belgard.util.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.inject.InjectExtra;

public class AreasActivity extends RoboSherlockListActivity {
	
	public static final String REGION_KEY = "REGION";
	
	/**
	 * The starting intent must carry a Region under REGION_KEY; onCreate reads it at once for the
	 * title and the area list.
	 */
	@InjectExtra(REGION_KEY)
	private Region region;
	
	@Inject
	private BelgardService belgardService;
	
	private MenuDrawer menuDrawer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(region.getRegionName());
		getSupportActionBar().setIcon(R.drawable.ic_action_photos);
		
		// The drawer must exist before setListAdapter, since the list activity then sets its
		// default content view through the override below, which writes into menuDrawer.
		this.menuDrawer = MenuUtil.buildMenuDrawer(this, null);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Areas come from the region already in the extra; nothing is loaded here.
		updateScreen(region.getRegionAreas());
	}

	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {
		Area selectedArea = (Area) listView.getItemAtPosition(position);
		
		ArrayList<ProductName> productNamesList = PhotoUtil.groupPhotosByTitle(selectedArea.getPhotos());
		
		Intent productIntent = new Intent(this, ProductListActivity.class);
		productIntent.putExtra(ProductListActivity.ABS_TITLE_KEY, selectedArea.getPhotosetName());
		productIntent.putExtra(ProductListActivity.PRODUCT_LIST_KEY, productNamesList);

		startActivity(productIntent);
	}

	private void updateScreen(List<Area> areaList) {
		AreaListAdapter areaListAdapter = new AreaListAdapter(this, areaList);
		setListAdapter(areaListAdapter);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Putting the layout inside the drawer and then calling onContentChanged lets the list
		// activity find its list view in the new hierarchy.
		menuDrawer.setContentView(layoutResID);
		onContentChanged();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			menuDrawer.toggleMenu();
			break;
			
		default:
			returnVal = super.onOptionsItemSelected(item);
			break;
		}
		
		return returnVal;
	}
	
	@Override
	public void onBackPressed() {
		// Default back handling runs only when MenuUtil returns true.
		boolean callOnBackPressed = MenuUtil.handleOnBackPressed(menuDrawer);
		
		if (callOnBackPressed) {
			super.onBackPressed();
		}
	}

}
