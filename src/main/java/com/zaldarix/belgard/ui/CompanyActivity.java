/*
 * Shows the company screen inside a menu drawer, with one button that opens the company website in
 * a browser. Back closes the drawer first when MenuUtil asks for it.
 */
package com.zaldarix.belgard.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.util.MenuUtil;
import com.viewpagerindicator.TabPageIndicator;

import net.simonvt.menudrawer.MenuDrawer;

public class CompanyActivity extends RoboSherlockFragmentActivity {

	private MenuDrawer menuDrawer;
	private ViewPager viewPager;
	private TabPageIndicator tabPageIndicator;
	private Button btn_belgard;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        getSupportActionBar().setTitle(R.string.app_name);
		
		// The button is looked up only after the drawer is built with the company layout.
		this.menuDrawer = MenuUtil.buildMenuDrawer(this, R.layout.company);
		btn_belgard = (Button)findViewById(R.id.btnBelgard);
		btn_belgard.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View vw)
			{
				Uri uriUrl = Uri.parse("http://www.pavers.example");
				// Opens the site in whatever app handles ACTION_VIEW for the URI.
				Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
				startActivity(launchBrowser);
			}
		});        
    }

	@Override
	public void onBackPressed() {
		if (MenuUtil.handleOnBackPressed(menuDrawer)) {
			super.onBackPressed();
		}
	}
	
}
