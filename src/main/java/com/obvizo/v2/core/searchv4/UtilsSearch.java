package com.obvizo.v2.core.searchv4;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvizo.v2.GBApplication;

public class UtilsSearch {

	/**
	 * Hide the current soft keyboard from the view
	 * @param viewToken the view whose window token is used to hide the keyboard
	 */
	public static void hideKeyboard(View viewToken) {
        // Uses the application context, so no activity reference is needed; the flags value 0
        // hides the keyboard whatever way it was shown.
        InputMethodManager imm = (InputMethodManager)GBApplication.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewToken.getWindowToken(), 0);
    }

}
