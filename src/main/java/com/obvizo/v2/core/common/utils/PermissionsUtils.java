package com.obvizo.v2.core.common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.obvizo.v2.GBApplication;

/**
 * @description PermissionsUtils.java - Runtime permission checks against the app context.
 */
public class PermissionsUtils {

	/** True when fine or coarse location is granted. */
	public static boolean isLocationPermissionGranted() {
		// Either permission is enough, so a caller may get only a coarse fix. The app context is
		// used, so no activity is needed.
		return ContextCompat.checkSelfPermission(GBApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(GBApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}
}
