/*
 * Builds the top toolbar of a map detail screen from per-section settings. initUI reads the
 * enabled button indexes and drops those whose type is not comment, favorite or share. It then
 * creates one UpToolbarItem per remaining index and adds it both to the inherited itemsList and to
 * the inflated container. Every constructor inflates the layout first, so initUI must run after
 * construction for findViewById to find the container.
 */
package com.obvizo.v2.core.maps.detail.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.common.views.toolbars.UpToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class MapsDetailToolbarUp extends AbstractToolbar {

	/**
	 * Holds the toolbar buttons; it is looked up from the inflated layout in initUI and stays null
	 * until initUI runs.
	 */
	private ViewGroup itemsContainer;
	
	public MapsDetailToolbarUp(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	public MapsDetailToolbarUp(Context context, AttributeSet attrs) {
		super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	public MapsDetailToolbarUp(Context context) {
		super(context);
        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
	}

	/**
	 * pListener is stored on the toolbar and also handed to every button created here, so taps on
	 * any button reach the same listener.
	 */
	public void initUI(Context pContext, String pSectionId, AbstractToolbar.CommonToolbarListener pListener)
	{
		mListener = pListener;
		
		itemsContainer = (ViewGroup) findViewById(R.id.toolbar_items);
		
		List<Integer> indexes = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(pSectionId);
		// keep only the button types this toolbar can display
		for(int i = indexes.size()-1; i >= 0; i--)
		{
			// The loop walks from the end so that removing position i never shifts the positions
			// still to be visited.
			int index = indexes.get(i);
			SettingsConstants.ToolbarButtonType current = Settings.getGbsettingsSectionDetailToolbarButtonType(pSectionId, index);
			switch (current) {
			case COMMENT:
			case FAVORITE:
			case SHARE:
				break;
				
			default:
			{
				// i is an int, so this removes by position, not by Integer value; e.g. with
				// indexes [2, 5, 7] and position 1 unsupported, 5 is removed, leaving [2, 7].
				indexes.remove(i);
				break;
			}
			}			
		}
		
		for(int j = 0; j < indexes.size(); j++)
		{
			int index = indexes.get(j);
			SettingsConstants.ToolbarButtonType currentType = Settings.getGbsettingsSectionDetailToolbarButtonType(pSectionId, index); 
			UpToolbarItem button = new UpToolbarItem(pContext);
			String iconUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(pSectionId, index);
			Bitmap icon = DataManager.instance().getSettingsBitmap(iconUrl);
			CommonToolbarItem.ItemType itemType = null;
			switch (currentType) {
			case COMMENT:
				itemType = CommonToolbarItem.ItemType.COMMENT;
				break;
			case FAVORITE:
				// A favorite button appears only when the bookmark module is present; otherwise
				// continue skips the rest of this iteration, so the button built above is neither
				// initialized, listed nor added.
				if(Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK))
				{
					itemType = CommonToolbarItem.ItemType.FAVORITE;
				}
				else
				{
					continue;
				}
				break;
			case SHARE:
				itemType = CommonToolbarItem.ItemType.SHARE;
				break;
			default : 
				break;
			}
			
			
			// The button is initialized before it is registered in itemsList and attached to the
			// container, so both hold buttons in the order of the filtered indexes.
			button.initUI(pSectionId, icon, pListener, itemType);
			itemsList.add(button);
			itemsContainer.addView(button);
		}
	}
}
