/*
 * Reads a cached position without asking for a new fix. getLocationJson tries the GPS provider's
 * last known location, falls back to the network provider's, and turns the first one found into a
 * small JSON string.
 */
package com.torsazo.paysdk;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last known position for the pay page's "location" request. The caller has checked
 * ACCESS_FINE_LOCATION.
 */
public final class LocationHelper {
	private final Activity activity;

	public LocationHelper(Activity activity) {
		this.activity = activity;
	}

	/** {"latitude":..,"longitude":..} from GPS, else the network provider; "" when neither knows one. */
	public String getLocationJson() {
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			return "";
		}
		JSONObject json = new JSONObject();
		try {
			// Coordinates are stored as strings, so the page gets e.g.
			// {"latitude":"30.5","longitude":"114.3"}; if a put fails, what was already added is
			// still returned.
			json.put("latitude", String.valueOf(location.getLatitude()));
			json.put("longitude", String.valueOf(location.getLongitude()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
