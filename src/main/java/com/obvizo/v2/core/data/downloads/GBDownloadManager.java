package com.obvizo.v2.core.data.downloads;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;

import java.io.File;

/**
 * The items kept for offline use: one file per item, named by its id, in the app's downloads directory
 * (a download writes that file as it goes).
 */
public class GBDownloadManager {

	private static GBDownloadManager sInstance;

	/**
	 * Resolved once, when the single instance is built, so the application context must exist
	 * before the first instance() call.
	 */
	private final File mDirectory = new File(GBApplication.getAppContext().getFilesDir(), "downloads");

	public static synchronized GBDownloadManager instance() {
		if (sInstance == null)
			sInstance = new GBDownloadManager();
		return sInstance;
	}

	private File getFile(GBItem item) {
		return new File(mDirectory, String.valueOf(item.getId()));
	}

	public boolean isItemDownloadedOrDownloading(GBItem item) {
		// The file exists from the moment a download starts, so a partial download counts as well.
		return getFile(item).isFile();
	}

	public void deleteItemFromDownloadsDirectory(GBItem item) {
		getFile(item).delete();
	}

	/** Where to play the sound from: its downloaded file, else its remote URL. */
	public String getDataSource(GBSound sound) {
		File file = getFile(sound);
		return file.isFile() ? file.getAbsolutePath() : sound.getSoundUrl();
	}
}
