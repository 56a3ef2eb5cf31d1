/*
 * Shows the channel's videos in a list placed inside the navigation drawer. onCreate builds the
 * drawer first and then starts a RoboAsyncTask: its call runs off the UI thread and fetches the
 * videos through the service, then onSuccess installs the adapter on the UI thread. On failure a
 * toast appears and the list stays empty. setContentView is overridden to put content into the
 * drawer's content area, so it depends on menuDrawer existing already.
 */
package com.zaldarix.belgard.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockListActivity;
import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.adapter.YouTubeVideoAdapter;
import com.zaldarix.belgard.entity.YouTubeVideo;
import com.zaldarix.belgard.service.BelgardService;
import com.zaldarix.belgard.util.MenuUtil;

import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.util.RoboAsyncTask;

/**
 * Fetches the channel's videos in the background and lists them.
 */
public class VideosActivity extends RoboSherlockListActivity {

	@Inject
	private BelgardService belgardService;

	private MenuDrawer menuDrawer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle(R.string.videos_activity_title);
		// No content is passed here: ListActivity creates its list layout later through
		// setContentView, which the override routes into this drawer.
		this.menuDrawer = MenuUtil.buildMenuDrawer(this, null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		new LoadVideosAsyncTask().execute();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Until onCreate builds the drawer, menuDrawer is null, so any content set before that
		// point would throw NullPointerException.
		menuDrawer.setContentView(layoutResID);
		// The override skips Activity.setContentView, so the content-changed callback is called by
		// hand. ListActivity uses it to find and wire its list view.
		onContentChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button opens or closes the drawer instead of navigating up.
			menuDrawer.toggleMenu();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the default handling only when the drawer was already closed.
		if (MenuUtil.handleOnBackPressed(menuDrawer)) {
			super.onBackPressed();
		}
	}

	private class LoadVideosAsyncTask extends RoboAsyncTask<List<YouTubeVideo>> {

		protected LoadVideosAsyncTask() {
			super(VideosActivity.this);
		}

		@Override
		public List<YouTubeVideo> call() throws Exception {
			return belgardService.loadYouTubeVideos();
		}

		@Override
		protected void onSuccess(List<YouTubeVideo> videos) throws Exception {
			setListAdapter(new YouTubeVideoAdapter(VideosActivity.this, videos));
		}

		@Override
		protected void onException(Exception e) throws RuntimeException {
			// The exception is not rethrown, so this toast is the only sign that loading failed.
			Toast.makeText(VideosActivity.this, R.string.error_loading_videos, Toast.LENGTH_SHORT).show();
		}
	}
}
