/*
 * Holds the latest latitude and longitude as a two-element array in LiveData, so observers are
 * told of each change and the getters read the current value.
 */
package com.mobile.assurancearo.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LocationViewModel extends ViewModel {
	private final MutableLiveData<double[]> location = new MutableLiveData<>();

	public void setLocation(double latitude, double longitude) {
		// Index 0 is latitude and index 1 longitude; setValue must be called on the main thread.
		location.setValue(new double[]{latitude, longitude});
	}

	public LiveData<double[]> getLocation() {
		return location;
	}

	// Returns 0.0 when no location has been set yet
	public double getLatitude() {
		double[] coords = location.getValue();
		return coords != null ? coords[0] : 0.0;
	}

	public double getLongitude() {
		double[] coords = location.getValue();
		return coords != null ? coords[1] : 0.0;
	}
}
