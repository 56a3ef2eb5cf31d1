/*
 * Shows one photo, passed in as an intent extra, in an image view that loads it from the network,
 * with the photo's title below. The menu offers a share action whose text includes the photo's
 * page URL.
 */
package com.zaldarix.belgard.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockActivity;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.util.MenuUtil;
import com.zaldarix.belgard.view.NetworkedCacheableImageView;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class SinglePhotoActivity extends RoboSherlockActivity {

    public static final String PHOTO_EXTRA_KEY = "photo";

    @InjectExtra(PHOTO_EXTRA_KEY)
    private Photo photo;
    @InjectView(R.id.single_photo_cacheable_image_view)
    private NetworkedCacheableImageView imageView;
    @InjectView(R.id.single_photo_photo_title)
    private TextView photoTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the injected views are used, because RoboGuice injects the view fields
        // when the content view is set.
        setContentView(R.layout.single_photo);
        getSupportActionBar().setTitle(R.string.view_photo_activity_title);
        imageView.loadImage(photo.getPhotoUrl(), false);
        photoTitle.setText(photo.getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Passes the helper a share subject, a message ending with the photo's page URL, and the
        // menu label resource. Returning true shows the menu.
        MenuUtil.addShareButton(this, menu, "Belgard Photo", String.format("Check out this photo.  It's hella cool!\n%s", photo.getFlickrPhotoPageUrl()), R.string.share_photo);
        return true;
    }

}
