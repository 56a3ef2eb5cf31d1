/*
 * Shows nearby contractors, design centers and dealers as colored markers on a map, and shows the
 * tapped contact's name, address and phone below the map. onCreate registers the activity as the
 * marker-click listener and starts a background load centred on the device's last known location.
 * The search menu item opens a ZIP dialog that starts the same load, centred on that ZIP's
 * location instead. Each load resolves a position and queries the injected service once per
 * contact type. Then, on the UI thread, it clears the map, zooms in and adds markers, recording
 * each contact by name in a map that marker clicks read back.
 */
package com.zaldarix.belgard.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.inject.Inject;
import com.zaldarix.belgard.R;
import com.zaldarix.belgard.entity.LocatorContact;
import com.zaldarix.belgard.service.BelgardService;
import com.zaldarix.belgard.util.LocationUtil;
import com.zaldarix.belgard.util.MenuUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.menudrawer.MenuDrawer;

import roboguice.util.Ln;
import roboguice.util.RoboAsyncTask;

public class LocatorActivity extends RoboSherlockFragmentActivity implements GoogleMap.OnMarkerClickListener {

    /**
     * Marker hue per contact type, looked up in onSuccess for every contact. The three types
     * queried in call() each have an entry here.
     */
    private static final Map<LocatorContact.Type, Float> TYPE_TO_COLOR_MAP = new HashMap<LocatorContact.Type, Float>() {{
        put(LocatorContact.Type.DEALER, BitmapDescriptorFactory.HUE_ORANGE);
        put(LocatorContact.Type.DESIGN_CENTER, BitmapDescriptorFactory.HUE_VIOLET);
        put(LocatorContact.Type.CONTRACTOR, BitmapDescriptorFactory.HUE_GREEN);
    }};

    private MenuDrawer menuDrawer;
    private SupportMapFragment mapFragment;

    @Inject
    private LocationManager locationManager;
    @Inject
    private BelgardService belgardService;

    /**
     * Contacts keyed by name, which is also each marker's title. onMarkerClick turns a marker back
     * into its contact through this map. When two contacts share a name, only the last one put is
     * kept.
     */
    private Map<String, LocatorContact> stringLocatorContactMap = new HashMap<String, LocatorContact>();
    private TextView description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuDrawer = MenuUtil.buildMenuDrawer(this, R.layout.locator);
        getSupportActionBar().setTitle(R.string.locator_activity_title);
        getSupportActionBar().setIcon(R.drawable.ic_action_locator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.locator_map_view);
        description = (TextView) findViewById(R.id.locator_selection_description);

        // A null map means no map can be shown, so the activity tells the user and closes instead
        // of starting a load.
        GoogleMap map = mapFragment.getMap();
        if (map != null) {
            map.setOnMarkerClickListener(this);
            // The no-argument task leaves zipCode null, so this first load centres on the last
            // known location.
            new LoadContractorsAsyncTask().execute();
        } else {
            Toast.makeText(this, R.string.locator_only_on_google, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.search)
                .setIcon(R.drawable.ic_menu_search)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showZipBox();
                        return true;
                    }
                }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

    /**
     * Wraps an inflated ZIP text field in a dialog with Search and Cancel buttons. Both buttons
     * share one listener, which dismisses the dialog first and then branches on the button
     * constant. Search starts a new load; Cancel only closes the dialog.
     */
    private void showZipBox() {
        final View zipSearchLayout = getLayoutInflater().inflate(R.layout.locator_zip_search_box, null, false);
        final EditText zipInput = (EditText) zipSearchLayout.findViewById(R.id.locator_zip_search_edit);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int buttonPressed) {
                dialogInterface.dismiss();
                switch (buttonPressed) {
                    case AlertDialog.BUTTON_POSITIVE:
                        // The text is passed exactly as typed. An empty field still yields a
                        // non-null string, so the task geocodes it rather than falling back to the
                        // last known location.
                        new LoadContractorsAsyncTask(zipInput.getText().toString()).execute();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        new AlertDialog.Builder(this)
                .setTitle(R.string.zip_search)
                .setView(zipSearchLayout)
                .setPositiveButton(R.string.search, listener)
                .setNegativeButton(R.string.cancel, listener)
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The home icon toggles the side menu drawer instead of navigating up; every other item
        // goes to the superclass.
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
        // The default back handling runs only when the helper returns true.
        boolean callOnBackPressed = MenuUtil.handleOnBackPressed(menuDrawer);
        if (callOnBackPressed) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker's title is the contact name, so this finds the contact recorded in onSuccess
        // and shows its name, address and phone on three lines. Returning true consumes the click,
        // so the map skips its default marker behaviour.
        LocatorContact locatorContact = stringLocatorContactMap.get(marker.getTitle());
        description.setText(String.format("%s\n%s\n%s", locatorContact.getName(), locatorContact.getAddress(), locatorContact.getPhone()));
        return true;
    }

    /**
     * call() runs in the background and stores the resolved position in currentLocation. onSuccess
     * then reads that field on the UI thread to decide between drawing markers and giving up.
     */
    private class LoadContractorsAsyncTask extends RoboAsyncTask<List<LocatorContact>> {

        private String zipCode;
        private Address currentLocation = null;

        protected LoadContractorsAsyncTask() {
            super(LocatorActivity.this);
        }

        protected LoadContractorsAsyncTask(String zipCode) {
            this();
            this.zipCode = zipCode;
        }

        @Override
        public List<LocatorContact> call() throws Exception {
            // A null zipCode means the task was built with the no-argument constructor.
            if (zipCode == null) {
                currentLocation = LocationUtil.getLastLocation(locationManager, LocatorActivity.this);
            } else {
                currentLocation = LocationUtil.getLocationFromZipCode(zipCode, LocatorActivity.this);
            }

            List<LocatorContact> locatorContacts = new ArrayList<LocatorContact>();

            // With no position, no service call is made and the result is an empty list. onSuccess
            // checks currentLocation, not the list, to tell this case apart from an area that has
            // no contacts.
            if (currentLocation != null) {
                double latitude = currentLocation.getLatitude();
                double longitude = currentLocation.getLongitude();

                // Three queries at the same point, one per type, appended in the order contractor,
                // design center, dealer.
                locatorContacts.addAll(belgardService.loadLocatorContactsByLatLng(latitude, longitude, LocatorContact.Type.CONTRACTOR));
                locatorContacts.addAll(belgardService.loadLocatorContactsByLatLng(latitude, longitude, LocatorContact.Type.DESIGN_CENTER));
                locatorContacts.addAll(belgardService.loadLocatorContactsByLatLng(latitude, longitude, LocatorContact.Type.DEALER));
            }

            return locatorContacts;
        }

        @Override
        protected void onSuccess(List<LocatorContact> locatorContacts) throws Exception {
            GoogleMap map = mapFragment.getMap();

            if (currentLocation != null) {
                // Clears the previous load's markers before adding new ones, then zooms to level 9
                // around the resolved point.
                map.clear();
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 9));

                for (LocatorContact contact : locatorContacts) {
                    // Stored under the same string used as the marker title below, so
                    // onMarkerClick can map the marker back to this contact.
                    stringLocatorContactMap.put(contact.getName(), contact);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(TYPE_TO_COLOR_MAP.get(contact.getType()));

                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(contact.getLatitude(), contact.getLongitude()))
                            .title(contact.getName())
                            .icon(bitmapDescriptor));
                }
            } else {
                // Without a position the activity shows an error and closes, both for the startup
                // load and for a ZIP search.
                Toast.makeText(LocatorActivity.this, R.string.error_determining_location, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            // Failures are only logged; the map is left as it was and no message is shown.
            Ln.e(e, "Error loading locator");
        }
    }
}
