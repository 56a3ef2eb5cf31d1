/*
 * Starts the photo grid screen, passing the photos, the action bar title, the caption flag and an
 * icon resource as extras.
 */
package com.zaldarix.belgard.util;

import android.app.Activity;
import android.content.Intent;

import com.zaldarix.belgard.entity.Photo;
import com.zaldarix.belgard.ui.PhotoGridActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {

  public static void sendToViewPhotoListActivity(List<Photo> photos, Activity activity, String title, boolean showCaption, int iconResId) {
    Intent intent = new Intent(activity, PhotoGridActivity.class);
    // ArrayList is Serializable, so the copy selects the Serializable putExtra overload whatever
    // List type the caller passed.
    intent.putExtra(PhotoGridActivity.PHOTO_LIST_EXTRA_KEY, new ArrayList<Photo>(photos));
    intent.putExtra(PhotoGridActivity.PHOTO_LIST_ABS_TITLE_KEY, title);
    intent.putExtra(PhotoGridActivity.PHOTO_LIST_SHOW_CAPTION_KEY, showCaption);
    intent.putExtra(PhotoGridActivity.PHOTO_LIST_ICON_KEY, iconResId);
    activity.startActivity(intent);
  }
}
