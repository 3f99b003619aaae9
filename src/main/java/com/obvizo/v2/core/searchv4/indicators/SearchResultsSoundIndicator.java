/*
 * Marks the search result for the sound the player is on. After the base row is filled, the
 * title's selected colour is switched on when the controller's current media id equals the sound's
 * id.
 */
package com.obvizo.v2.core.searchv4.indicators;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.content.GBSound;

/** A sound found by a search: artwork, title and author; its title takes the selected colour while the player is on it. */
public class SearchResultsSoundIndicator extends SearchResultsBaseIndicator<GBSound> {

	private final MediaControllerCompat mMediaController;

	public SearchResultsSoundIndicator(GBSound sound, MediaControllerCompat mediaController) {
		super(sound);
		// May be null; in that case no row is ever marked.
		mMediaController = mediaController;
	}

	@Override
	protected String getImageUrl() {
		return getObjectData().getLargeThumbnail();
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<CommonCell2> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters ui, int position, int columnPosition) {
		super.refreshCell(holder, adapter, ui, position, columnPosition);
		MediaMetadataCompat metadata = mMediaController == null ? null : mMediaController.getMetadata();
		// Set on every bind, true or false, so a recycled row that showed the playing sound loses
		// the colour when it shows another one.
		getTitleView(holder).useSelectedColor(metadata != null && getObjectData().getId().equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)));
	}
}
