/*
 * Loads the color swatch styles in the background while a progress dialog shows, then lists them;
 * tapping a swatch opens a photo list of its colors. The screen is wrapped in a menu drawer whose
 * toggle and back behavior match the other screens.
 */
package com.zaldarix.belgard.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockListActivity;
import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.adapter.ColorSwatchesListAdapter;
import com.zaldarix.belgard.entity.ColorSwatch;
import com.zaldarix.belgard.service.BelgardService;
import com.zaldarix.belgard.util.ActivityUtil;
import com.zaldarix.belgard.util.MenuUtil;

import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.util.RoboAsyncTask;

public class ColorSwatchesActivity extends RoboSherlockListActivity {
	
	@Inject
	private BelgardService belgardService;
	
	private MenuDrawer menuDrawer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.color_swatches_activity_title);
		getSupportActionBar().setIcon(R.drawable.ic_action_color_swatches);
		
		this.menuDrawer = MenuUtil.buildMenuDrawer(this, null);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Runs on every onCreate, so a recreated activity, for example after rotation, starts a
		// fresh load.
		new LoadColorSwatchesAsyncTask().execute();
	}

	private void updateScreen(List<ColorSwatch> colorSwatchStyleList) {
		ColorSwatchesListAdapter colorSwatchStyleListAdapter = new ColorSwatchesListAdapter(this, colorSwatchStyleList);
		setListAdapter(colorSwatchStyleListAdapter);
	}

	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {
		ColorSwatch selectedSwatch = (ColorSwatch) listView.getItemAtPosition(position);
		// Each swatch's photos carry only their color as title, set by the service when grouping.
		ActivityUtil.sendToViewPhotoListActivity(selectedSwatch.getPhotos(), this, selectedSwatch.getPhotosetName(), true, R.drawable.ic_action_color_swatches);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Called by the list activity when the adapter is set, so the drawer built in onCreate
		// wraps the list.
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
		boolean callOnBackPressed = MenuUtil.handleOnBackPressed(menuDrawer);
		
		if (callOnBackPressed) {
			super.onBackPressed();
		}
	}
	
	/**
	 * The task runs onPreExecute on the UI thread, call in the background, then onSuccess or
	 * onException, and onFinally last in either case.
	 */
	private class LoadColorSwatchesAsyncTask extends RoboAsyncTask<List<ColorSwatch>> {

		private ProgressDialog loadingDialog;
		
		protected LoadColorSwatchesAsyncTask() {
			super(ColorSwatchesActivity.this);
		}

		@Override
		protected void onPreExecute() throws Exception {
			// Indeterminate and not cancelable, so the user waits until onFinally dismisses it.
			loadingDialog = ProgressDialog.show(ColorSwatchesActivity.this, "", getString(R.string.loading_swatches_text), true, false);
		}
		
		@Override
		public List<ColorSwatch> call() throws Exception {
			// Runs off the UI thread, so the service's HTTP calls don't block the screen.
			return belgardService.loadColorSwatchStyles();
		}
		
		@Override
		protected void onSuccess(List<ColorSwatch> colorSwatchStyleList) throws Exception {
			// An empty result shows an empty list and no error toast.
			updateScreen(colorSwatchStyleList);
		}

		@Override
		protected void onException(Exception e) throws RuntimeException {
			// On failure no adapter is set; the user sees only the toast.
			Toast.makeText(ColorSwatchesActivity.this, R.string.error_loading_swatches, Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onFinally() throws RuntimeException {
			// Guards the case where onPreExecute failed before the dialog was assigned.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

}
