/*
 * Builds the home screen from a pager whose adapter is told whether the device is in landscape.
 * The pager is placed inside the side menu drawer, which the home icon toggles and the back key
 * closes before leaving.
 */
package com.zaldarix.belgard.ui;

import android.content.res.Configuration;
import android.location.Criteria;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.zaldarix.belgard.adapter.MainPagerAdapter;
import com.zaldarix.belgard.pager.HackyViewPager;
import com.zaldarix.belgard.util.MenuUtil;

import net.simonvt.menudrawer.MenuDrawer;

public class MainActivity extends RoboSherlockFragmentActivity implements View.OnTouchListener {

    private static final long ANIM_VIEWPAGER_DELAY = 2500;

    private ViewPager viewPager;
    private MenuDrawer menuDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager = new HackyViewPager(this);
        // The adapter gets true only in landscape; the orientation is read once, when the activity
        // is created.
        viewPager.setAdapter(new MainPagerAdapter(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        viewPager.setOnTouchListener(this);

        // The pager object itself becomes the drawer's content, so no layout resource is inflated.
        menuDrawer = MenuUtil.buildMenuDrawer(this, viewPager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon opens or closes the drawer; everything else goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            menuDrawer.toggleMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (MenuUtil.handleOnBackPressed(menuDrawer)) {
            super.onBackPressed();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the pager still handles its own swipes.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
