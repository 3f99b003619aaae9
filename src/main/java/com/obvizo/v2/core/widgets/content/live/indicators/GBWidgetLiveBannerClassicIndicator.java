/*
 * Fills a classic live banner cell, built from WLiveBannerClassicCell, with either the live's
 * details or an "off" look, depending on the section schedule. Each refresh re-runs the schedule
 * check. The "on" state shows the title, a subtitle and a duration line, both built from
 * per-widget templates through the live's tag replacement, plus the song image. The "off" state
 * shows the off description and the configured off background. Padding then follows the widget's
 * border flags.
 */
package com.obvizo.v2.core.widgets.content.live.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBLivePlus;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.live.data.GBWidgetLive;
import com.obvizo.v2.core.widgets.content.live.views.WLiveBannerClassicCell;

/**
 * Concrete indicator for the classic live banner; the schedule comes from the base class.
 */
public class GBWidgetLiveBannerClassicIndicator extends GBWidgetLiveBannerBaseIndicator {

    public GBWidgetLiveBannerClassicIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder viewHolder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
        // The base refresh runs first, then this method overwrites the cell's text, image and
        // visibility.
        super.refreshCell(viewHolder, adapter, uiParameters, position, columnPosition);

        final WLiveBannerClassicCell cell = (WLiveBannerClassicCell) viewHolder.itemView;
        // getObjectData is narrowed to GBWidgetLive below, so the bound data must be that type or
        // the cast fails.
        final GBLivePlus live = getObjectData().getLive();
        final WLiveBannerClassicCell.UIParameters params = (WLiveBannerClassicCell.UIParameters)uiParameters;

        //Check if live is on
        if(checkIfLiveIsOn()){
            cell.mTitle.setText(live.getTitle());
            // Per-widget template strings are passed through the live's tag replacement before
            // display.
            cell.mSubtitle.setText(live.replaceTagsInString(WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId())));
            cell.mDuration.setText(live.replaceTagsInString(WidgetsSettings.getGbsettingsWidgetsTextcontenttype(widgetItem.getWidgetId())));
            cell.mDuration.setVisibility(View.VISIBLE);
            // The third argument is the bitmap taken from the default-thumb setting, given
            // alongside the song image URL.
            DataManager.instance().loadItemImage(live.getSongImage(), cell.mImage, DataManager.instance().getSettingsBitmap(params.mLiveDefaultThumb));
        } else {
            cell.mTitle.setText(live.getTitle());
            cell.mSubtitle.setText(WidgetsSettings.getGbsettingsWidgetsLiveoffdescription(widgetItem.getWidgetId()));
            // The duration view is hidden in the off state; the on branch shows it again.
            cell.mDuration.setVisibility(View.GONE);
            // The off background setting serves both as the image to load and as the key for the
            // settings bitmap.
            DataManager.instance().loadItemImage(params.mLiveOffBackgroundImage, cell.mImage, DataManager.instance().getSettingsBitmap(params.mLiveOffBackgroundImage));
        }

        int padding = cell.getResources().getDimensionPixelOffset(R.dimen.widget_common_padding);
        // First and third values are full only when the matching border is shown, else halved by
        // integer division (16 gives 8, 15 gives 7); the other two are always full.
        cell.setWidgetPadding((widgetItem.showBorderTop()) ? padding : padding/2, padding, (widgetItem.showBorderBottom()) ? padding : padding/2, padding);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        // Each call builds a new cell, whose children are set up later by initCell.
        return new WLiveBannerClassicCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters commonListCellBaseUIParameters) {
        final WLiveBannerClassicCell cell = (WLiveBannerClassicCell) gbRecyclerViewHolder.itemView;
        // uiParameters must be the cell's own UIParameters, as produced by getUIParameters, or the
        // cast fails.
        cell.initUI((WLiveBannerClassicCell.UIParameters)commonListCellBaseUIParameters);
    }

    @Override
    public WidgetCommonBaseUIParameters getUIParameters(String sectionId) {
        // Banner parameters are derived from both the section id and this widget's id.
        return new WLiveBannerClassicCell.UIParameters().generateWidgetBannerParameters(sectionId, widgetItem.getWidgetId());
    }

    @Override
    public GBWidgetLive getObjectData() {
        // Narrows the base data to GBWidgetLive so callers can read getLive.
        return (GBWidgetLive)super.getObjectData();
    }
}
