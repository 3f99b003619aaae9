/*
 * Keeps the recent search keywords of one section at a time in memory, backed by shared
 * preferences under one key per section. Each public read or write first checks mCurrentSectionId
 * and reloads the list from storage when the section changes, so the list in memory belongs to the
 * last section asked for. putSearch moves a keyword to the front and then writes the whole list
 * back at once.
 */
package com.obvizo.v2.core.searchv4.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.obvizo.v2.GBApplication;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchManager {

	private static RecentSearchManager instance;
	
	/**
	 * The name of the shared preferences
	 */
	private static final String SHARED_PREFS_NAME = RecentSearchManager.class.getName() + ".SHARED_PREFS";
	
	private List<String> listRecentSearchs;
	/**
	 * Section whose list is loaded; null means nothing is loaded yet, so the next call reads
	 * storage.
	 */
	private String mCurrentSectionId;
	
	private RecentSearchManager() {
		listRecentSearchs = new ArrayList<String>();
		mCurrentSectionId = null;
	}
	
	public static RecentSearchManager getInstance() {
		if(instance == null) {
			instance = new RecentSearchManager();
		}
		return instance;
	}
	
	public void putSearch(String sectionId, String keywordSearch) {
		if(shouldUpdateList(sectionId)) {
			loadListSearchs(sectionId);
		}
		// Removes the first equal entry, so a repeated keyword moves to the front instead of
		// appearing twice.
		listRecentSearchs.remove(keywordSearch);
		listRecentSearchs.add(0, keywordSearch);
		saveListSearchs(sectionId);
	}

	public List<String> getListRecentSearchs(String sectionId) {
		if(shouldUpdateList(sectionId)) {
			loadListSearchs(sectionId);
		}
		// The internal list itself is returned, so changes made by the caller alter the cache
		// until the next reload.
		return listRecentSearchs;
	}
	
	private void saveListSearchs(String sectionId) {
		SharedPreferences sharedPreferences = GBApplication.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Entries are encoded and joined with ";", so a keyword that holds ";" comes back as one
		// entry after a reload.
		sharedPreferences.edit().putString(getSharedPrefsKey(sectionId), convertListToString(listRecentSearchs)).commit();
	}

	private void loadListSearchs(String sectionId) {
		mCurrentSectionId = sectionId;
		SharedPreferences sharedPreferences = GBApplication.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		String listStrings = sharedPreferences.getString(getSharedPrefsKey(sectionId), "");
		listRecentSearchs = convertStringToListStrings(listStrings);
	}

	private String getSharedPrefsKey(String sectionId) {
		// Section "news", for example, is stored under "listRecentSearchs_news".
		return "listRecentSearchs_" + sectionId;
	}

	private static String convertListToString(List<String> listStrings) {
		String generatedString = "";
		for (int i = 0; i < listStrings.size(); i++) {
			// Uri.encode escapes ";" and spaces, so ["a b", "c"] becomes "a%20b;c".
			generatedString += Uri.encode(listStrings.get(i));
			if((i+1) < listStrings.size()) {
				generatedString += ";";
			}
		}
		return generatedString;
	}

	private static List<String> convertStringToListStrings(String listStrings) {
		List<String> listStringContainer = new ArrayList<String>();
		if(listStrings != null) {
			String arrStrings[] = listStrings.split(";");
			for (int i = 0; i < arrStrings.length; i++) {
				listStringContainer.add(Uri.decode(arrStrings[i]));
			}
		}
		return listStringContainer;
	}

	private boolean shouldUpdateList(String newSectionId) {
		return (mCurrentSectionId == null || !mCurrentSectionId.equals(newSectionId));
	}
	
	/**
	 * Clean all cached data
	 */
	public void cleanCache() {
		SharedPreferences sharedPreferences = GBApplication.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		sharedPreferences.edit().clear().commit();
		// Only the section marker is reset; the old list object stays until the next call sees the
		// null section and reloads from the cleared storage.
		mCurrentSectionId = null;
	}
	
}
