/*
 * Shows a state-specific catalog PDF in a WebView through the Google Docs viewer, picking the PDF
 * by the state of the device's last known location. States missing from the PDF map fall back to
 * Illinois. Any exception during lookup or loading shows a toast and closes the screen.
 */
package com.zaldarix.belgard.ui;

import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.util.LocationUtil;
import com.zaldarix.belgard.util.MenuUtil;
import com.zaldarix.belgard.util.StateUtil;

import java.net.URLEncoder;

import javax.inject.Inject;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.util.Ln;

public class CatalogActivity extends RoboSherlockFragmentActivity {

	@Inject
	private LocationManager locationManager;
	
	private MenuDrawer menuDrawer;
	
	/**
	 * Must be a key of STATE_TO_PDF_MAP, or the fallback lookup yields no URL and the encode call
	 * fails.
	 */
	private static final String DEFAULT_STATE = "Illinois";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setTitle(R.string.catalog_activity_title);
		getSupportActionBar().setIcon(R.drawable.ic_action_catalog);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		WebView webView = new WebView(this);
		// The WebView itself is the drawer's content, so no layout resource is used.
		this.menuDrawer = MenuUtil.buildMenuDrawer(this, webView);
		
		boolean success = false;
		
		try {
			Address address = LocationUtil.getLastLocation(locationManager, this);
			
			String stateWithHacks = StateUtil.calculateActualState(address);
			// Any state without a PDF entry is swapped for the default before the lookup below.
			stateWithHacks = StateUtil.STATE_TO_PDF_MAP.containsKey(stateWithHacks) ? stateWithHacks : DEFAULT_STATE;
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setPluginsEnabled(true);
			// The PDF address is URL-encoded because it travels as the viewer's url query
			// parameter.
			webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(StateUtil.STATE_TO_PDF_MAP.get(stateWithHacks), "utf-8"));
			success = true;
		} catch (Exception e) {
			Ln.e(e);
		}
		
		// Reached after any failure from the location lookup through loadUrl, since success is set
		// only after loadUrl returns.
		if (!success) {
			Toast.makeText(this, R.string.error_loading_catalog, Toast.LENGTH_SHORT).show();
			finish();
		}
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
}
