/*
 * Builds the upper toolbar of an event detail screen. Each constructor inflates the same layout
 * into this view, and initUI must be called afterwards to turn the section's configured toolbar
 * buttons into UpToolbarItem children. The button list from Settings goes through two passes. The
 * first drops types this toolbar cannot show. The second creates, configures and adds a button for
 * each remaining index, in configuration order. Each button is also added to the inherited
 * itemsList and receives the same listener.
 */
package com.obvizo.v2.core.events.detail.views;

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

public class EventDetailToolbarUp extends AbstractToolbar
{
    private ViewGroup itemsContainer;

    public EventDetailToolbarUp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public EventDetailToolbarUp(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);
    }

    public EventDetailToolbarUp(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.article_detail_toolbar_up, this, true);

    }

    public void initUI(Context pContext, String pSectionId, CommonToolbarListener pListener)
    {
        mListener = pListener;

        itemsContainer = (ViewGroup) findViewById(R.id.toolbar_items);

        // Keep only the supported button types
        List<Integer> indexes = Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(pSectionId);
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited; remove(i) takes an int here, so it removes by position, not by value.
        for(int i = indexes.size() -1; i >= 0; i--)
        {
            int index = indexes.get(i);
            SettingsConstants.ToolbarButtonType current = Settings.getGbsettingsSectionDetailToolbarButtonType(pSectionId, index);
            switch(current)
            {
                case COMMENT:
                case FAVORITE:
                case SHARE:
                case ADD:
                    break;
                // Any type other than comment, favorite, share or add is dropped from the index
                // list.
                default:
                    indexes.remove(i);
                    break;
            }
        }

        for (int j = 0; j< indexes.size(); j++) {
            int index = indexes.get(j);
            SettingsConstants.ToolbarButtonType currentType = Settings.getGbsettingsSectionDetailToolbarButtonType(pSectionId, index);

            UpToolbarItem button = new UpToolbarItem(pContext);

            String iconUrl = Settings.getGbsettingsSectionDetailToolbarButtonIconImageImageurl(pSectionId, index);
            Bitmap icon = DataManager.instance().getSettingsBitmap(iconUrl);

            CommonToolbarItem.ItemType itemType = null;
            switch (currentType)
            {
                case COMMENT:
                    itemType = CommonToolbarItem.ItemType.COMMENT;
                    break;
                case FAVORITE:
                    // A favorite button appears only when the bookmark module is present.
                    // Otherwise continue moves to the next index, so the button already created is
                    // never initialised or added.
                    if (Settings.isModulePresent(SettingsConstants.ModuleType.BOOKMARK))
                        itemType = CommonToolbarItem.ItemType.FAVORITE;
                    else
                        continue;
                    break;
                case SHARE:
                    itemType = CommonToolbarItem.ItemType.SHARE;
                    break;
                case ADD:
                    itemType = CommonToolbarItem.ItemType.ADD;
                    break;
                // No index reaches this branch, since the first pass kept only the four handled
                // types.
                default:
                    break;
            }

            button.initUI(pSectionId, icon, pListener, itemType);
            itemsList.add(button);

            itemsContainer.addView(button);
        }
    }
}
