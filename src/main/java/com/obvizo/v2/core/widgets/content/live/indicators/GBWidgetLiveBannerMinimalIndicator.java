/*
 * Fills a minimal live banner cell, built from WLiveBannerMinimalCell, in either an "on" or an
 * "off" state chosen by the section schedule of the base class. In the "on" state it shows a
 * per-widget header, the live title and a tag-replaced subtitle. It also loads the song image into
 * both the thumbnail and the background. In the "off" state the header is hidden, the subtitle
 * becomes the off description, and both image views get the off background. Unlike the classic
 * banner, it leaves the cell padding untouched.
 */
package com.obvizo.v2.core.widgets.content.live.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBLivePlus;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.live.data.GBWidgetLive;
import com.obvizo.v2.core.widgets.content.live.views.WLiveBannerMinimalCell;

/**
 * Concrete indicator for the minimal live banner; apart from the base schedule check it keeps no
 * state of its own.
 */
public class GBWidgetLiveBannerMinimalIndicator extends GBWidgetLiveBannerBaseIndicator {

    public GBWidgetLiveBannerMinimalIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder viewHolder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
        // The base refresh runs first, and everything set below overrides it on each rebind.
        super.refreshCell(viewHolder, adapter, uiParameters, position, columnPosition);

        final WLiveBannerMinimalCell cell = (WLiveBannerMinimalCell) viewHolder.itemView;
        // getLive is read from the narrowed GBWidgetLive data, so the bound data must be that
        // type.
        final GBLivePlus live = getObjectData().getLive();
        final WLiveBannerMinimalCell.UIParameters params = (WLiveBannerMinimalCell.UIParameters)uiParameters;

        if(checkIfLiveIsOn()){
            // The header text comes from the widget's settings, not from the live data.
            cell.mHeader.setText(WidgetsSettings.getGbsettingsWidgetsHeaderTitle(widgetItem.getWidgetId()));
            cell.mHeader.setVisibility(View.VISIBLE);
            cell.mTitle.setText(live.getTitle());
            // The subtitle template is run through the live's tag replacement before display.
            cell.mSubtitle.setText(live.replaceTagsInString(WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId())));
            DataManager.instance().loadItemImage(live.getSongImage(), cell.mImage, DataManager.instance().getSettingsBitmap(params.mLiveDefaultThumb));
            // The same song image is loaded into the thumbnail and the background, each with the
            // default-thumb settings bitmap as its third argument.
            DataManager.instance().loadItemImage(live.getSongImage(), cell.mBackground, DataManager.instance().getSettingsBitmap(params.mLiveDefaultThumb));
        } else {
            // Hidden here; the on branch shows it again.
            cell.mHeader.setVisibility(View.GONE);
            cell.mTitle.setText(live.getTitle());
            // In the off state the live title stays, and the subtitle is replaced by the
            // configured off description.
            cell.mSubtitle.setText(WidgetsSettings.getGbsettingsWidgetsLiveoffdescription(widgetItem.getWidgetId()));
            DataManager.instance().loadItemImage(params.mLiveOffBackgroundImage, cell.mImage, DataManager.instance().getSettingsBitmap(params.mLiveOffBackgroundImage));
            // The off background setting is both the image loaded and the key for its settings
            // bitmap, for both views.
            DataManager.instance().loadItemImage(params.mLiveOffBackgroundImage, cell.mBackground, DataManager.instance().getSettingsBitmap(params.mLiveOffBackgroundImage));
        }
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        // A new minimal cell for each call, set up afterwards by initCell.
        return new WLiveBannerMinimalCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters commonListCellBaseUIParameters) {
        final WLiveBannerMinimalCell cell = (WLiveBannerMinimalCell) gbRecyclerViewHolder.itemView;
        // The parameters must be WLiveBannerMinimalCell.UIParameters, as built by getUIParameters,
        // or the cast fails.
        cell.initUI((WLiveBannerMinimalCell.UIParameters)commonListCellBaseUIParameters);
    }

    @Override
    public WidgetCommonBaseUIParameters getUIParameters(String sectionId) {
        // Banner parameters are derived from the section id together with this widget's id.
        return new WLiveBannerMinimalCell.UIParameters().generateWidgetBannerParameters(sectionId, widgetItem.getWidgetId());
    }

    @Override
    public GBWidgetLive getObjectData() {
        // Narrowing cast that lets refreshCell call getLive on the widget's data.
        return (GBWidgetLive) super.getObjectData();
    }
}
