/*
 * Handles clicks in a menu list by reading the MenuItem at the clicked position and starting its
 * target activity with an explicit Intent. If the item has no target class, it shows a short
 * placeholder toast instead.
 */
package com.zaldarix.belgard.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zaldarix.belgard.entity.MenuItem;

public class DefaultMenuListItemClickListener implements AdapterView.OnItemClickListener {
  private final Context context;

  public DefaultMenuListItemClickListener(Context context) {
    this.context = context;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The list's adapter must hold MenuItem objects, or this cast throws ClassCastException.
    MenuItem item = (MenuItem) parent.getItemAtPosition(position);
    Class targetActivityClass = item.getTargetActivityClass();
    // A null target marks a menu entry with no screen behind it, which gets a toast instead of an
    // Intent.
    if (targetActivityClass == null) {
      Toast.makeText(context, "Not yet done...", Toast.LENGTH_SHORT).show();
    } else {
      Intent intent = new Intent(context, targetActivityClass);
      context.startActivity(intent);
    }
  }
}
